/*
 * Loads the notification rows from the local table and overwrites their values with the flags from
 * the saved login data. It then shows them in a list whose adapter calls updateNotifAndSound when
 * a switch flips. That method updates the matching row in memory and in the table. It then sends
 * the whole set of switches, not just the changed one, to the server in one request.
 */
package com.talneRo.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.adapters.NotificationsAndSoundsAdapter;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityNotifsAndSoundsBinding;
import com.talneRo.models.NotifSoundsApiModel;
import com.talneRo.models.NotificationsAndSoundModel;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The four notification switches (sound, vibration, banners, lock screen preview) of the logged-in
 * user. Each change is kept in the local table and sent to the server; the adapter updates the
 * login data and the message channel.
 */
public class NotificationsAndSoundsActivity extends BaseToolbarAppActivity {

    protected ActivityNotifsAndSoundsBinding binding;
    private DataBaseYSignDatasHelper dataBaseySignHelper;
    private ArrayList<NotificationsAndSoundModel> notifsItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.activity_notifs_and_sounds, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.notifs_and_sounds_title));
        }

        dataBaseySignHelper = new DataBaseYSignDatasHelper(this);
        // The table rows must come in the same order as the values array below: sound, vibration,
        // banners, preview.
        notifsItems = dataBaseySignHelper.getAllDataFromNotifTable();
        // the switches show the logged-in user's own settings, which the push service follows
        NotifSoundsApiModel.NotificationsAndSoundAPIModel mine = SharedPreferencesUtil.getLoginData(this).getNotifications();
        boolean[] values = {mine.isSound(), mine.isVibration(), mine.isPush_notification(), mine.isMessage_preview()};
        // Row i takes values[i] as 1 or 0, e.g. sound on gives the first row 1, so whatever value
        // the table held is replaced before display.
        for (int i = 0; i < notifsItems.size(); i++) {
            notifsItems.get(i).setValue(values[i] ? 1 : 0);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new NotificationsAndSoundsAdapter(this, notifsItems));
    }

    /**
     * Every row, changed or not, is written into the JSON as one boolean under its own name, true
     * when its value is above 0.
     */
    public void updateNotifAndSound(String name, boolean isChecked) {
        JsonObject notifications = new JsonObject();
        for (NotificationsAndSoundModel model : notifsItems) {
            // Only rows whose name matches are changed and saved; a name that matches none still
            // sends the unchanged set.
            if (model.getName().equals(name)) {
                model.setValue(isChecked ? 1 : 0);
                dataBaseySignHelper.editNotifValueFromTableNotificationsById(model);
            }
            notifications.addProperty(model.getName(), model.getValue() > 0);
        }

        Api.getApiAuthClient(this).setNotifications(notifications).enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                // The response code is only logged, so a refused request leaves the local table
                // changed and the server unchanged.
                Log.e("setNotifications", String.valueOf(response.code()));
            }

            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }
}
