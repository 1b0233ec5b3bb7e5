/*
 * Dialog for recovering a forgotten wallet PIN. The user enters security words, the server checks
 * them and returns the PIN, and the PIN is shown read-only in the same field; pressing OK again
 * opens the host's PIN dialog. securityWordsEntered splits the two stages: false sends the words,
 * and true moves on to the PIN dialog. An unsuccessful server answer logs the user out with the
 * Firebase token fetched in newInstance. If WalletActivity is the host, a back press, the cancel
 * button before the PIN is shown, or a network failure finishes it.
 */
package com.talneRo.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.activities.ChatActivity;
import com.talneRo.activities.LoginActivity;
import com.talneRo.activities.WalletActivity;
import com.talneRo.communication.Api;
import com.talneRo.models.RandomWordsPinModel;
import com.talneRo.models.TransactionInputModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;
import com.talneRo.utils.ValidityChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityWordsDialog extends DialogFragment {

    public static final String TAG = SecurityWordsDialog.class.getSimpleName();

    /**
     * Must be an Activity: newInstance casts it for the Firebase listener, and the dialog checks
     * it against WalletActivity and ChatActivity to decide where to go next.
     */
    private Context context;

    @BindView(R.id.security_words)
    EditText security_words_pin;
    @BindView(R.id.ok_btn)
    Button ok_btn;
    @BindView(R.id.cancel_btn)
    Button cancel_btn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.words_pin)
    TextView words_pin;

    /**
     * Set only by the second newInstance and passed unchanged to ChatActivity's PIN dialog,
     * together with transactionInputModel.
     */
    private int selectedCrypto;
    private TransactionInputModel transactionInputModel;

    /**
     * Sent to logOut; it keeps its initial value until the Firebase task succeeds.
     */
    private String token = "";
    /**
     * False while words are being asked for; showRestoredPin sets it to true once the PIN is
     * displayed.
     */
    private boolean securityWordsEntered;

    public SecurityWordsDialog() {
    }

    /**
     * The success listener is tied to the activity, so it is removed if the activity stops before
     * the token arrives.
     */
    public static SecurityWordsDialog newInstance(Context context) {
        SecurityWordsDialog securityWordsDialog = new SecurityWordsDialog();
        securityWordsDialog.context = context;
        securityWordsDialog.securityWordsEntered = false;
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((Activity) context, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                securityWordsDialog.token = instanceIdResult.getToken();
            }
        });
        return securityWordsDialog;
    }

    /**
     * Version for a pending transaction, whose values ChatActivity later receives.
     */
    public static SecurityWordsDialog newInstance(Context context, TransactionInputModel transactionInputModel,
                                                  int selectedCrypto) {
        SecurityWordsDialog securityWordsDialog = new SecurityWordsDialog();
        securityWordsDialog.context = context;
        securityWordsDialog.securityWordsEntered = false;
        securityWordsDialog.transactionInputModel = transactionInputModel;
        securityWordsDialog.selectedCrypto = selectedCrypto;
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((Activity) context, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                securityWordsDialog.token = instanceIdResult.getToken();
            }
        });
        return securityWordsDialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }

        // The no-title feature must be requested before the content is set, so it comes before
        // inflating.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A back press finishes a WalletActivity host at either stage; other hosts stay open.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (context instanceof WalletActivity) {
            ((WalletActivity) context).finish();
        }

    }

    /**
     * Example: the first press with words filled in sends them. After a successful answer the
     * field shows the PIN, and the next press opens the host's PIN dialog and closes this one.
     */
    @OnClick(R.id.ok_btn)
    public void onOKButtonClicked() {

        if (!securityWordsEntered) {
            if (ValidityChecker.validateRequired(context, security_words_pin)) {
                String secWords = security_words_pin.getText().toString().trim();
                checkSecurityWordsAndRestorePinService(secWords);
            } else {
                AndroidUtils.informUser(context, R.string.toast_mandator_fields);
            }
        } else {
            if (context instanceof WalletActivity) {
                ((WalletActivity) context).walletPinDialog();
            } else if (context instanceof ChatActivity) {
                ((ChatActivity) context).walletPinDialog(transactionInputModel, selectedCrypto);
            }
            closeKeyboard();
            closeDialog();
        }
    }

    /**
     * The cancel button is hidden once the PIN is shown, so finishing WalletActivity here only
     * happens in the first stage.
     */
    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {

        if (!securityWordsEntered) {
            if (context instanceof WalletActivity) {
                ((WalletActivity) context).finish();
            }
        }
        closeKeyboard();
        closeDialog();


    }

    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    /**
     * Moves the dialog to its second stage: it hides cancel, changes the label to PIN, locks the
     * field and sets the flag that onOKButtonClicked reads.
     */
    private void showRestoredPin(String pin) {
        cancel_btn.setVisibility(View.GONE);
        security_words_pin.setText(pin);
        words_pin.setText(context.getString(R.string.pin));
        security_words_pin.setFocusable(false);
        security_words_pin.setFocusableInTouchMode(false);
        securityWordsEntered = true;
        title.setText(context.getString(R.string.wallet_security_words_dialog_text2));
    }

    /**
     * Sends the words as wallet_random_words in a JSON body. A successful answer resets the stored
     * wrong-PIN count to 0 and shows the returned PIN; any other HTTP status logs the user out.
     */
    private void checkSecurityWordsAndRestorePinService(String randomWords) {
        JsonObject object = new JsonObject();
        object.addProperty("wallet_random_words", randomWords);
        Call<ResponseModel<RandomWordsPinModel>> randomWordsAndRestorePin = Api.getApiAuthClient(context).restoreWalletPin(object);
        randomWordsAndRestorePin.enqueue(new Callback<ResponseModel<RandomWordsPinModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<RandomWordsPinModel>> call, Response<ResponseModel<RandomWordsPinModel>> response) {
                if (response.isSuccessful()) {
                    SharedPreferencesUtil.setNumberOfWrongPINtry(context, 0);
                    showRestoredPin(response.body().getData().getWallet_pin());
                } else {
                    AndroidUtils.informUser(context, R.string.wallet_security_words_dialog_text1);
                    logOut();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<RandomWordsPinModel>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context, R.string.server_error);
                // Unless the user closed the dialog while the request was on its way.
                if (getActivity() != null) {
                    closeKeyboard();
                    closeDialog();
                }
                if (context instanceof WalletActivity) {
                    ((WalletActivity) context).finish();
                }
            }
        });
    }

    /**
     * Sends the Firebase token and the device name "android". On success it clears the stored
     * login data, starts LoginActivity in a fresh task and finishes the host.
     */
    private void logOut() {
        JsonObject object = new JsonObject();
        object.addProperty("token", token);
        object.addProperty("device", "android");
        Call<ResponseModel<Object>> logoutResponse = Api.getApiAuthClient(context).logOut(object);
        logoutResponse.enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                if (response.isSuccessful()) {
                    Log.e("lOGOUT", "DAAAA");
                    SharedPreferencesUtil.removeLoginData(context);
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity of the old task, so
                    // the back key cannot return to the wallet.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(loginIntent);
                    ((Activity) context).finish();

                } else {
                    // Reads the first parsed error. Status 10 adds the add_contact_text7 message
                    // before the server-error message from onFailure.
                    APIError message = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(message.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(message.getErrors().get(0).getStatus()));
                    if (message.getErrors().get(0).getStatus() != 10)
                        onFailure(call, new Throwable());
                    else {
                        AndroidUtils.informUser(context, R.string.add_contact_text7);
                        onFailure(call, new Throwable());
                    }
                }
            }

            // Also called from onResponse with an empty Throwable, so its message is logged as
            // "null".
            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context, R.string.server_error);
            }
        });
    }

    @LayoutRes
    private int getContentView() {
        return R.layout.dialog_security_words;
    }
}
