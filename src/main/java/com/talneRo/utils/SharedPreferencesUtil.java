/*
 * Wraps one private preferences file, always opened through the application context, behind static
 * getters and setters. Every write uses apply, so the value is visible to readers in this process
 * at once and saved to disk asynchronously. LoginData is stored as Gson JSON next to its user id,
 * so getUserId needs no parsing.
 */
package com.talneRo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talneRo.models.response.LoginData;

/**
 * The app's saved state: the logged-in user's LoginData (as JSON) and its user id, the message channel
 * counter, the wrong wallet PIN counter and the busy-call marker (the user id of the other party).
 */
public class SharedPreferencesUtil {

    /**
     * Changing this file name would leave all saved state behind in the old file.
     */
    private static final String PREFERENCES = "ySignPreferences";
    private static final String LOGIN_DATA = "loginData";
    private static final String USER_ID = "userId";
    private static final String NOTIFICATION_ID = "notificationId";
    private static final String WRONG_PIN_TRY = "wrongPinTry";
    private static final String BUSY_CALL = "busyCall";

    private static SharedPreferences preferences(Context context) {
        // The application context gives the same file from any caller and holds no reference to an
        // activity.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void saveLoginData(Context context, LoginData loginData) {
        // Both keys are written in one edit, so the JSON and the user id stay in step.
        preferences(context).edit()
                .putString(LOGIN_DATA, new Gson().toJson(loginData))
                .putString(USER_ID, loginData.getUserId())
                .apply();
    }

    public static LoginData getLoginData(Context context) {
        String json = preferences(context).getString(LOGIN_DATA, null);
        // Returns null when nothing was saved, which callers must treat as logged out.
        return json == null ? null : new Gson().fromJson(json, LoginData.class);
    }

    public static void removeLoginData(Context context) {
        // Logout also drops the busy marker; the notification and wrong-PIN counters are kept.
        preferences(context).edit().remove(LOGIN_DATA).remove(USER_ID).remove(BUSY_CALL).apply();
    }

    public static String getUserId(Context context) {
        return preferences(context).getString(USER_ID, null);
    }

    public static String getUserLang(Context context) {
        LoginData loginData = getLoginData(context);
        // A missing login or an empty language falls back to English.
        if (loginData == null || loginData.getSet_lang() == null || loginData.getSet_lang().isEmpty()) {
            return Constants.ENGLISH;
        }
        return loginData.getSet_lang();
    }

    public static int getNotificationId(Context context) {
        // Starts at 0 until setNotificationId stores a value.
        return preferences(context).getInt(NOTIFICATION_ID, 0);
    }

    public static void setNotificationId(Context context, int notificationId) {
        preferences(context).edit().putInt(NOTIFICATION_ID, notificationId).apply();
    }

    public static int getNumberOfWrongPINtry(Context context) {
        return preferences(context).getInt(WRONG_PIN_TRY, 0);
    }

    public static void setNumberOfWrongPINtry(Context context, int numberOfTry) {
        preferences(context).edit().putInt(WRONG_PIN_TRY, numberOfTry).apply();
    }

    public static void setBusyCallData(Context context, String userId) {
        // Stores the other party's user id, which checkIsInCall compares against.
        preferences(context).edit().putString(BUSY_CALL, userId).apply();
    }

    public static String isBusy(Context context) {
        // Returns the stored id, or null when not in a call, not a boolean.
        return preferences(context).getString(BUSY_CALL, null);
    }

    public static void removeBusyCallData(Context context) {
        preferences(context).edit().remove(BUSY_CALL).apply();
    }
}
