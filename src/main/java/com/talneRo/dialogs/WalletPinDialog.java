/*
 * Asks for a four-digit wallet PIN, either to create one or to unlock the wallet. Both newInstance
 * variants read the stored PIN from the database once; an empty value puts the dialog in create
 * mode, with a confirmation field and a save label, and any other value puts it in login mode with
 * a forgot-PIN link. On save, create mode writes the PIN and calls onRegisterWallet, while login
 * mode compares against a fresh database read, resets or raises a wrong-try counter kept in shared
 * preferences, and after more than three misses hands off to the host activity's
 * checkWrongPinAttempts. Cancelling from a WalletActivity finishes that activity.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.activities.ChatActivity;
import com.talneRo.activities.WalletActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.TransactionInputModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.OtpEditText;
import com.talneRo.utils.SharedPreferencesUtil;
import com.talneRo.utils.ValidityChecker;

public class WalletPinDialog extends DialogFragment {

    public final static String TAG = "WalletPinDialog";

    @BindView(R.id.pin)               OtpEditText  pin;
    @BindView(R.id.confirm_pin_ly)    LinearLayout confirm_password_ly;
    @BindView(R.id.confirm_pin)       OtpEditText  confirm_pin;
    @BindView(R.id.save_btn)          Button       save_btn;
    @BindView(R.id.cancel_btn)        Button       cancel_btn;
    @BindView(R.id.pin_text)          TextView     pin_text;
    @BindView(R.id.forgot_pin_btn)    LinearLayout forgot_pin_btn;


    private DataBaseYSignDatasHelper dataBaseySignHelper;
    /**
     * Stored PIN read in newInstance; empty selects create mode in onCreateView and
     * onOKButtonClicked. It is not refreshed after a new PIN is saved.
     */
    private String currentPassword = "";
    private Context context;

    private WalletPinDialog.dialogAction dialogAction;
    /**
     * Used only when the host is a ChatActivity, to pass the pending transaction and currency to
     * checkWrongPinAttempts on lockout; null and 0 when built by the shorter newInstance.
     */
    private TransactionInputModel transactionInputModel;
    private int selectedCrypto;

    public static WalletPinDialog newInstance(Context context, WalletPinDialog.dialogAction dialogAction) {

        WalletPinDialog dialog = new WalletPinDialog();
        dialog.context = context;
        dialog.dialogAction = dialogAction;
        dialog.dataBaseySignHelper = new DataBaseYSignDatasHelper(context);
        dialog.currentPassword = dialog.dataBaseySignHelper.getWalletPinFromTableUsers();
        return dialog;
    }

    /**
     * Variant that keeps the pending transaction, which is handed to ChatActivity
     * when too many wrong PINs are entered.
     */
    public static WalletPinDialog newInstance(Context context, TransactionInputModel transactionInputModel,int selectedCrypto , WalletPinDialog.dialogAction dialogAction) {

        WalletPinDialog dialog = new WalletPinDialog();
        dialog.context = context;
        dialog.dialogAction = dialogAction;
        dialog.transactionInputModel = transactionInputModel;
        dialog.selectedCrypto = selectedCrypto;
        dialog.dataBaseySignHelper = new DataBaseYSignDatasHelper(context);
        dialog.currentPassword = dialog.dataBaseySignHelper.getWalletPinFromTableUsers();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }

        Window window = getDialog().getWindow();
        if (window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);

        View contentView = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, contentView);
        // Outside taps are ignored; a back press still cancels the dialog and reaches onCancel.
        getDialog().setCanceledOnTouchOutside(false);

        // The mode is fixed here from the PIN read at construction and is not re-checked while the
        // dialog is open.
        if (currentPassword.isEmpty()) {
            confirm_password_ly.setVisibility(View.VISIBLE);
            forgot_pin_btn.setVisibility(View.GONE);
            save_btn.setText(context.getString(R.string.save));
            pin_text.setText(context.getString(R.string.wallet_dialog_text1_1));
        } else {
            confirm_password_ly.setVisibility(View.GONE);
            forgot_pin_btn.setVisibility(View.VISIBLE);
            save_btn.setText(context.getString(R.string.ok));
            pin_text.setText(context.getString(R.string.wallet_dialog_text1));
        }



        //forgot Pin ...
        forgot_pin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {





                // The callback runs before the keyboard is hidden and the dialog closed.
                dialogAction.onForgotPin();


                closeKeyboard();
                closeDialog();
            }
        });



        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);


        // A back press from the wallet screen leaves that screen too; from other hosts only the
        // dialog closes.
        if (context instanceof WalletActivity) {
            ((WalletActivity) context).finish();
        }

    }

    @OnClick(R.id.save_btn)
    public void onOKButtonClicked() {

        if (currentPassword.isEmpty()) {//Save pin

            // Create mode checks in turn required fields, a trimmed length of exactly 4, then a
            // match with the confirmation: "12345" fails the length step and shows
            // wallet_dialog_text3, and "1234" against "1243" shows wallet_dialog_text4.
            if (ValidityChecker.validateRequired(context, pin, confirm_pin)) {
                if (pin.getText().toString().trim().length() == 4) {
                    if (pin.getText().toString().trim().equals(confirm_pin.getText().toString().trim())) {


                        newWalletPin(pin.getText().toString().trim());
                    } else {
                        AndroidUtils.informUser(context, R.string.wallet_dialog_text4);
                    }
                } else {
                    AndroidUtils.informUser(context, R.string.wallet_dialog_text3);
                }
            } else {
                AndroidUtils.informUser(context, R.string.toast_mandator_fields);
            }
        } else {//Ok to login to wallet

            // Login mode checks only the length before comparing; the confirmation field is hidden
            // and ignored.
            if (pin.getText().toString().trim().length() == 4) {

                walletLogin(pin.getText().toString().trim());
            } else {
                AndroidUtils.informUser(context, R.string.wallet_dialog_text3);
            }
        }
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {
        // Same finish as onCancel, then the dialog is closed here because a button tap does not
        // cancel it.
        if (context instanceof WalletActivity) {
            ((WalletActivity) context).finish();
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
     * Stores the user's first wallet PIN.
     */
    private void newWalletPin(String walletPin) {

        // The PIN is written before the callback, so onRegisterWallet runs with it already stored.
        dataBaseySignHelper.updateWalletPinInTableUsersByUserId(walletPin);
        AndroidUtils.informUser(context, R.string.wallet_dialog_text6);
        if (dialogAction != null) {
            dialogAction.onRegisterWallet(walletPin);
        }

        closeKeyboard();
        closeDialog();
    }

    private void walletLogin(String userPassword) {

        // Reads the PIN again instead of using the field, so the comparison uses whatever is
        // stored now; this local hides the field of the same name.
        String currentPassword = dataBaseySignHelper.getWalletPinFromTableUsers();

        if (currentPassword.equals(userPassword)) {

            // Closed before the callback, and the counter goes back to 0 so earlier misses do not
            // count toward a later lockout.
            closeDialog();

            SharedPreferencesUtil.setNumberOfWrongPINtry(context,0);

            if (dialogAction != null) {
                dialogAction.onLoginWallet(userPassword);
            }

        } else {

            // The counter lasts in shared preferences across dialogs until a correct PIN resets
            // it: with 3 stored misses the next miss stores 4, and 4 > 3 triggers the lockout, so
            // the fourth miss in a row is the first to do so.
            int numberOfTry = SharedPreferencesUtil.getNumberOfWrongPINtry(context);

            numberOfTry++;

            SharedPreferencesUtil.setNumberOfWrongPINtry(context,numberOfTry);

            if(numberOfTry>3){

                // Hosts other than WalletActivity and ChatActivity get no lockout action, only the
                // close below.
                if (context instanceof WalletActivity) {
                    ((WalletActivity) context).checkWrongPinAttempts();
                } else if (context instanceof ChatActivity) {
                    ((ChatActivity) context).checkWrongPinAttempts(transactionInputModel,selectedCrypto);
                }

                closeKeyboard();
                closeDialog();
            }


            // Shown after every miss, including the one that closes the dialog.
            AndroidUtils.informUser(context, R.string.wallet_dialog_text5);
        }
    }

    private int getContentView() {
        return R.layout.dialog_wallet_pin;
    }

    /**
     * onRegisterWallet follows a new PIN in create mode, onLoginWallet a correct PIN, onForgotPin
     * the forgot link.
     */
    public interface dialogAction {
        void onRegisterWallet(String userPassword);
        void onLoginWallet(String userPassword);
        void onForgotPin();
    }
}
