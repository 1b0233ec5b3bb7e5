/*
 * Lets a user set a new password for the account named by the "userId" extra of the launching
 * intent. onClick checks that both fields are filled, that the trimmed length is 8 to 16 and that
 * the two entries match. It then builds a JSON body, which saveNewPassword posts through the
 * unauthenticated API client. On success the task is cleared and the login screen opens; otherwise
 * the first server error's status picks the message shown.
 */
package com.talneRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.communication.Api;
import com.talneRo.databinding.ActivityResetPasswordBinding;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.ValidityChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseAppActivity implements View.OnClickListener {

    protected ActivityResetPasswordBinding binding;
    private String userId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);

        // getStringExtra returns null when the extra is absent, replacing the "" default; Gson's
        // addProperty then writes "userId" as a JSON null.
        userId = getIntent().getStringExtra("userId");

        binding.savePasswordBtn.setOnClickListener(this);

    }

    //calling the end point to save the new password
    private void saveNewPassword(JsonObject saveNewPasswordObj) {
        // Retrofit delivers both callbacks on the main thread, so showing messages and starting
        // activities here needs no thread switch.
        Api.getApiNoAuthClient(this).saveNewPassword(saveNewPasswordObj).enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                if (response.isSuccessful()) {

                    AndroidUtils.informUser(ResetPasswordActivity.this, R.string.reset_password_text1);
                    Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                    // Clearing the task means back from login cannot reopen the reset screen or
                    // anything before it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));

                    int errorStatus = error.getErrors().get(0).getStatus();

                    // Status 2 shows import_text8, 3 shows import_text6, and 4 and 5 both show
                    // toast_mandator_fields; each case, and any other status, then goes through
                    // onFailure, so server_error is shown after the specific message.
                    switch (errorStatus) {
                        case 2:
                            AndroidUtils.informUser(ResetPasswordActivity.this, R.string.import_text8);
                            onFailure(call, new Throwable());
                            break;
                        case 3:
                            AndroidUtils.informUser(ResetPasswordActivity.this, R.string.import_text6);
                            onFailure(call, new Throwable());
                            break;
                        case 4:
                            AndroidUtils.informUser(ResetPasswordActivity.this, R.string.toast_mandator_fields);
                            onFailure(call, new Throwable());
                            break;
                        case 5:
                            AndroidUtils.informUser(ResetPasswordActivity.this, R.string.toast_mandator_fields);
                            onFailure(call, new Throwable());
                            break;
                        default:
                            onFailure(call, new Throwable());
                            break;
                    }
                }
            }


            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(ResetPasswordActivity.this, R.string.server_error);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == binding.savePasswordBtn) {
            if (ValidityChecker.validateRequiredTextInput(this, binding.newPassword, binding.confirmPassword)) {        //Checking all field are filled
                // The trimmed length must be 8 to 16 inclusive: 16 characters pass, 17 fail, and
                // outer spaces do not count.
                if (binding.newPassword.getText().toString().trim().length() < 17 && binding.newPassword.getText().toString().trim().length() > 7) {         //Checking if the password has between 8 and 16 chars
                    if (binding.newPassword.getText().toString().trim().equals(binding.confirmPassword.getText().toString().trim())) {    //Checking if the fields are the same
                        JsonObject saveNewPasswordObj = new JsonObject();
                        // The trimmed password is sent, the same text the checks above accepted.
                        saveNewPasswordObj.addProperty("new_password", binding.newPassword.getText().toString().trim());
                        saveNewPasswordObj.addProperty("userId", userId);

                        saveNewPassword(saveNewPasswordObj);

                    } else {
                        AndroidUtils.informUser(this, R.string.import_text11);         //It is not the same password
                    }
                } else {
                    AndroidUtils.informUser(this, R.string.import_text8);              //The password is < 8 or > 16 chars
                }
            } else {
                AndroidUtils.informUser(this, R.string.toast_mandator_fields);
            }
        }

    }
}
