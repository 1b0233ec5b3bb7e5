/*
 * Asks whether to create a wallet for the coin given by courId. newInstance stores the context,
 * coin id and callback on the fragment. onCreateView binds the title and both buttons and writes
 * the coin's display name into the title text. The create button passes the coin id to the
 * callback and then dismisses. The cancel button notifies the callback and dismisses, and
 * cancelling with back hides the keyboard and dismisses without any callback.
 */
package com.talneRo.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.utils.Constants;

public class CreateWalletDialog extends DialogFragment {

    public static final String TAG = "CreateWalletDialog";
    private CreateWalletDialog.dialogAction dialogAction;
    private Context context;
    /**
     * Coin id compared against Constants; it selects the name shown in the title and is passed
     * back unchanged when the user chooses to create.
     */
    private int courId;



    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.create_wallet_btn)
    Button create_wallet_btn;
    @BindView(R.id.cancel_btn)
    Button cancel_btn;

    public static CreateWalletDialog newInstance(Context context, int courId, CreateWalletDialog.dialogAction dialogAction) {
        CreateWalletDialog dialog = new CreateWalletDialog();
        dialog.context = context;
        dialog.courId = courId;
        dialog.dialogAction = dialogAction;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        getDialog().setCanceledOnTouchOutside(false);

        // Any id other than the Bitcoin and Eos constants keeps this default, so an unrecognised
        // id such as 99 titles the dialog as Ethereum.
        String coinname = "Ethereum";
          switch (courId){
              case Constants.BITCOIN_ID:
                  coinname =  "Bitcoin";
                  break;
              case Constants.EOS_ID:
                  coinname = "Eos";
                  break;
          }

        // The coin name is substituted into the title string's format placeholder.
        title.setText(String.format(getString(R.string.wallet_create_new_wallet_dialog_text0), coinname));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // By the time onCancel runs the dialog is usually already closing, so the isShowing check
        // in closeDialog keeps the dismiss from repeating.
        super.onCancel(dialogInterface);
        closeKeyboard();
        closeDialog();
    }

    @OnClick(R.id.create_wallet_btn)
    public void onOKButtonClicked() {
        // Here the callback runs before the dialog closes, the reverse of the order in the cancel
        // handler.
        dialogAction.onCreateNewWallet(courId);
        closeKeyboard();
        closeDialog();
    }


    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {
        closeKeyboard();
        // Without a callback the cancel button only hides the keyboard and leaves the dialog open.
        if (dialogAction != null) {
            dialogAction.onCancelDialog();
            closeDialog();
        }
    }

    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        // Uses the window token of the activity's content view, so the fragment must be attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    private int getContentView() {
        return R.layout.dialog_create_wallet;
    }

    public interface dialogAction {
        void onCreateNewWallet(int couId);
        void onCancelDialog();
    }
}
