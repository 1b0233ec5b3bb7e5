/*
 * Shows the wallet's security words in a dialog that lets the user copy them by tapping the text's
 * right-hand drawable, and records the phrase as confirmed. Only an instance built by newInstance
 * works: it stores the context, callback, database helper and words in fields that onCreateView
 * and the handlers read. Both buttons write the confirmed flag through the database helper, call
 * dialogAction.onOkClicked and dismiss. Backing out of the dialog instead finishes the hosting
 * WalletActivity.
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
import com.talneRo.activities.WalletActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;

public class WalletSecurityWordsDialog  extends DialogFragment {
    public static final String TAG = "WalletSecurityWordsDialog";
    private dialogAction dialogAction;
    private String securityWordsString;
    private DataBaseYSignDatasHelper dataBaseySignHelper;

    @BindView(R.id.security_words)
    TextView security_words;
    @BindView(R.id.ok_btn)
    Button ok_btn;
    @BindView(R.id.cancel_btn)
    Button cancel_btn;
    @BindView(R.id.title)
    TextView title;

    private Context context;
    /**
     * Single callback, fired by both buttons right after the confirmed flag has been written.
     */
    public interface dialogAction{
        void onOkClicked();
    }

    /**
     * Create a new instance of this fragment
     */
    public static WalletSecurityWordsDialog newInstance(Context context, String securityWordsString, dialogAction dialogAction) {
        // State is kept in plain fields rather than the arguments Bundle, so only an instance
        // built here carries it.
        WalletSecurityWordsDialog fragment = new WalletSecurityWordsDialog();
        fragment.context = context;
        fragment.dialogAction = dialogAction;
        fragment.dataBaseySignHelper = new DataBaseYSignDatasHelper(context);
        fragment.securityWordsString = securityWordsString;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        if(window!=null) {
            // A window feature must be requested before the dialog's content is installed, which
            // DialogFragment does after onCreateView returns, so this has to happen here.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getContentView(), container, false);
        // Fills security_words, the two buttons and title, and wires the two @OnClick handlers;
        // the views are used just below, so binding must come first.
        ButterKnife.bind(this, view);
        // Outside touches are ignored, but the back key still cancels the dialog and so reaches
        // onCancel.
        getDialog().setCanceledOnTouchOutside(false);

        security_words.setText(securityWordsString);


        // Treats a finger lift over the right-hand compound drawable as a copy request; any other
        // touch is left to the TextView.
        security_words.setOnTouchListener((v, event) -> {
            final int DRAWABLE_RIGHT = 2;

            if(event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the right drawable (order left, top, right,
                // bottom). Example: right edge at 1000 and a 64-wide icon copies when rawX is 936
                // or more; returning true consumes the event.
                if(event.getRawX() >= (security_words.getRight() - security_words.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    copyToClipboard(security_words.getText().toString());
                    return true;
                } else {
                    return false;
                }
            }else {
                return false;
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Cancelling closes the whole wallet screen, so the context given to newInstance must be a
     * WalletActivity for this cast to hold.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        ((WalletActivity) context).finish();
    }

    @OnClick(R.id.ok_btn)
    public void onOKButtonClicked() {
        // The flag is written before the callback so the caller already sees the phrase as
        // confirmed.
        dataBaseySignHelper.updateSecurityPhraseConfirmedInTableWallets(1);
        dialogAction.onOkClicked();
        closeKeyboard();
        closeDialog();
    }

    /**
     * Runs the same database write and callback as the OK path, but only after the dialog is
     * dismissed.
     */
    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {
        closeKeyboard();
        closeDialog();
        dataBaseySignHelper.updateSecurityPhraseConfirmedInTableWallets(1);
        dialogAction.onOkClicked();
    }

    public void closeDialog() {
        // The isShowing check makes a second call a no-op instead of dismissing twice.
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard through the window token of the activity's content root; flag 0
        // asks for no special hiding behaviour.
        inputManager.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    //========================================================================================================================================
    // copyToClipboard()
    //========================================================================================================================================
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label comes from a string resource; its content is the words exactly as shown
        // in the TextView.
        ClipData clip = ClipData.newPlainText(getString(R.string.wallet_security_random_words_dialog_text1), text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, getString(R.string.wallet_settings_text4), Toast.LENGTH_SHORT).show();
    }

    private int getContentView() {
        return R.layout.dialog_wallet_security_random_words;
    }
}
