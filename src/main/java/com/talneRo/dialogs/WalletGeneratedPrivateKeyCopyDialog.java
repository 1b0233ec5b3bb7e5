/*
 * Shows a freshly generated wallet private key, lets the user copy it by tapping the key's
 * right-hand icon, and records in the database that the key dialog was shown. newInstance stores
 * the context, key text, currency id, callback and a database helper on the instance; onCreateView
 * closes at once if those fields are missing, otherwise fills the title and key and installs the
 * copy touch handler. The OK and Cancel buttons both set the shown flag for the wallet matching
 * the currency id and then close; only OK calls onPrivateKeySave. A back press goes through
 * onCancel, which calls the callback's onCancel without touching the database.
 */
package com.talneRo.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.utils.Constants;

/**
 * Shows a newly generated wallet private key so the user can copy it.
 */
public class WalletGeneratedPrivateKeyCopyDialog extends DialogFragment {

    public final static String TAG = "WalletGeneratedPrivateKeyCopyDialog";

    @BindView(R.id.private_key)  TextView  private_key;
    @BindView(R.id.ok_btn)       Button    ok_btn;
    @BindView(R.id.cancel_btn)   Button    cancel_btn;
    @BindView(R.id.title)        TextView  title;

    private String privateKeyString;
    private Context context;

    private dialogAction dialogAction;
    private DataBaseYSignDatasHelper dataBaseySignHelper;
    /**
     * Picks both the currency name in the title and which wallet's shown flag the buttons update:
     * YSIGN_ID and ETHEREUM_ID mean the Ethereum wallet, BITCOIN_ID the Bitcoin wallet.
     */
    private int cryptoCurrId;

    public static WalletGeneratedPrivateKeyCopyDialog newInstance(Context context, String privateKeyString , int cryptoCurrId ,dialogAction dialogAction) {

        WalletGeneratedPrivateKeyCopyDialog dialog = new WalletGeneratedPrivateKeyCopyDialog();
        dialog.context = context;
        dialog.dialogAction = dialogAction;
        dialog.cryptoCurrId = cryptoCurrId;
        dialog.dataBaseySignHelper = new DataBaseYSignDatasHelper(context);
        dialog.privateKeyString = privateKeyString;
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
        // Taps outside do not close the dialog; a back press still cancels it and reaches
        // onCancel.
        getDialog().setCanceledOnTouchOutside(false);


        // BITCOIN_ID gives "Bitcoin"; YSIGN_ID, ETHEREUM_ID and any other id give "Ethereum".
        String crypto = (cryptoCurrId == Constants.YSIGN_ID || cryptoCurrId == Constants.ETHEREUM_ID)?"Ethereum":(cryptoCurrId == Constants.BITCOIN_ID)?"Bitcoin":"Ethereum";

        private_key.setText(privateKeyString);
        // The currency name is formatted into the title string resource.
        title.setText(String.format(context.getString(R.string.wallet_generated_copy_privatekey_dialog_text0) , crypto));

        // index of the right drawable in getCompoundDrawables()
        final int DRAWABLE_RIGHT = 2;

        private_key.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Copies only on finger release at or right of the icon's left edge: with
                // getRight() at 1000 and a 60 px wide icon the threshold is 940, so a release at
                // rawX 960 copies and one at 900 falls through. The key view needs a right
                // compound drawable, index 2 in left, top, right, bottom order.
                if (event.getRawX() >= (private_key.getRight() - private_key.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    copyToClipboard(private_key.getText().toString());
                    // Returning true consumes the release; every other event returns false so the
                    // view's normal handling still runs.
                    return true;
                }
            }
            return false;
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
        // Runs before the dialog closes below, so the caller hears of the cancel first.
        dialogAction.onCancel();

        closeKeyboard();
        closeDialog();
    }

    @OnClick(R.id.ok_btn)
    public void onOKButtonClicked() {

        if (cryptoCurrId == Constants.YSIGN_ID || cryptoCurrId == Constants.ETHEREUM_ID) {
            // Passes 1 to the Ethereum wallet's shown-flag update; ids other than the three
            // constants reach neither update.
            dataBaseySignHelper.updateETHWalletDialogPKShownInTableWallets(1);
        }else if (cryptoCurrId == Constants.BITCOIN_ID) {
            dataBaseySignHelper.updateBTCWalletDialogPKShownInTableWallets(1);
        }


        // Called after the database update, so the caller sees the flag already written.
        dialogAction.onPrivateKeySave();

        closeKeyboard();
        closeDialog();
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {


        // Same flag update as OK, but no callback follows, so the caller is not told of this
        // choice.
        if (cryptoCurrId == Constants.YSIGN_ID || cryptoCurrId == Constants.ETHEREUM_ID) {
            dataBaseySignHelper.updateETHWalletDialogPKShownInTableWallets(1);
        }else if (cryptoCurrId == Constants.BITCOIN_ID) {
            dataBaseySignHelper.updateBTCWalletDialogPKShownInTableWallets(1);
        }


        closeKeyboard();
        closeDialog();
    }

    public void closeDialog() {
        // Dismisses only while showing, so repeated calls after onCancel or a button tap have no
        // effect.
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }


    private void changeOnPrivateKeySaveDialog() {
        private_key.setFocusable(false);
        private_key.setFocusableInTouchMode(false);

        cancel_btn.setVisibility(View.VISIBLE);
        title.setText(context.getString(R.string.wallet_privatekey_to_wallet_dialog_text2));
        ok_btn.setText(context.getString(R.string.save));
        cancel_btn.setText(context.getString(R.string.no));
    }



    /**
     * Copies the given text to the clipboard and notifies the user.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the key as plain text under the label "privateKey"; the toast confirms
        // the copy.
        ClipData clip = ClipData.newPlainText("privateKey", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, getString(R.string.wallet_generated_copy_privatekey_dialog_text3), Toast.LENGTH_SHORT).show();
    }

    private int getContentView() {
        return R.layout.dialog_wallet_generated_copy_privatekey;
    }

    /**
     * onPrivateKeySave follows the OK button, onCancel a back-press cancel; the Cancel button
     * calls neither.
     */
    public interface dialogAction {
        void onPrivateKeySave();
        void onCancel();
    }
}
