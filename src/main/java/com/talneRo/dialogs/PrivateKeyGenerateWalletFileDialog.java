/*
 * Shows a dialog that asks for a private key in hex. It checks that the key leads to the wallet
 * address already stored in the local database. On a match it stores the key and passes the result
 * to the caller's dialogAction. Create the dialog with newInstance, because that sets the context,
 * currency id, callback and database helper that later steps read. For the Ethereum and YSign ids
 * the address is derived locally with web3j Credentials; for the Bitcoin id it comes from a
 * Retrofit call whose callback runs later. A mismatch clears the input and shows a red hint, and
 * the dialog stays open for another try.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.content.DialogInterface;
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

import com.talneRo.R;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.btcTransactionModels.BitcoinWalletCreateModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.ValidityChecker;

import org.web3j.crypto.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateKeyGenerateWalletFileDialog extends DialogFragment {

    public static final String TAG = PrivateKeyGenerateWalletFileDialog.class.getSimpleName();

    /**
     * Set only by newInstance. It is used for strings, toasts, the database helper and the API
     * clients, and it is null when the framework recreates the fragment.
     */
    private Context context;

    /**
     * Filled by ButterKnife.bind in onCreateView; the binding class sets these fields back to null
     * when it unbinds.
     */
    @BindView(R.id.private_key)
    EditText private_key;
    @BindView(R.id.create_new_wallet_btn)
    Button create_new_wallet_btn;
    @BindView(R.id.generate_wallet_btn)
    Button generate_wallet_btn;
    @BindView(R.id.cancel_btn)
    Button cancel_btn;
    @BindView(R.id.title)
    TextView title;

    /**
     * The caller's callback, told how the dialog ended: a matching ETH key, a matching BTC key, a
     * request for a new wallet, or cancel.
     */
    private dialogAction dialogAction;
    private DataBaseYSignDatasHelper dataBaseySignHelper;

    /**
     * Compared with the Constants ids to pick the title text and which check runs. An id matching
     * none of them is titled Ethereum, but the OK button then does nothing after validation.
     */
    private int cryptoCurrId;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * instances made this way lack the fields newInstance sets.
     */
    public PrivateKeyGenerateWalletFileDialog() {
    }

    /**
     * The fields are assigned directly rather than through arguments, so they do not survive
     * recreation; the database helper is created here from the given context.
     */
    public static PrivateKeyGenerateWalletFileDialog newInstance(Context context, int cryptoCurrId, dialogAction dialogAction) {
        PrivateKeyGenerateWalletFileDialog privateKeyGenerateWalletFileDialog = new PrivateKeyGenerateWalletFileDialog();
        privateKeyGenerateWalletFileDialog.context = context;
        privateKeyGenerateWalletFileDialog.dialogAction = dialogAction;
        privateKeyGenerateWalletFileDialog.cryptoCurrId = cryptoCurrId;
        privateKeyGenerateWalletFileDialog.dataBaseySignHelper = new DataBaseYSignDatasHelper(context);
        return privateKeyGenerateWalletFileDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }

        // The no-title feature must be requested before the dialog's content is set, so it comes
        // before inflating and returning the view.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        // Touching outside does nothing, so the buttons or the back key, which goes to onCancel,
        // are the ways to close the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        String cryptoCurrency;
        // Example: BITCOIN_ID yields "Bitcoin" in the title, and any id other than the three
        // listed falls back to "Ethereum".
        if (cryptoCurrId == Constants.YSIGN_ID || cryptoCurrId == Constants.ETHEREUM_ID) {
            cryptoCurrency = "Ethereum";
        } else if (cryptoCurrId == Constants.BITCOIN_ID) {
            cryptoCurrency = "Bitcoin";
        } else {
            cryptoCurrency = "Ethereum";
        }

        title.setText(String.format(context.getString(R.string.wallet_privatekey_to_wallet_dialog_text0), cryptoCurrency));
        // This listener is set by hand, while the generate and cancel buttons are wired through
        // @OnClick in the binding class; the caller is told before the keyboard and dialog close.
        create_new_wallet_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAction.onCreateNewWallet();
                closeKeyboard();
                closeDialog();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The back key closes the keyboard and dialog without telling dialogAction.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        closeKeyboard();
        closeDialog();
    }

    /**
     * Three checks run in order: the field must be filled, the trimmed text must be hex digits
     * only, then the currency id picks the local ETH check or the network BTC check. Example:
     * "ab12" passes, while "0xab12" fails on the "x" and shows the text3 message.
     */
    @OnClick(R.id.generate_wallet_btn)
    public void onOKButtonClicked() {
        String privateKey = private_key.getText().toString().trim();

        if (ValidityChecker.validateRequired(context, private_key)) {
            if (privateKey.matches("^[a-fA-F0-9]+$")) {
                if (cryptoCurrId == Constants.ETHEREUM_ID || cryptoCurrId == Constants.YSIGN_ID) {
                    generateETHWallet(privateKey);
                } else if (cryptoCurrId == Constants.BITCOIN_ID) {
                    generateBTCWallet(privateKey);
                }

            } else {
                AndroidUtils.informUser(context, R.string.wallet_privatekey_to_wallet_dialog_text3);
            }

        } else {
            AndroidUtils.informUser(context, R.string.toast_mandator_fields);
        }
    }

    /**
     * The keyboard is hidden in every case, but onCancelDialog and closing the dialog happen only
     * when a callback is set.
     */
    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {
        closeKeyboard();
        if (dialogAction != null) {
            dialogAction.onCancelDialog();
            closeDialog();
        }

    }

    /**
     * The isShowing check turns a second call after dismissal into a no-op; this relies on
     * getDialog() returning a dialog.
     */
    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    /**
     * Uses the host activity's content view token and calls getActivity() without a check, so the
     * fragment must be attached; that is why the network callback tests getActivity() first.
     */
    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    /**
     * Switches the dialog to a read-only save prompt: the key field stops taking focus, and the
     * title and buttons get the save and no texts.
     */
    private void changeOnPrivateKeySaveDialog() {
        private_key.setFocusable(false);
        private_key.setFocusableInTouchMode(false);
        title.setText(context.getString(R.string.wallet_privatekey_to_wallet_dialog_text2));
        generate_wallet_btn.setText(context.getString(R.string.save));
        cancel_btn.setText(context.getString(R.string.no));
    }

    /**
     * Derives the address from the key with web3j Credentials and compares it with the stored ETH
     * address. On a match it stores the key, sets the shown flag to 1, passes the credentials to
     * the caller, then closes.
     */
    private void generateETHWallet(String privateKey) {
        Credentials credentials = Credentials.create(privateKey);
        Log.e("creden getAddress", "getAddress; " + credentials.getAddress());
        Log.e("base getAddress", "getAddress; " + dataBaseySignHelper.getETHWalletAddressFromTableWallet());

        // The comparison ignores case, so a stored address that differs only in letter case still
        // matches.
        if (credentials.getAddress().equalsIgnoreCase(dataBaseySignHelper.getETHWalletAddressFromTableWallet())) {
            dataBaseySignHelper.updateETHWalletPrivateKeyTableWallets(privateKey);
            dataBaseySignHelper.updateETHWalletDialogPKShownInTableWallets(1);

            dialogAction.onGenerateETHOld(credentials);

            closeKeyboard();
            closeDialog();
        } else {
            // On a mismatch the wrong key is cleared so the red hint becomes visible, and the
            // dialog stays open.
            private_key.getText().clear();
            private_key.setHint(context.getString(R.string.wallet_privatekey_to_wallet_dialog_text1));
            private_key.setHintTextColor(context.getResources().getColor(R.color.red));
            AndroidUtils.informUser(context, R.string.wallet_privatekey_to_wallet_dialog_text1);
        }
    }

    /**
     * Sends the key to the Bitcoin API, which returns the wallet. The answer arrives on Retrofit's
     * callback after this method has returned, so the dialog may be closed by then.
     */
    private void generateBTCWallet(String privateKey) {
        Call<ResponseModel<BitcoinWalletCreateModel>> walletResponse = Api.getApiBitcoinClient(context).generateBtcAddress(privateKey);
        walletResponse.enqueue(new Callback<ResponseModel<BitcoinWalletCreateModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<BitcoinWalletCreateModel>> call, Response<ResponseModel<BitcoinWalletCreateModel>> response) {
                if (response.isSuccessful()) {
                    // Assumes that every successful response carries a body with data.
                    BitcoinWalletCreateModel btcWallet = response.body().getData();
                    // The address from the server is compared with the stored BTC address,
                    // ignoring case, just as in the ETH path.
                    if (btcWallet.getAddress().equalsIgnoreCase(dataBaseySignHelper.getBTCWalletAddressFromTableWallet())) {
                        dataBaseySignHelper.updateBTCWalletPrivateKeyTableWallets(privateKey);
                        dataBaseySignHelper.updateBTCWalletDialogPKShownInTableWallets(1);
                        dialogAction.onGenerateBTCOld(btcWallet);

                        // Unless the user closed the dialog while the answer was on its way.
                        if (getActivity() != null) {
                            closeKeyboard();
                            closeDialog();
                        }
                    } else {
                        private_key.getText().clear();
                        private_key.setHint(context.getString(R.string.wallet_privatekey_to_wallet_dialog_text1));
                        private_key.setHintTextColor(context.getResources().getColor(R.color.red));
                        AndroidUtils.informUser(context, R.string.wallet_privatekey_to_wallet_dialog_text1);
                    }


                } else {
                    // Reads the first parsed error. Status 10 first shows the add_contact_text7
                    // message and then the server-error message from onFailure; any other status
                    // shows only the server-error message.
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

            // Also called directly from onResponse with an empty Throwable, whose message is
            // logged as "null".
            @Override
            public void onFailure(Call<ResponseModel<BitcoinWalletCreateModel>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context, R.string.server_error);
            }
        });

    }

    @LayoutRes
    private int getContentView() {
        return R.layout.dialog_privatekey_to_create_wallet;
    }

    /**
     * Implemented by the host; each method matches one way the dialog ends.
     */
    public interface dialogAction {
        void onGenerateETHOld(Credentials credentials);
        void onGenerateBTCOld(BitcoinWalletCreateModel btcAddress);
        void onCreateNewWallet();
        void onCancelDialog();
    }
}
