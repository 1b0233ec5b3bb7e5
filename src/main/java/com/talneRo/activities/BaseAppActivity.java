package com.talneRo.activities;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.talneRo.utils.SharedPreferencesUtil;

import java.util.Locale;

/**
 * Base of the logged-in screens: each shows itself in the user's app language (English or German),
 * saved with the login data.
 */
public class BaseAppActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localized(newBase, SharedPreferencesUtil.getUserLang(newBase).toLowerCase()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a screen further back takes the language chosen while it was hidden
        setLanguage(SharedPreferencesUtil.getUserLang(this).toLowerCase());
    }

    /** Redraws this screen in the given language when it is shown in another one. */
    public void setLanguage(String lang) {
        if (!getResources().getConfiguration().getLocales().get(0).getLanguage().equals(lang)) {
            recreate();
        }
    }

    private static Context localized(Context context, String lang) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(lang));
        return context.createConfigurationContext(configuration);
    }
}
