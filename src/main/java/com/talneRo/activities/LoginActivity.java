/*
 * Logs the user in by posting the trimmed, lowercased id, a password of 8 to 16 characters and the
 * Firebase token fetched in onCreate. A login sent before that fetch finishes carries an empty
 * token. A successful reply is written to preferences and the database in a fixed order before the
 * contacts screen replaces the whole task. Error statuses from the server become toasts, and
 * unknown ones are handled like a network failure.
 */
package com.talneRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityLoginBinding;
import com.talneRo.models.WalletsDBModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;
import com.talneRo.utils.ValidityChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen: user id (or account key) and password, sent with the Firebase instance token. On
 * success it stores the login data, user row and wallet addresses locally, then opens the contacts
 * screen with the contact list from the server.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    protected ActivityLoginBinding binding;
    private DataBaseYSignDatasHelper dataBaseySignHelper;
    /**
     * Empty until the Firebase callback fills it; login does not wait for it.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        dataBaseySignHelper = new DataBaseYSignDatasHelper(this);

        // The listener is tied to this activity, so the Tasks API drops it if the activity stops
        // before the token arrives.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                token = instanceIdResult.getToken();
            }
        });

        binding.loginBtn.setOnClickListener(this);
        binding.forgotPassword.setOnClickListener(this);
        binding.dontHaveAcc.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.loginBtn) {
            if (ValidityChecker.validateRequiredTextInput(this, binding.userId, binding.password)) {
                String password = binding.password.getText().toString().trim();
                // The trimmed length must be 8 to 16: 7 or 17 characters show the length message,
                // while 8 and 16 pass.
                if (password.length() < 17 && password.length() > 7) {
                    JsonObject loginJsonObj = new JsonObject();
                    // Lowercased, like the ids compared and stored elsewhere in the app.
                    loginJsonObj.addProperty("userId", binding.userId.getText().toString().trim().toLowerCase());
                    loginJsonObj.addProperty("password", password);
                    loginJsonObj.addProperty("token", token);
                    loginJsonObj.addProperty("device", "android");

                    login(loginJsonObj);
                } else {
                    AndroidUtils.informUser(this, R.string.import_text8);
                }
            } else {
                AndroidUtils.informUser(this, R.string.toast_mandator_fields);
            }
        } else if (view == binding.forgotPassword) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (view == binding.dontHaveAcc) {
            startActivity(new Intent(this, RegisterActivity.class));
            // Finished when going to register, but kept under the forgot-password screen so that
            // back returns here.
            finish();
        }
    }

    private void login(JsonObject loginJsonObj) {
        Api.getApiNoAuthClient(this).login(loginJsonObj).enqueue(new Callback<ResponseModel<LoginData>>() {
            @Override
            public void onResponse(Call<ResponseModel<LoginData>> call, Response<ResponseModel<LoginData>> response) {
                if (response.isSuccessful()) {
                    AndroidUtils.hideSoftKeyboard(LoginActivity.this);
                    LoginData loginData = response.body().getData();

                    // Must come first: getUserId below reads the id from these saved preferences.
                    SharedPreferencesUtil.saveLoginData(LoginActivity.this, loginData);
                    dataBaseySignHelper.updateOrInsertNewUserInTableUsers(loginData);

                    WalletsDBModel walletsDBModel = new WalletsDBModel(SharedPreferencesUtil.getUserId(LoginActivity.this));
                    walletsDBModel.setWallet_addres_eth(loginData.getWallet_addresses().getEth());
                    walletsDBModel.setWallet_addres_btc(loginData.getWallet_addresses().getBtc());
                    dataBaseySignHelper.updateOrInsertNewWalletsInTableWallets(walletsDBModel);

                    Intent intent = new Intent(LoginActivity.this, ContactsActivity.class);
                    intent.putExtra("fromLogin", true);
                    intent.putExtra("contactsList", loginData.getContacts());
                    // NEW_TASK with CLEAR_TASK removes this and every other activity in the task,
                    // so back from the contacts screen leaves the app.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    APIError error = ErrorUtils.parseErrortoString(response);
                    // Only the first entry of the error list is read, for both the log and the
                    // status.
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));

                    // Statuses 2 and 3 both mean wrong credentials, and 10 has its own message.
                    switch (error.getErrors().get(0).getStatus()) {
                        case 2:
                        case 3:
                            AndroidUtils.informUser(LoginActivity.this, R.string.login_text_wrong_credentials);
                            break;
                        case 10:
                            AndroidUtils.informUser(LoginActivity.this, R.string.add_contact_text7);
                            break;
                        default:
                            // Other statuses reuse onFailure with an empty Throwable, so the log
                            // shows null and the user sees the server error.
                            onFailure(call, new Throwable());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<LoginData>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(LoginActivity.this, R.string.server_error);
            }
        });
    }
}
