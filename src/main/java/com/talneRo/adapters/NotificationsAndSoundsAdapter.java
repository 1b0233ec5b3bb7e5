/*
 * Shows one row per notification setting, with a title and text taken from string arrays by
 * position and a switch whose state comes from the matching model value. Flipping a switch passes
 * the setting name and new state to the hosting NotificationsAndSoundsActivity. It then rewrites
 * the stored login data: the notifications part is loaded from shared preferences, the field
 * chosen by row position is set, and the matching setting for the channel id "Message_" is applied
 * through YSignApplication. The whole object is then saved back. Rows 0 to 3 are sound, vibration,
 * banners and lock-screen preview, in that order, and the context must be a
 * NotificationsAndSoundsActivity.
 */
package com.talneRo.adapters;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneRo.R;
import com.talneRo.activities.NotificationsAndSoundsActivity;
import com.talneRo.base.YSignApplication;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.NotifSoundsApiModel;
import com.talneRo.models.NotificationsAndSoundModel;
import com.talneRo.models.response.LoginData;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.List;

public class NotificationsAndSoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = NotificationsAndSoundsAdapter.class.getSimpleName();
    private Context context;
    /**
     * Titles by row position; this array must have at least as many entries as notifsItems.
     */
    private String[] notifAndSoundTitleArray;
    private String[] notifAndSoundTextArray;
    private List<NotificationsAndSoundModel> notifsItems;

    private DataBaseYSignDatasHelper dataBaseYSignHelper;

    class NotifAndSoundItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notif)
        TextView notif;
        @BindView(R.id.notif_text)
        TextView notif_text;
        @BindView(R.id.switchBtn)
        Switch switchBtn;

        private NotifAndSoundItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public NotificationsAndSoundsAdapter(Context context, List<NotificationsAndSoundModel> notifsItems) {
        this.notifsItems = notifsItems;
        this.context = context;

        dataBaseYSignHelper = new DataBaseYSignDatasHelper(context);

        // Both arrays are read once here and indexed by the same positions as notifsItems.
        notifAndSoundTitleArray = context.getResources().getStringArray(R.array.notifications_and_sounds_title_array);
        notifAndSoundTextArray = context.getResources().getStringArray(R.array.notifications_and_sounds_text_array);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Constants.TYPE_SETTINGS_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifs_and_sounds, parent, false);
                return new NotifAndSoundItemViewHolder(view);

            default:
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NotifAndSoundItemViewHolder) {

            NotifAndSoundItemViewHolder itemHolder = (NotifAndSoundItemViewHolder) holder;

            String notif = notifAndSoundTitleArray[position];
            String notif_text = notifAndSoundTextArray[position];

            itemHolder.notif.setText(notif);
            itemHolder.notif_text.setText(notif_text);

            // A stored value above zero means on; zero or a negative value means off.
            boolean switchValue = notifsItems.get(position).getValue() > 0;
            // The listener of the holder's earlier bind is dropped first, so that setting the
            // switch here changes no setting.
            itemHolder.switchBtn.setOnCheckedChangeListener(null);
            itemHolder.switchBtn.setChecked(switchValue);

            itemHolder.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ((NotificationsAndSoundsActivity) context).updateNotifAndSound(notifsItems.get(position).getName(), isChecked);

                    // updating API model
                    LoginData loginData = SharedPreferencesUtil.getLoginData(context);
                    // The notifications part is read fresh from the saved login data on each
                    // change, so earlier toggles are already in it before this one is applied.
                    NotifSoundsApiModel.NotificationsAndSoundAPIModel notificationsAndSoundAPIModel = loginData.getNotifications();
                    switch (position) {
                        case 0: // sound
                            notificationsAndSoundAPIModel.setSound(isChecked);
                            YSignApplication.setSoundForNotificationChannel(context, "Message_", isChecked);
                            break;
                        case 1: // vibration
                            notificationsAndSoundAPIModel.setVibration(isChecked);
                            YSignApplication.setVibrationForNotificationChannel(context, "Message_", isChecked);
                            break;
                        case 2: // show banners
                            notificationsAndSoundAPIModel.setPush_notification(isChecked);
                            YSignApplication.setBannerForNotificationChannel(context, "Message_", isChecked);
                            break;
                        case 3: // message preview on the lock screen
                            notificationsAndSoundAPIModel.setMessage_preview(isChecked);
                            YSignApplication.setLockscreenPreviewForNotificationChannel(context, "Message_", isChecked);
                            break;
                        // Positions past 3 change no field here, yet the login data below is still
                        // saved back unchanged.
                        default:
                            break;
                    }
                    // Putting the model back and saving keeps the one changed field together with
                    // the rest of the login data.
                    loginData.setNotifications(notificationsAndSoundAPIModel);
                    SharedPreferencesUtil.saveLoginData(context, loginData);
                }
            });
        }
    }

    private NotificationsAndSoundModel getItem(int position) {
        return notifsItems.get(position);
    }

    @Override
    public int getItemCount() {
        return notifsItems.size();
    }

    public void setVibrationForNotificationChannel(Context context, String channelId, boolean
            enabled) {
        // Takes effect only on API 26 and later, where notification channels exist. Earlier
        // versions and an empty channel id leave everything untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                channel.enableVibration(enabled);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, the only case onCreateViewHolder accepts.
        return Constants.TYPE_SETTINGS_ITEM;
    }
}
