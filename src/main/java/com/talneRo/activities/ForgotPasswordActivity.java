/*
 * Starts a password reset from the user's key. The typed key is checked for presence and exact
 * length and sent to the server without authentication. A successful reply opens the reset screen
 * with the returned user id. Server rejections show a message and then fall through to the generic
 * failure message.
 */
package com.talneRo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.communication.Api;
import com.talneRo.databinding.ActivityForgotPasswordBinding;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.ValidityChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    protected ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);

        binding.resetPasswordBtn.setOnClickListener(this);

    }

    /**
     * Posts the JSON body {"key": ...}. This screen stays on the back stack after the reset screen
     * opens.
     */
    private void forgotPassword(JsonObject json) {
        Api.getApiNoAuthClient(this).forgotPassword(json).enqueue(new Callback<ResponseModel<LoginData>>() {
            @Override
            public void onResponse(Call<ResponseModel<LoginData>> call, Response<ResponseModel<LoginData>> response) {
                if (response.isSuccessful()) {
                    Log.e("forgotPassword", String.valueOf(response.body().getData().getUserId()));
                    Intent intent = new Intent(ForgotPasswordActivity.this, ResetPasswordActivity.class);
                    // The reset screen receives the id as a string extra named userId.
                    intent.putExtra("userId", String.valueOf(response.body().getData().getUserId()));
                    startActivity(intent);

                } else { // API status is not 200.
                    // Only the first error entry is read, so the error body must contain at least
                    // one entry.
                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));
                    // Statuses 2 and 3 get a key-specific message followed by the generic server
                    // error. Any other status gets only the generic one.
                    switch (error.getErrors().get(0).getStatus()){
                        case 2:
                        case 3:
                            AndroidUtils.informUser(ForgotPasswordActivity.this, R.string.forgot_password_text2);
                            // falls through

                        default:onFailure(call, new Throwable());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<LoginData>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(ForgotPasswordActivity.this, R.string.server_error);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == binding.resetPasswordBtn) {
            // Checks run in order. An empty field shows the mandatory-fields message. A non-empty
            // key is trimmed and must have exactly Constants.USER_ID_KEY_LENGTH characters, or the
            // length message shows and nothing is sent.
            if (ValidityChecker.validateRequiredTextInput(this, binding.privateKey)) {
                if (binding.privateKey.getText().toString().trim().length() == Constants.USER_ID_KEY_LENGTH) {
                    // API request for Forgot password for "ForgotPasswordActivity"
                    JsonObject json = new JsonObject();
                    // The trimmed text is sent, so spaces typed around the key neither count
                    // toward the length nor reach the server.
                    json.addProperty("key", binding.privateKey.getText().toString().trim());
                    forgotPassword(json);

                } else {
                    // Alert user that key need to have 12 characters
                    AndroidUtils.informUser(this, R.string.forgot_password_text1);
                }
            } else AndroidUtils.informUser(this, R.string.toast_mandator_fields);
        }
    }
}
