/*
 * Converts an amount typed by the user into a token amount at a fixed rate and warns when that
 * amount exceeds a wallet balance. newInstance must supply the context and the currency list,
 * because the balance comes from the list's entry at index 1. Each edit of eth_amount passes
 * through the text watcher. The watcher recolours both fields, toggles the warning and rewrites
 * the token text. The confirm button only shows a message, hides the keyboard and closes the
 * dialog.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Locale;

import static android.content.Context.INPUT_METHOD_SERVICE;

public class BuyYsnTokensDialog extends DialogFragment {
    public static final String TAG = "BuyYsnTokensDialog";

    @BindView(R.id.eth_amount)
    EditText eth_amount;

    @BindView(R.id.tokens_amount)
    TextView tokens_amount;

    @BindView(R.id.warning)
    TextView warning;

    private Context context;
    private DataBaseYSignDatasHelper dataBaseySignHelper;
    /**
     * Read again on every text change, so it must keep at least two entries while the dialog is
     * open.
     */
    private ArrayList<WalletCurrencyModel> walletCurrencyList;

    /**
     * The currency list is held by reference, and the balance check later reads its entry at index
     * 1 (ETH).
     */
    public static BuyYsnTokensDialog newInstance(Context context, ArrayList<WalletCurrencyModel> walletCurrencyList) {
        BuyYsnTokensDialog buyYsnTokensDialog = new BuyYsnTokensDialog();
        buyYsnTokensDialog.context = context;
        buyYsnTokensDialog.dataBaseySignHelper = new DataBaseYSignDatasHelper(context);
        buyYsnTokensDialog.walletCurrencyList = walletCurrencyList;
        return buyYsnTokensDialog;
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

        // Only afterTextChanged does work; it runs once per edit with the full current text.
        eth_amount.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            public void afterTextChanged(Editable s) {
                // Skips parsing for "" and a lone ".", because Double.parseDouble throws on both.
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    // An amount equal to the balance counts as affordable; only a strictly greater
                    // amount turns red.
                    if (Double.parseDouble(s.toString()) > walletCurrencyList.get(1).getCurrency_balance_crypto()) {
                        tokens_amount.setTextColor(getResources().getColor(R.color.red));
                        eth_amount.setTextColor(getResources().getColor(R.color.red));
                        warning.setVisibility(View.VISIBLE);
                    } else {
                        tokens_amount.setTextColor(getResources().getColor(R.color.black));
                        eth_amount.setTextColor(getResources().getColor(R.color.black));
                        warning.setVisibility(View.INVISIBLE);
                    }


                    // fixed rate from the entered amount to tokens
                    tokens_amount.setText(String.format(Locale.ROOT, "%.2f", Double.parseDouble(s.toString()) * 1250.47));
                } else tokens_amount.setText("");
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * Nothing is stored or sent from here; the click ends with the dialog dismissed.
     */
    @OnClick(R.id.confirm_btn)
    public void onOKButtonClicked() {
        AndroidUtils.informUserMessage(context, "conirm");
        closeKeyboard();
        closeDialog();
    }


    /**
     * Dismisses only while showing, so a second call does nothing.
     */
    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    /**
     * Hides the keyboard using the activity's content window token, so the fragment must still be
     * attached.
     */
    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    private @LayoutRes
    int getContentView() {
        return R.layout.dialog_buy_tokens;
    }
}
