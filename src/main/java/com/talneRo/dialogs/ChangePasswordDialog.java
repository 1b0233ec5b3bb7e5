/*
 * Collects the old password, a new one and its confirmation, checks them locally, then asks the
 * server to change the password. Checks run in a fixed order, and only the first failure is
 * reported to the user. The request is sent through the Api auth client and carries the user id
 * from shared preferences. On success the dialog reports success and closes if it is still
 * attached. On an error response, statuses 2 to 5 each get their own message, and anything else
 * falls through to the generic server-error path.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.communication.Api;
import com.talneRo.models.ContactModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ErrorsModel;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;
import com.talneRo.utils.ValidityChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.INPUT_METHOD_SERVICE;

public class ChangePasswordDialog extends DialogFragment {
    public static final String TAG = "ChangePasswordDialog";

    @BindView(R.id.old_password)
    EditText old_password;

    @BindView(R.id.new_password)
    EditText new_password;

    @BindView(R.id.confirm_password)
    EditText confirm_password;


    private Context context;

    /**
     * Sets context as a plain field, not a fragment argument; onCreateView closes the dialog when
     * it is missing.
     */
    public static ChangePasswordDialog newInstance(Context context) {
        ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog();
        changePasswordDialog.context = context;
        return changePasswordDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View rootView = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, rootView);
        getDialog().setCanceledOnTouchOutside(true);
        SharedPreferencesUtil.getUserId(context);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.save_btn)
    public void onOKButtonClicked() {

        // All three fields go to ValidityChecker first; a failure there stops the later length and
        // match checks.
        if (!ValidityChecker.validateRequired(context, old_password, new_password, confirm_password))
            AndroidUtils.informUser(context, R.string.toast_mandator_fields);

        else if (new_password.getText().toString().trim().length() >= 17 || new_password.getText().toString().trim().length() <= 7)
            AndroidUtils.informUser(context, R.string.import_text8);

        else if (!new_password.getText().toString().trim().equals(confirm_password.getText().toString().trim()))
            AndroidUtils.informUser(context, R.string.import_text11);

        else
            changePassword(old_password.getText().toString().trim(), new_password.getText().toString().trim());
    }

    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    /**
     * Builds a JSON body and enqueues it, so the result arrives later in a callback and this
     * method returns at once.
     */
    private void changePassword(String current_password, String newPassword) {

        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("userId", SharedPreferencesUtil.getUserId(context));
        requestBody.addProperty("current_password", current_password);
        requestBody.addProperty("new_password", newPassword);

        Api.getApiAuthClient(context).changePassword(requestBody).enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                if (response.isSuccessful()) {
                    // The success message uses the stored context, so it appears even if the
                    // dialog has been closed meanwhile.
                    AndroidUtils.informUser(context, R.string.reset_password_text1);
                    // Unless the user closed the dialog while the answer was on its way.
                    if (getActivity() != null) {
                        closeKeyboard();
                        closeDialog();
                    }
                } else {
                    // Only the first entry of the parsed error list is read, so the body must hold
                    // at least one error.
                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));
                    switch (error.getErrors().get(0).getStatus()) {
                        case 2:
                            AndroidUtils.informUser(context, R.string.settings_change__password_error1);
                            break;
                        case 3:
                            AndroidUtils.informUser(context, R.string.settings_change__password_error2);
                            break;
                        case 4:
                            AndroidUtils.informUser(context, R.string.settings_change__password_error3);
                            break;
                        case 5:
                            AndroidUtils.informUser(context, R.string.settings_change__password_error4);
                            break;
                        default:
                            // Unknown statuses reuse onFailure with a message-less Throwable; the
                            // log then shows "null" and the user sees the generic server error.
                            onFailure(call, new Throwable());
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context, R.string.server_error);
            }
        });
    }

    private
    @LayoutRes
    int getContentView() {
        return R.layout.dialog_change_old_password;
    }

    public interface ButtonDialogAction {

        void onOKButtonClicked(ContactModel selectedContact);
    }
}
