/*
 * Shows a transaction for the user to confirm before it is sent. newInstance keeps the caller's
 * ConfirmTransactionModel and callback on the fragment and creates an empty TransactionInputModel.
 * onCreateView binds the views, copies the addresses, amounts, fiat values and currency symbol
 * into them, and fills the input model from the same source. Confirm dismisses and hands that
 * input model to the callback, while cancel only dismisses. Because the input model is filled
 * during onCreateView, the callback sees populated data only after the view has been created.
 */
package com.talneRo.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.models.ConfirmTransactionModel;
import com.talneRo.models.TransactionInputModel;

public class ConfirmTransactionDialog extends DialogFragment {

    public static final String TAG = "ConfirmTransactionDialog";
    /**
     * Caller-supplied listener that receives the filled input model on confirm.
     */
    private ConfirmTransactionDialog.ButtonDialogAction buttonDialogAction;
    private Context context;
    private ConfirmTransactionModel confirmTransactionModel;
    /**
     * Carries only the from address, to address and crypto amount; the fiat and maximum-total
     * values are shown but not passed on.
     */
    private TransactionInputModel transactionInputModel;


    @BindView(R.id.my_wallet_addres)
    TextView my_wallet_addres;
    @BindView(R.id.to_wallet_addres)
    TextView to_wallet_addres;
    @BindView(R.id.amount_crypto)
    TextView amount_crypto;
    @BindView(R.id.amount_symbol)
    TextView amount_symbol;
    @BindView(R.id.amount_fiat)
    TextView amount_fiat;
    @BindView(R.id.max_total_crypto)
    TextView max_total_crypto;
    @BindView(R.id.max_total_symbol)
    TextView max_total_symbol;
    @BindView(R.id.max_total_fiat)
    TextView max_total_fiat;


    public ConfirmTransactionDialog() {
    }

    public static ConfirmTransactionDialog newInstance(Context context, ConfirmTransactionModel confirmTransactionModel,
                                                       ConfirmTransactionDialog.ButtonDialogAction buttonDialogAction) {
        ConfirmTransactionDialog dialog = new ConfirmTransactionDialog();
        dialog.buttonDialogAction = buttonDialogAction;
        dialog.context = context;
        dialog.confirmTransactionModel = confirmTransactionModel;
        // Created fresh for each dialog, so two dialogs never share one input model.
        dialog.transactionInputModel = new TransactionInputModel();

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
        // The no-title feature must be requested before the window gets content, so this precedes
        // inflation.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        // Touching outside does nothing here, so the user has to choose confirm, cancel or back.
        getDialog().setCanceledOnTouchOutside(false);
        this.my_wallet_addres.setText(confirmTransactionModel.getFromAddress());
        this.to_wallet_addres.setText(confirmTransactionModel.getToAddress());
        this.amount_crypto.setText(confirmTransactionModel.getAmountCrypto());
        this.amount_fiat.setText(confirmTransactionModel.getAmountFiat());
        this.max_total_crypto.setText(confirmTransactionModel.getMaxTotalCrypto());
        this.max_total_fiat.setText(confirmTransactionModel.getMaxTotalFiat());
        // The same currency string labels both the amount and the maximum total, so both figures
        // read in one unit.
        this.amount_symbol.setText(confirmTransactionModel.getCryptoCurrency());
        this.max_total_symbol.setText(confirmTransactionModel.getCryptoCurrency());
        // The values come from the same model that is displayed, so what the callback receives
        // matches what the user confirmed.
        this.transactionInputModel.setFromAddress(confirmTransactionModel.getFromAddress());
        this.transactionInputModel.setToAddress(confirmTransactionModel.getToAddress());
        this.transactionInputModel.setAmount(confirmTransactionModel.getAmountCrypto());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @OnClick(R.id.confirm_btn)
    public void onOKButtonClicked() {
        // With no callback the confirm button only hides the keyboard and the dialog stays open.
        closeKeyboard();
        if (buttonDialogAction != null) {
            // Dismissed first so the listener can start the send or show another dialog without
            // this one in front.
            closeDialog();
            buttonDialogAction.onOKButtonClicked(transactionInputModel);

        }
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {
        closeKeyboard();
        closeDialog();

    }


    public void closeDialog() {
        // The isShowing check keeps a late click from dismissing an already closed dialog.
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        // getActivity must be non-null here, so these calls need the fragment to still be attached
        // to its activity.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }


    private int getContentView() {
        return R.layout.dialog_confirm_transaction;
    }

    public interface ButtonDialogAction {
         void onOKButtonClicked(TransactionInputModel transactionInputModel);
    }
}
