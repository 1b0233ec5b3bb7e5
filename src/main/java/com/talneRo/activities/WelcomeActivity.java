/*
 * Serves as the entry screen. When the saved login data holds a non-empty auth token, it launches
 * the contacts screen as a fresh task without animation and finishes itself. It still goes on to
 * set up a swipeable pager of welcome titles from a string array, with a page indicator attached.
 * Its buttons open login or registration.
 */
package com.talneRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.talneRo.R;
import com.talneRo.adapters.WelcomeSwipAdapter;
import com.talneRo.databinding.ActivityWelcomeeBinding;
import com.talneRo.models.response.LoginData;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.Arrays;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {
    protected ActivityWelcomeeBinding binding;
    private List<String> titleList;
    private WelcomeSwipAdapter welcomeSwipAdapter;
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginData = SharedPreferencesUtil.getLoginData(this);

        Intent intent = new Intent(this, ContactsActivity.class);
        // Clearing the task and starting a new one removes this screen from the back stack, so
        // pressing back from contacts does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        if (loginData != null && loginData.getAuth_token() != null && !loginData.getAuth_token().isEmpty()) {
            startActivity(intent);
            // Passing zero for both transitions, together with FLAG_ACTIVITY_NO_ANIMATION, makes
            // the jump to contacts appear instant.
            overridePendingTransition(0, 0);
            finish();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcomee);
        titleList = Arrays.asList(getResources().getStringArray(R.array.welcome_title_array));
        welcomeSwipAdapter = new WelcomeSwipAdapter(this, titleList);
        binding.welcomeViewPager.setAdapter(welcomeSwipAdapter);

        // The indicator is attached after the adapter is set so it can read the page count.
        binding.indicator.attachToPager(binding.welcomeViewPager);

        binding.logInButton.setOnClickListener(this);
        binding.signUpButton.setOnClickListener(this);
        binding.importButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by reference against the bound buttons, so each listener registered in
        // onCreate lands in exactly one branch.
        if (v == binding.signUpButton) {
            startActivity(new Intent(this, RegisterActivity.class));

        } else if (v == binding.logInButton) {
            startActivity(new Intent(this, LoginActivity.class));

        } else if (v == binding.importButton) {

        }
    }
}
