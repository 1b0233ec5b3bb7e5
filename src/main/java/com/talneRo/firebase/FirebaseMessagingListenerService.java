/*
 * Receives data pushes and turns each one into local database changes, an in-app broadcast and
 * usually a system notification. onMessageReceived reads notification_type and sends the message
 * to the handler for text or "online" messages, photo invites, incoming calls or missed calls. For
 * a call, checkCall first asks the server whether the call is still active; it then opens the
 * incoming-call screen, records a missed call or ignores it, depending on local busy state. The
 * handlers share one database helper, and every notification except the missed-call one is shaped
 * by notificationSettings from the user's stored preferences.
 */
package com.talneRo.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.activities.CallsListActivity;
import com.talneRo.activities.ChatActivity;
import com.talneRo.activities.ReceiveCallSActivity;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.CallModel;
import com.talneRo.models.ChatModel;
import com.talneRo.models.CheckActiveCallModel;
import com.talneRo.models.ContactModel;
import com.talneRo.models.MessagesModel;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.services.ReceiveCallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseMessagingListenerService extends FirebaseMessagingService {
    private LocalBroadcastManager broadcaster;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;
    /**
     * Sound used by every missed-call notification and by message notifications when the user has
     * sound enabled.
     */
    private Uri notifUri = Uri.parse("android.resource://com.talneRo/2131755010");

    public FirebaseMessagingListenerService() {
        // One helper per service instance, shared by every handler and the call-check callback.
        dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);
    }

    @Override
    public void onNewToken(@NotNull String token) {
        // Only delegates; the token is neither stored nor sent from here.
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(@NotNull RemoteMessage message) {
        super.onMessageReceived(message);
        Log.e("notif", String.valueOf(message));
        Log.e("notif getData", String.valueOf(message.getData()));
        Log.e("notif getCollapseKey", String.valueOf(message.getCollapseKey()));
        Log.e("notif getFrom", String.valueOf(message.getFrom()));
        Log.e("notif getMessageId", String.valueOf(message.getMessageId()));
        Log.e("notif getMessageType", String.valueOf(message.getMessageType()));
        Log.e("notif getNotification", String.valueOf(message.getNotification()));
        Log.e("notif getSentTime", String.valueOf(message.getSentTime()));
        Log.e("notif hashCode", String.valueOf(message.hashCode()));
        Log.e("notif getTo", String.valueOf(message.getTo()));
        Log.e("notif getTtl", String.valueOf(message.getTtl()));
        Log.e("name_notif", String.valueOf(message.getData().get("name_notif")));
        Log.e("data_id", String.valueOf(message.getData().get("data_id")));
        // A missing or non-numeric notification_type makes Integer.valueOf throw
        // NumberFormatException; a number matching none of the cases below does nothing.
        int notificationType = Integer.valueOf(message.getData().get("notification_type"));

        switch (notificationType) {
            case Constants.MESSAGE_NOTIFICATION:
                messageNotification(message, false);
                break;
            case Constants.CALL_NOTIFICATION:
                checkCall(message);
                break;
            case Constants.MISS_CALL_NOTIFICATION:
                missCallNotification(message);
                break;
            case Constants.MESSAGE_IMG_REQUEST_NOTIFICATION:
                inviteMessageNotification(message);
                break;
            case Constants.MESSAGE_I_AM_ONLINE_NOTIFICATION:
                // Shares the text-message path; the flag swaps the payload's msg for a localized
                // "online" text.
                messageNotification(message, true);
                break;
        }
    }

    private void messageNotification(RemoteMessage message, boolean iAmOnline) {
        // increase unseen messages count
        dataBaseYSignHelper.updateUnseenMsgsInTableUsersByUserId(dataBaseYSignHelper.getUnseenMsgsFromTableUsers() + 1);
        Log.e("PORUKA STIGLA", String.valueOf(message.getData()));
        ContactModel recivedContact = new ContactModel();
        recivedContact.setUserId(message.getData().get("from_id"));
        recivedContact.setName(message.getData().get("name"));
        recivedContact.setAvatarURL(message.getData().get("avatarURL"));
        recivedContact.setContactOwner(SharedPreferencesUtil.getUserId(this).toLowerCase());
        // The payload has no username, so it is looked up in the contacts table by the contact's
        // fields.
        String username = dataBaseYSignHelper.getUernameFromTableContacts(recivedContact).getUsername();
        recivedContact.setUsername(username);

        String title_beforeName = AndroidUtils.getNotifTextsOnAppLanguage(FirebaseMessagingListenerService.this, Constants.MSG_FROM);
        String notifText;
        if (iAmOnline) {
            notifText = AndroidUtils.getNotifTextsOnAppLanguage(FirebaseMessagingListenerService.this, Constants.I_AM_ONLINE);
        } else {
            notifText = message.getData().get("msg");
        }
        // The chat list row is written before the message row, and both use the same notifText.
        receivedMessageInsertContactInChatListDB(recivedContact, notifText);
        // The contact's table id serves as both the notification id and the PendingIntent request
        // code, so each sender has one notification. Example: a second message from contact 7
        // replaces notification 7, and FLAG_UPDATE_CURRENT refreshes the intent's extras.
        int notifId = dataBaseYSignHelper.getIdFromTableContacts(recivedContact).getId();
        MessagesModel receivedMsg = receivedMessageInsertInDbAndShowOnUi(recivedContact, notifText, message.getData().get("msg_reply_user_id"), message.getData().get("msg_reply_text"));
        if (getApplicationContext() != null) {
            broadcaster = LocalBroadcastManager.getInstance(this);
            Intent intentChat = new Intent("unseenMsgOrMissCall");
            // The broadcast carries the stored message, including the id returned by the insert.
            intentChat.putExtra("receivedMsg", receivedMsg);

            broadcaster.sendBroadcast(intentChat);
        }
        Intent intent = new Intent(this, ChatActivity.class);
        // With SINGLE_TOP, an already visible ChatActivity receives the intent instead of a new
        // copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("contact", recivedContact);
        PendingIntent pIntent = PendingIntent.getActivity(this, notifId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = "Message_" + SharedPreferencesUtil.getNotificationId(this);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setAutoCancel(true)
                        .setContentTitle(title_beforeName + "  " + AndroidUtils.getNameUsernameForShow(recivedContact))
                        .setContentText(Html.fromHtml(notifText.replace("\n", "<br />")))
                        .setStyle(AndroidUtils.setInboxStyleNotif(this, dataBaseYSignHelper, recivedContact.getUserId()))
                        .setLights(Color.BLUE, 1000, 2000)
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_big))
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setCategory("msg")
                        .setContentIntent(pIntent);
        // The return value is ignored because the same builder object is changed in place.
        notificationSettings(mBuilder);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notifId, mBuilder.build());
    }

    /**
     * Follows the text-message flow with a fixed localized text. It also marks the contact with
     * the photo-invite flag and writes that flag to the contacts table after the message is
     * stored.
     */
    private void inviteMessageNotification(RemoteMessage message) {
        // increase unseen messages count
        dataBaseYSignHelper.updateUnseenMsgsInTableUsersByUserId(dataBaseYSignHelper.getUnseenMsgsFromTableUsers() + 1);

        ContactModel recivedContact = new ContactModel();
        recivedContact.setUserId(message.getData().get("from_id"));
        recivedContact.setName(message.getData().get("name"));
        recivedContact.setAvatarURL(message.getData().get("avatarURL"));
        recivedContact.setContactOwner(SharedPreferencesUtil.getUserId(this).toLowerCase());
        String username = dataBaseYSignHelper.getUernameFromTableContacts(recivedContact).getUsername();
        recivedContact.setUsername(username);
        recivedContact.setIvite_for_photo_send(1);

        String notifText = AndroidUtils.getNotifTextsOnAppLanguage(FirebaseMessagingListenerService.this, Constants.MESSAGE_IMG_REQUEST_NOTIFICATION);
        String title_beforeName = AndroidUtils.getNotifTextsOnAppLanguage(FirebaseMessagingListenerService.this, Constants.MSG_FROM);

        receivedMessageInsertContactInChatListDB(recivedContact, notifText);
        int notifId = dataBaseYSignHelper.getIdFromTableContacts(recivedContact).getId();
        MessagesModel receivedMsg = receivedMessageInsertInDbAndShowOnUi(recivedContact, notifText, message.getData().get("msg_reply_user_id"), message.getData().get("msg_reply_text"));
        dataBaseYSignHelper.updateInviteForPhotoInTableContactsByUserId(recivedContact);

        if (getApplicationContext() != null) {
            broadcaster = LocalBroadcastManager.getInstance(this);
            Intent intentChat = new Intent("unseenMsgOrMissCall");
            intentChat.putExtra("receivedMsg", receivedMsg);
            broadcaster.sendBroadcast(intentChat);
        }
        Intent intent = new Intent(this, ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("contact", recivedContact);
        PendingIntent pIntent = PendingIntent.getActivity(this, notifId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = "Message_" + SharedPreferencesUtil.getNotificationId(this);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setAutoCancel(true)
                        .setContentTitle(title_beforeName + "  " + AndroidUtils.getNameUsernameForShow(recivedContact))
                        .setContentText(notifText)
                        .setStyle(AndroidUtils.setInboxStyleNotif(this, dataBaseYSignHelper, recivedContact.getUserId()))
                        .setLights(Color.BLUE, 1000, 2000)
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_big))
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setCategory("msg")
                        .setContentIntent(pIntent);
        notificationSettings(mBuilder);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notifId, mBuilder.build());
    }

    private void callNotification(RemoteMessage message) {
        ContactModel recivedContact = new ContactModel();
        // Call payloads name the caller with userId, not from_id as message payloads do.
        recivedContact.setUserId(message.getData().get("userId"));
        recivedContact.setAvatarURL(message.getData().get("avatarURL"));
        recivedContact.setName(message.getData().get("name"));
        recivedContact.setContactOwner(Objects.requireNonNull(SharedPreferencesUtil.getUserId(this)));
        recivedContact.setUsername(dataBaseYSignHelper.getUernameFromTableContacts(recivedContact).getUsername());

        Intent i = new Intent(this, ReceiveCallSActivity.class);
        i.putExtra("contact", recivedContact);
        // NEW_TASK is required to start an activity from a service context. REORDER_TO_FRONT and
        // SINGLE_TOP bring an existing call screen forward instead of stacking another.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }


    /**
     * Bumps the unseen-calls counter, stores a missed-call row and broadcasts a bare
     * "unseenMsgOrMissCall" intent with no extras. It then posts a notification that opens
     * CallsListActivity.
     */
    private void missCallNotification(RemoteMessage message) {
        dataBaseYSignHelper.updateUnseenCallsInTableUsersByUserId(dataBaseYSignHelper.getUnseenCallsFromTableUsers() + 1);
        Log.e("miss Call", String.valueOf(message.getData()));
        ContactModel recivedContact = new ContactModel();
        recivedContact.setUserId(message.getData().get("userId"));
        recivedContact.setAvatarURL(message.getData().get("avatarURL"));
        recivedContact.setName(message.getData().get("name"));
        recivedContact.setContactOwner(Objects.requireNonNull(SharedPreferencesUtil.getUserId(this)));
        recivedContact.setUsername(dataBaseYSignHelper.getUernameFromTableContacts(recivedContact).getUsername());
        insertCallInDataBase(recivedContact);

        Intent intent = new Intent(this, CallsListActivity.class);
        if (getApplicationContext() != null) {
            broadcaster = LocalBroadcastManager.getInstance(this);
            Intent intentCalls = new Intent("unseenMsgOrMissCall");
            broadcaster.sendBroadcast(intentCalls);
        }
        // Request code 0 with FLAG_ONE_SHOT: the pending intent can be sent only once.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        String channelId = "Message_" + SharedPreferencesUtil.getNotificationId(this);
        String text = AndroidUtils.getNotifTextsOnAppLanguage(FirebaseMessagingListenerService.this, Constants.MISS_CALL_FROM);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setAutoCancel(true)
                        .setContentTitle(text)
                        .setContentText(AndroidUtils.getNameUsernameForShow(recivedContact))
                        .setSound(notifUri)
                        .setVibrate(new long[]{0, 250, 500, 250})
                        .setLights(Color.GREEN, 1000, 2000)
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_big))
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setContentIntent(pIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed notification id, so a newer missed call replaces the previous missed-call
        // notification rather than adding another.
        mNotificationManager.notify(Constants.MISS_CALL_NOTIFICATION, mBuilder.build());
    }

    /**
     * Stores the caller as both contact and caller, with the current user as callee and owner, a
     * zero duration "00:00", and the local time formatted yyyy-MM-dd HH:mm:ss.
     */
    public void insertCallInDataBase(ContactModel recivedContact) {
        CallModel callModel = new CallModel();
        callModel.setContact_id(recivedContact.getUserId());
        callModel.setCall_from(recivedContact.getUserId());                              // ko zove
        callModel.setCall_to(Objects.requireNonNull(SharedPreferencesUtil.getUserId(this)));       // kome je poziv
        callModel.setCall_status(Constants.STATUS_MISS_CALL);
        callModel.setCall_duration("00:00");                             // duration of call
        callModel.setCall_owner(Objects.requireNonNull(SharedPreferencesUtil.getUserId(this))); // vlasnik poziva
        // get and set current time
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = mdformat.format(new java.util.Date(calendar.getTimeInMillis()));
        callModel.setCall_time(currentTime);  // call time
        dataBaseYSignHelper.insertDataInTableCalls(callModel, recivedContact);
    }

    /**
     * Builds a chat row for the sender with the latest text and local time. It passes that row to
     * an insert-or-update call and then to a separate update of message and time.
     */
    private void receivedMessageInsertContactInChatListDB(ContactModel recivedContact, String notifText) {
        ChatModel chatModel = new ChatModel();
        chatModel.setChat_owner(Objects.requireNonNull(SharedPreferencesUtil.getUserId(this)));
        chatModel.setChat_with_contact_id(recivedContact.getUserId());
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = mdformat.format(new java.util.Date(calendar.getTimeInMillis()));
        chatModel.setMsg_time(currentTime);
        chatModel.setMsg(notifText);
        chatModel.setMsg_seen(1);
        dataBaseYSignHelper.updateOrInsertNewChatInTableChat(chatModel, recivedContact);
        dataBaseYSignHelper.updateMsgAndTimeInTableChat(chatModel);
    }

    /**
     * Stores the incoming message with all user ids lowercased and returns it with the id from the
     * insert. The returned message is what gets broadcast.
     */
    private MessagesModel receivedMessageInsertInDbAndShowOnUi(ContactModel recivedContact, String notifText, String msg_reply_user_id, String msg_reply_text) {
        //  ovo je poruka drugog korisnika
        MessagesModel messagesModelFriend = new MessagesModel();
        messagesModelFriend.setChat_with_contact_id(recivedContact.getUserId().toLowerCase());            // sa kime je chat
        messagesModelFriend.setMsg_from(recivedContact.getUserId().toLowerCase());                        // od koga je poruka
        messagesModelFriend.setMsg_to(SharedPreferencesUtil.getUserId(this).toLowerCase());               // kome je poruka
        messagesModelFriend.setMsg_text(notifText);                                                       // poruka
        messagesModelFriend.setMsg_reply_text(msg_reply_text);                                                       // poruka
        messagesModelFriend.setMsg_reply_user_id(msg_reply_user_id);                                     // poruka
        // The reply flag is 1 only for a non-empty reply text: null gives 0, "" gives 0, "ok"
        // gives 1.
        messagesModelFriend.setMessage_reply(msg_reply_text != null && !msg_reply_text.isEmpty() ? 1 : 0);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = mdformat.format(new java.util.Date(calendar.getTimeInMillis()));
        messagesModelFriend.setMsg_time(currentTime);                                                                 // vreme poruke
        messagesModelFriend.setMsg_owner(SharedPreferencesUtil.getUserId(FirebaseMessagingListenerService.this).toLowerCase()); // vlasnik poruke
        messagesModelFriend.setId(dataBaseYSignHelper.insertDataInTableMessages(messagesModelFriend));     // inserting in db

        return messagesModelFriend;
    }

    /**
     * When receive call check if he is in active call.
     * 0 - if is not in call
     * 1 - if is in call with receive user
     * 2 - if is in call with orher user
     */
    private void checkCall(RemoteMessage remoteMessage) {
        // The answer arrives asynchronously. Status 1 (still active) leads to a check of local
        // busy state, and status 2 (ended) records a missed call. Any other status, an
        // unsuccessful HTTP response or a network failure only logs, so the call neither rings nor
        // is recorded.
        JsonObject requestJsonObject = new JsonObject();
        requestJsonObject.addProperty("toId", remoteMessage.getData().get("userId"));
        Call<ResponseModel<CheckActiveCallModel>> call = Api.getApiAuthClient(this).checkIsCallActive(requestJsonObject);
        call.enqueue(new Callback<ResponseModel<CheckActiveCallModel>>() {
            @Override
            public void onResponse(@NotNull Call<ResponseModel<CheckActiveCallModel>> call, @NotNull Response<ResponseModel<CheckActiveCallModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData().getStatus() == 1) {  // call still active
                        // The busy check is keyed by the caller's id from the payload.
                        int busyStatus = AndroidUtils.checkIsInCall(FirebaseMessagingListenerService.this, remoteMessage.getData().get("userId"));
                        switch (busyStatus) {
                            case Constants.NOT_IN_CALL:
                                callNotification(remoteMessage);
                                break;
                            case Constants.IN_CALL_WITH_THIS_USER:
                                Log.e("IN_CALL_WITH_THIS_USER", "vec radi; CallFloatingViewService");
                                // If either floating call service is running, the call with this
                                // user is already in progress, so the push is ignored.
                                if (AndroidUtils.isMyServiceRunning(CallFloatingViewService.class, FirebaseMessagingListenerService.this)) {
                                    Log.e("SERVIS", "vec radi; CallFloatingViewService");
                                } else if (AndroidUtils.isMyServiceRunning(ReceiveCallFloatingViewService.class, FirebaseMessagingListenerService.this)) {
                                    Log.e("SERVIS", "vec radi; ReceiveCallFloatingViewService");
                                } else {
                                    // The stored busy state names this caller, but neither call
                                    // service is running, so the busy data is stale: it is cleared
                                    // and the call rings.
                                    SharedPreferencesUtil.removeBusyCallData(FirebaseMessagingListenerService.this);
                                    callNotification(remoteMessage);
                                }
                                break;
                            case Constants.IN_CALL_WITH_OTHER_USER:
                                // Busy with someone else: the push is dropped without a ringing
                                // screen or a missed-call record.
                                Log.e("IN_CALL_WITH_OTHER_USER", "vec radi; CallFloatingViewService");
                                break;
                        }
                    } else if (response.body().getData().getStatus() == 2) { // call no longer active
                        missCallNotification(remoteMessage);
                    }
                } else {
                    Log.e("checkCall", "isSuccessful false : ");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseModel<CheckActiveCallModel>> call, @NotNull Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Applies the stored notification preferences to the builder, reading the login data once per
     * setting. Sound and vibration are set or explicitly cleared. The push setting picks high over
     * default priority. Message preview wakes the screen and sets public visibility, while
     * VISIBILITY_SECRET hides the notification on a secure lock screen.
     */
    private NotificationCompat.Builder notificationSettings(NotificationCompat.Builder mBuilder) {
        if (SharedPreferencesUtil.getLoginData(this).getNotifications().isSound()) {
            mBuilder.setSound(notifUri);
        } else {
            mBuilder.setSound(null);
        }
        if (SharedPreferencesUtil.getLoginData(this).getNotifications().isVibration()) {
            mBuilder.setVibrate(new long[]{0, 250, 400, 250});
        } else {
            mBuilder.setVibrate(null);
        }
        if (SharedPreferencesUtil.getLoginData(this).getNotifications().isPush_notification()) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        } else {
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        if (SharedPreferencesUtil.getLoginData(this).getNotifications().isMessage_preview()) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

            boolean isScreenOn;
            // isInteractive exists from API 20; older devices fall back to isScreenOn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                isScreenOn = pm.isInteractive();
            } else {
                isScreenOn = pm.isScreenOn();
            }
            if (!isScreenOn) {
                // A bright screen lock with ACQUIRE_CAUSES_WAKEUP turns the display on rather than
                // only keeping it on.
                @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wake = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "myApp:notificationLock");
                // The timeout releases the lock by itself after 3000 ms, so no explicit release
                // follows.
                wake.acquire(3000);
            }

            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        } else {
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        }
        return mBuilder;
    }
}
