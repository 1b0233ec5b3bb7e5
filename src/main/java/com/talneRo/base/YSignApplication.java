/*
 * On creation, the application enables vector resources, installs an empty StrictMode VM policy
 * and puts the bundled BouncyCastle provider first. On API 26 and above, while the stored counter
 * is still 0, it also creates three notification channels. The static setters change one setting
 * of a channel by deleting it and recreating it under a new id, because Android keeps sound,
 * vibration, lights and importance fixed once a channel exists. Channel ids are a base name plus a
 * counter held in SharedPreferencesUtil. All base names share that one counter, and each setter
 * raises it by one.
 */
package com.talneRo.base;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.talneRo.R;
import com.talneRo.utils.SharedPreferencesUtil;

import java.security.Provider;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class YSignApplication extends MultiDexApplication {

    /**
     * Set in onCreate and returned by getApp, so it is null until the application has been
     * created.
     */
    private static Application application;

    /**
     * Base names of the channels created on first run; only Message_ gets the counter appended at
     * creation.
     */
    private String[] channelsArray = new String[]{"Message_", "Call_", "Events_"};
    private static Uri notifUri = Uri.parse("android.resource://com.talneRo/2131755010");

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets AppCompat load vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        MultiDex.install(this);

        application = this;

        // A builder with no detections enabled yields a policy with no checks, and it replaces
        // whatever VM policy was in effect.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Run during onCreate so later lookups of the BC provider name resolve to the bundled
        // class.
        setupBouncyCastle();

        createNotificationChannels(channelsArray);
    }

    public static Application getApp() {
        return application;
    }

    private void createNotificationChannels(String[] channelArray) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A counter of 0 means no setter has run yet, so channels are created only then; once
            // the counter is raised, the renamed channels are left alone.
            int id = SharedPreferencesUtil.getNotificationId(this);
            if (id == 0) {
                for (String item : channelArray) {
                    String channelNumber;
                    String channelId;
                    String description = "";
                    int importance;

                    switch (item) {
                        case "Message_":
                            // The counter is 0 inside this branch, so the message channel id is
                            // Message_0, while Call_ and Events_ use the bare base name.
                            channelNumber = SharedPreferencesUtil.getNotificationId(this) + "";
                            channelId = item + channelNumber;
                            description = getString(R.string.channel_notification_description_msg);
                            break;
                        case "Call_":
                            channelId = item;
                            description = getString(R.string.channel_notification_description_call);
                            break;
                        case "Events_":
                            channelId = item;
                            description = getString(R.string.channel_notification_description_events);
                            break;
                        default:
                            channelId = item;
                    }

                    // Starts at default importance, is later raised to high, and for Call_ is
                    // dropped to none. All of these calls happen before createNotificationChannel,
                    // where they still take effect.
                    importance = NotificationManager.IMPORTANCE_DEFAULT;
                    // description is also used as the name the user sees.
                    NotificationChannel channel = new NotificationChannel(channelId, description, importance);
                    channel.setDescription(description);
                    // Configure the notification channel.
                    channel.setLightColor(Color.BLUE);
                    channel.enableVibration(true);
                    // Vibration pattern in milliseconds: wait 0, vibrate 250, pause 400, vibrate
                    // 250.
                    channel.setVibrationPattern(new long[]{0, 250, 400, 250});
                    channel.enableLights(true);
                    AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build();
                    // Every channel created here plays notifUri with ringtone usage attributes.
                    channel.setSound(notifUri, mAudioAttributes);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.setImportance(NotificationManager.IMPORTANCE_HIGH);

                    // Call_ overrides the shared setup: no vibration, no lights, hidden on the
                    // lock screen, and importance none.
                    if (item.equals("Call_")) {
                        channel.enableVibration(false);
                        channel.enableLights(false);
                        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
                    }

                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }
    }

    /**
     * Turns sound on or off for the channel whose id is the base name plus the current counter.
     * The old channel is read before it is deleted because its settings are copied onto the
     * replacement. When active, the replacement keeps the old sound, or notifUri if there was
     * none; when inactive, it gets no sound but keeps the old audio attributes.
     */
    public static void setSoundForNotificationChannel(Context context, String channelBaseName, boolean active){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channelBaseName + SharedPreferencesUtil.getNotificationId(context);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            NotificationChannel notificationChannelOld = notificationManager.getNotificationChannel(id);

            // Re-creating a deleted id restores that channel's old settings, so the counter is
            // raised next to give the replacement a fresh id.
            notificationManager.deleteNotificationChannel(id);

            // Example: channelBaseName "Message_" with counter 3 deletes "Message_3" and creates
            // "Message_4".
            SharedPreferencesUtil.setNotificationId(context, SharedPreferencesUtil.getNotificationId(context) + 1);
            id = channelBaseName + SharedPreferencesUtil.getNotificationId(context);

            // The importance passed to the constructor is overwritten below with the old channel's
            // value.
            NotificationChannel channel = new NotificationChannel(id, notificationChannelOld.getName(), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(notificationChannelOld.getDescription());
            channel.setLightColor(notificationChannelOld.getLightColor());
            channel.enableVibration(notificationChannelOld.shouldVibrate());
            channel.setVibrationPattern(notificationChannelOld.getVibrationPattern());
            channel.enableLights(notificationChannelOld.shouldShowLights());
            channel.setLockscreenVisibility(notificationChannelOld.getLockscreenVisibility());
            channel.setImportance(notificationChannelOld.getImportance());

            if (!active) {
                channel.setSound(null, notificationChannelOld.getAudioAttributes());
            } else {
                if (notificationChannelOld.getSound() != null) {
                    channel.setSound(notificationChannelOld.getSound(), notificationChannelOld.getAudioAttributes());
                } else {
                    channel.setSound(notifUri, notificationChannelOld.getAudioAttributes());
                }
            }

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Same delete-and-recreate step as the sound setter, with vibration set from active and the
     * other settings copied from the old channel.
     */
    public static void setVibrationForNotificationChannel(Context context, String channelBaseName, boolean active){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channelBaseName + SharedPreferencesUtil.getNotificationId(context);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            NotificationChannel notificationChannelOld = notificationManager.getNotificationChannel(id);

            notificationManager.deleteNotificationChannel(id);

            SharedPreferencesUtil.setNotificationId(context, SharedPreferencesUtil.getNotificationId(context) + 1);
            id = channelBaseName + SharedPreferencesUtil.getNotificationId(context);

            NotificationChannel channel = new NotificationChannel(id, notificationChannelOld.getName(), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(notificationChannelOld.getDescription());
            channel.setLightColor(notificationChannelOld.getLightColor());
            channel.enableVibration(active);
            channel.enableLights(notificationChannelOld.shouldShowLights());
            channel.setLockscreenVisibility(notificationChannelOld.getLockscreenVisibility());
            channel.setImportance(notificationChannelOld.getImportance());
            // Sound and its audio attributes are copied unchanged from the old channel.
            channel.setSound(notificationChannelOld.getSound(), notificationChannelOld.getAudioAttributes());

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Same delete-and-recreate step. When active, importance is raised to high; when inactive, it
     * stays at the IMPORTANCE_DEFAULT given to the constructor rather than the old channel's
     * value.
     */
    public static void setBannerForNotificationChannel(Context context, String channelBaseName, boolean active){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channelBaseName + SharedPreferencesUtil.getNotificationId(context);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            NotificationChannel notificationChannelOld = notificationManager.getNotificationChannel(id);

            notificationManager.deleteNotificationChannel(id);

            SharedPreferencesUtil.setNotificationId(context, SharedPreferencesUtil.getNotificationId(context) + 1);
            id = channelBaseName + SharedPreferencesUtil.getNotificationId(context);

            NotificationChannel channel = new NotificationChannel(id, notificationChannelOld.getName(), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(notificationChannelOld.getDescription());
            channel.setLightColor(notificationChannelOld.getLightColor());
            channel.enableVibration(notificationChannelOld.shouldVibrate());
            channel.setVibrationPattern(notificationChannelOld.getVibrationPattern());
            channel.enableLights(notificationChannelOld.shouldShowLights());
            channel.setLockscreenVisibility(notificationChannelOld.getLockscreenVisibility());
            channel.setSound(notificationChannelOld.getSound(), notificationChannelOld.getAudioAttributes());

            if (active) channel.setImportance(NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Same delete-and-recreate step. When active, notifications show fully on the lock screen;
     * when inactive, they are hidden there.
     */
    public static void setLockscreenPreviewForNotificationChannel(Context context, String channelBaseName, boolean active){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channelBaseName + SharedPreferencesUtil.getNotificationId(context);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            NotificationChannel notificationChannelOld = notificationManager.getNotificationChannel(id);

            notificationManager.deleteNotificationChannel(id);

            SharedPreferencesUtil.setNotificationId(context, SharedPreferencesUtil.getNotificationId(context) + 1);
            id = channelBaseName + SharedPreferencesUtil.getNotificationId(context);

            NotificationChannel channel = new NotificationChannel(id, notificationChannelOld.getName(), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(notificationChannelOld.getDescription());
            channel.setLightColor(notificationChannelOld.getLightColor());
            channel.enableVibration(notificationChannelOld.shouldVibrate());
            channel.setVibrationPattern(notificationChannelOld.getVibrationPattern());
            channel.enableLights(notificationChannelOld.shouldShowLights());
            channel.setSound(notificationChannelOld.getSound(), notificationChannelOld.getAudioAttributes());
            channel.setImportance(notificationChannelOld.getImportance());

            if (active) channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            else channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Leaves providers unchanged when nothing is registered under the BC name, or when the
     * registered provider is already this library's class; otherwise it swaps in the bundled
     * class.
     */
    private void setupBouncyCastle() {
        final Provider provider = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);
        if (provider == null) {
            return;
        }
        if (provider.getClass().equals(BouncyCastleProvider.class)) {
            return;
        }
        // Replace the registered "BC" provider with the bundled BouncyCastle at top priority.
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME);
        // insertProviderAt does nothing while a provider of the same name is installed, so the
        // removal above must come first. Position 1 makes it the most preferred provider.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }
}
