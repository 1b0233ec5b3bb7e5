/*
 * Final registration screen. It shows the user's key from the saved login data and offers an info
 * popup about it. On finish, it opens the contacts list as the only screen in a fresh task. Both
 * buttons share one onClick handler, which tells them apart by object identity.
 */
package com.talneRo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.talneRo.R;
import com.talneRo.databinding.ActivityFinishRegistrationBinding;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.Objects;

public class FinishRegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    protected ActivityFinishRegistrationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_finish_registration);

        // Saved login data must exist at this point. Otherwise requireNonNull throws
        // NullPointerException and onCreate fails.
        binding.idKey.setText(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getKey());

        binding.infoButton.setOnClickListener(this);
        binding.finishButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == binding.infoButton) {

            LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View infoPopUpWindowView = inflater.inflate(R.layout.popup_info,null);

            TextView infoTitle = infoPopUpWindowView.findViewById(R.id.info_title);
            TextView infoText = infoPopUpWindowView.findViewById(R.id.info_text);

            infoTitle.setText(R.string.finish_register_text2);
            infoText.setText(R.string.finish_register_text3);

            // create the popup window
            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            boolean focusable = true; // lets taps outside the popup also dismiss it
            // The popup is centered in the window and shifted 10 px horizontally. A touch anywhere
            // on it closes it.
            final PopupWindow popupWindow = new PopupWindow(infoPopUpWindowView, width, height, focusable);

            // show the popup window
            // which view you pass in doesn't matter, it is only used for the window tolken
            popupWindow.showAtLocation(binding.infoButton, Gravity.CENTER, 10, 0);

            // dismiss the popup window when touched
            infoPopUpWindowView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupWindow.dismiss();
                    return true;
                }
            });
        } else if (v == binding.finishButton) {
            Intent intent = new Intent(FinishRegistrationActivity.this, ContactsActivity.class);
            // Clearing the task removes this screen and everything below it, so nothing is left
            // beneath the contacts list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
