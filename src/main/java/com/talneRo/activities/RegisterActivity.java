/*
 * Registers a new account from a password typed twice, then stores the returned session and wallet
 * data locally and opens the finish-registration screen. onCreate binds the layout, opens the
 * local database helper and starts an asynchronous Firebase instance-ID lookup whose token is kept
 * in a field. onClick checks the two password fields and builds the JSON body. register posts that
 * body through the unauthenticated API client. On success it writes shared preferences and two
 * database tables, then clears the task stack; on error, the first error's status picks a message
 * string.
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
import com.talneRo.databinding.ActivityRegisterBinding;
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

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    protected ActivityRegisterBinding binding;
    private DataBaseYSignDatasHelper dataBaseySignHelper;
    /**
     * Filled in later by the Firebase callback; until that fires, register sends this initial
     * value as the "token" property.
     */
    private String token =  "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);

        dataBaseySignHelper = new DataBaseYSignDatasHelper(this);

        // The listener is registered with this activity, so the Tasks API ties it to the
        // activity's lifecycle; the lookup runs asynchronously and does not hold up the button
        // setup below.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                token = instanceIdResult.getToken();
            }
        });

        binding.registerBtn.setOnClickListener(this);
        binding.haveAcc.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.registerBtn) {
            if (ValidityChecker.validateRequiredTextInput(this, binding.password, binding.repeatPassword)) {                        //Check that all fields are filled
                // Lengths are measured after trim, so the accepted range is 8 to 16 inclusive:
                // "abcdefg" (7) fails, "abcdefgh" (8) passes, and "  abcdefgh  " also passes
                // because the outer spaces are dropped.
                if (binding.password.getText().toString().trim().length() < 17 && binding.password.getText().toString().trim().length() > 7) {     //Check if password ia at least 8chars and < 17
                    if (binding.password.getText().toString().trim().equals(binding.repeatPassword.getText().toString().trim())) {  //Check that both passwords match
                        JsonObject registerJsonObj = new JsonObject();
                        // The trimmed text is what gets sent, the same text the length and
                        // equality checks above accepted.
                        registerJsonObj.addProperty("password", binding.password.getText().toString().trim());
                        registerJsonObj.addProperty("token", token);
                        registerJsonObj.addProperty("device", "android");

                        register(registerJsonObj);

                    } else {
                        AndroidUtils.informUser(this, R.string.import_text11);        //It is not the same password
                    }
                } else {
                    AndroidUtils.informUser(this, R.string.import_text8);             //The password is < 8 or > 16 chars
                }
            } else {
                AndroidUtils.informUser(this, R.string.toast_mandator_fields);
            }

        } else if (view == binding.haveAcc) {

            // finish removes registration from the back stack, so going back from login does not
            // return here.
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            finish();

        } else if (view == binding.settingsBtn) {

        }

    }

    //after the registration, saving the needed data in the shared prefences, after that opening the finish registration screen
    private void register(JsonObject registerJsonObj) {
        // Retrofit runs the call in the background and delivers onResponse or onFailure on the
        // main thread, so the UI calls in these callbacks need no thread switch.
        Api.getApiNoAuthClient(this).registerAccount(registerJsonObj).enqueue(new Callback<ResponseModel<LoginData>>() {
            @Override
            public void onResponse(Call<ResponseModel<LoginData>> call, Response<ResponseModel<LoginData>> response) {
                if (response.isSuccessful()) {
                    AndroidUtils.hideSoftKeyboard(RegisterActivity.this);

                    //saving the login data in the shared preferences
                    SharedPreferencesUtil.saveLoginData(RegisterActivity.this, response.body().getData());
                    // The same login data also goes to the users table through the helper's
                    // update-or-insert call.
                    dataBaseySignHelper.updateOrInsertNewUserInTableUsers(response.body().getData());

                    //inserting the wallets in the database for the current user
                    WalletsDBModel walletsDBModel = new WalletsDBModel(SharedPreferencesUtil.getUserId(RegisterActivity.this));
                    walletsDBModel.setWallet_addres_eth(response.body().getData().getWallet_addresses().getEth());
                    walletsDBModel.setWallet_addres_btc(response.body().getData().getWallet_addresses().getBtc());
                    dataBaseySignHelper.updateOrInsertNewWalletsInTableWallets(walletsDBModel);

                    response.body().getData().getContacts();

                    AndroidUtils.informUser(RegisterActivity.this, R.string.register_text3);
                    Intent intent = new Intent(RegisterActivity.this, FinishRegistrationActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the current task before the finish screen
                    // starts, so back cannot reach registration or any earlier screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    // Only the first entry of the parsed error list is used, both for logging and
                    // for choosing the message.
                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));

                    int errorStatus = error.getErrors().get(0).getStatus();

                    // Status 7 shows import_text6, 8 shows import_text7 and 6 shows server_error;
                    // every case, including unknown statuses, then calls onFailure, which shows
                    // server_error as well.
                    switch (errorStatus) {
                        case 7:
                            AndroidUtils.informUser(RegisterActivity.this, R.string.import_text6);
                            onFailure(call, new Throwable());
                            break;
                        case 8:
                            AndroidUtils.informUser(RegisterActivity.this, R.string.import_text7);
                            onFailure(call, new Throwable());
                            break;
                        case 6:
                            AndroidUtils.informUser(RegisterActivity.this, R.string.server_error);
                            onFailure(call, new Throwable());
                            break;
                        default:
                            onFailure(call, new Throwable());
                            break;
                    }
                }
            }


            @Override
            public void onFailure(Call<ResponseModel<LoginData>> call, Throwable t) {
                // A Throwable built with no message, as passed from onResponse, logs "null" here
                // through String.valueOf.
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(RegisterActivity.this, R.string.server_error);
            }
        });
    }
}
