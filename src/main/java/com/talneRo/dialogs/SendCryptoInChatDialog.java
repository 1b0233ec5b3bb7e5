/*
 * Shows a dialog where the user picks one of three wallet currencies by tapping its row, sees that
 * currency's balance, types an amount and confirms a send. newInstance stores the context, the
 * currency list and a callback, and onCreateView binds the views, selects entry 0 and adds a
 * watcher that colours the amount red when it is over the balance. switchCurrency writes the
 * chosen entry's addresses into the shared TransactionInputModel. onOKButtonClicked checks that
 * model and the amount against the balance before passing it and the currency id to the callback.
 * A tap on a row reads position 0, 1 or 2, so the list needs that many entries.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.models.TransactionInputModel;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ValidityChecker;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Locale;

import org.web3j.utils.Convert;

public class SendCryptoInChatDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "ConfirmTransactionDialog";

    @BindView(R.id.ysn_sign)
    ImageView ysn_sign;
    @BindView(R.id.eth_sign)
    ImageView eth_sign;
    @BindView(R.id.btc_sign)
    ImageView btc_sign;

    @BindView(R.id.ysn)
    LinearLayout ysn;
    @BindView(R.id.eth)
    LinearLayout eth;
    @BindView(R.id.btc)
    LinearLayout btc;

    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.amount)
    EditText amount;

    /**
     * Set only by newInstance, so a re-created instance has it null, which onCreateView checks
     * first.
     */
    private Context context;
    private ArrayList<WalletCurrencyModel> walletCurrencyList;
    private ButtonDialogAction buttonDialogAction;
    /**
     * Index into walletCurrencyList of the chosen currency; the amount watcher and the send check
     * both read the balance at this index.
     */
    private int selectedCurrPosition = 0;
    /**
     * Shared state: switchCurrency writes both addresses into it and onOKButtonClicked reads them,
     * adds the amount and hands the same object to the callback.
     */
    private TransactionInputModel transactionInputModel = new TransactionInputModel();

    public static SendCryptoInChatDialog newInstance(Context context, ArrayList<WalletCurrencyModel> walletCurrencyList, ButtonDialogAction buttonDialogAction) {

        SendCryptoInChatDialog dialog = new SendCryptoInChatDialog();
        dialog.buttonDialogAction = buttonDialogAction;
        dialog.context = context;
        dialog.walletCurrencyList = walletCurrencyList;
        // Both addresses start as empty strings so the trim and isEmpty calls in onOKButtonClicked
        // work even before a currency is selected.
        dialog.transactionInputModel.setFromAddress("");
        dialog.transactionInputModel.setToAddress("");

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // requestFeature must run before the dialog gets its content, so the title bar is
            // removed before inflating.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        final View view = inflater.inflate(getContentView(), container, false);

        // Fills the @BindView fields; every view access below depends on this having run.
        ButterKnife.bind(this, view);
        // Outside taps no longer close the dialog; the back key still cancels it.
        getDialog().setCanceledOnTouchOutside(false);

        ysn_sign.setImageResource(R.drawable.ic_ysign);
        eth_sign.setImageResource(R.drawable.ic_ethereum);
        btc_sign.setImageResource(R.drawable.ic_bitcoin);

            // At this point the model still holds the empty addresses set in newInstance.
            Log.e("address", "from ysn" + walletCurrencyList.get(0).getFromWalletAddress());
            Log.e("address", "to ysn" + walletCurrencyList.get(0).getToWalletAddress());
            Log.e("addressTRX", "from YSN" + transactionInputModel.getFromAddress());
            Log.e("addressTRX", "to YSN" + transactionInputModel.getToAddress());



        // Preselects the first row so the balance, code and addresses are filled before the user
        // taps anything.
        switchCurrency(0);
        amount.setSelection(amount.getText().length());

            // After switchCurrency(0) the model's from address is entry 0's only when that entry's
            // have_wallet is YES; otherwise it is empty.
            Log.e("address", "from YSN" + walletCurrencyList.get(0).getFromWalletAddress());
            Log.e("address", "to YSN" + walletCurrencyList.get(0).getToWalletAddress());
            Log.e("addressTRX", "from YSN" + transactionInputModel.getFromAddress());
            Log.e("addressTRX", "to YSN" + transactionInputModel.getToAddress());


        ysn.setOnClickListener(this);
        eth.setOnClickListener(this);
        btc.setOnClickListener(this);

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and a lone "." are skipped because parseDouble throws on both; in
                // those cases the colour stays as it was.
                if (!s.toString().equals("") && !s.toString().equals(".")){
                    // The 0.0001 margin turns an amount equal to the balance red: with balance
                    // 2.0, input "2" gives 2.0001 > 2.0 (red), while "1.5" gives 1.5001 (black).
                    if (Double.parseDouble(s.toString())+0.0001 > walletCurrencyList.get(selectedCurrPosition).getCurrency_balance_crypto()){

                        amount.setTextColor(getResources().getColor(R.color.red));


                    } else {

                        amount.setTextColor(getResources().getColor(R.color.black));

                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Checks run in order (field filled, both addresses present, addresses differ, amount above
     * zero, balance covers the total), and the first failing check shows its own message. Only
     * when all pass is the dialog closed and the callback called.
     */
    @OnClick(R.id.send_btn)
    public void onOKButtonClicked() {

        if (ValidityChecker.validateRequired(context, amount)) {

            // An empty from address means switchCurrency found no usable wallet for the selected
            // entry; the else branch tells the two empty cases apart.
            if (!transactionInputModel.getFromAddress().trim().isEmpty() && !transactionInputModel.getToAddress().isEmpty()) {

                // Sending to the same address as the sender is refused.
                if (!transactionInputModel.getFromAddress().trim().equals(transactionInputModel.getToAddress().trim())) {

                    // A lone "." (which the decimal field allows) is no amount; Double.valueOf throws on it.
                    if (!amount.getText().toString().trim().equals(".") && Double.valueOf(amount.getText().toString().trim()) > 0) {

                        // total needed = amount + 1% fee + gas limit * gas price + fixed reserve
                        BigInteger amountValue = Convert.toWei(amount.getText().toString().trim(), Convert.Unit.ETHER).toBigInteger();
                        // The fee is 1% of the typed amount, e.g. "2" gives 0.02 ether, converted
                        // to wei.
                        BigInteger feesValue = Convert.toWei(String.valueOf((Double.valueOf(amount.getText().toString().trim()) * 1)/100), Convert.Unit.ETHER).toBigInteger();
                        // The gas limit is scaled by 1000 (KWEI) and the price by 10^9 (GWEI)
                        // before multiplying, giving the gas cost in wei.
                        BigInteger limitValue = Convert.toWei(Constants.TRANSACTION_GAS_LIMIT, Convert.Unit.KWEI).toBigInteger().multiply(Convert.toWei(Constants.TRANSACTION_GAS_PRICE, Convert.Unit.GWEI).toBigInteger());
                        BigInteger totalValue = amountValue.add(feesValue).add(limitValue).add(new BigInteger("100000000000000"));
                        // Back to ether as a BigDecimal so it can be compared with the double
                        // balance.
                        BigDecimal totalEther = Convert.fromWei(String.valueOf(totalValue), Convert.Unit.ETHER);

                        // Locale.ROOT keeps a dot as the decimal mark so Double.valueOf can parse
                        // the formatted total. The balance must exceed that total plus 0.0001: for
                        // amount 1 it must be above 1.01 plus gas, reserve and 0.0001.
                        if (walletCurrencyList.get(selectedCurrPosition).getCurrency_balance_crypto() >  Double.valueOf(String.format(Locale.ROOT,AndroidUtils.setNumberOfDecimalPlaces(totalEther), totalEther)) + 0.0001) {

                            // The amount is stored as the trimmed text the user typed, not as the
                            // wei value computed above.
                            transactionInputModel.setAmount(amount.getText().toString().trim());
                            closeKeyboard();
                            // With no callback set, nothing further happens and the dialog stays
                            // open without a message.
                            if (buttonDialogAction != null) {
                                closeDialog();
                                buttonDialogAction.onOKButtonClicked(transactionInputModel, walletCurrencyList.get(selectedCurrPosition).getId());
                            }

                        }
                        else
                                AndroidUtils.informUser(context, R.string.chat_dialog_send_transaction_text5);

                    }else
                        AndroidUtils.informUser(context, R.string.wallet_send_text11);

                }else
                    AndroidUtils.informUser(context, R.string.wallet_send_text10);

            } else {
                if (transactionInputModel.getFromAddress().trim().isEmpty())
                    AndroidUtils.informUser(context, R.string.chat_dialog_send_transaction_text3);
                else
                    AndroidUtils.informUser(context, R.string.chat_dialog_send_transaction_text4);


            }
        } else
            AndroidUtils.informUser(context, R.string.toast_mandator_fields);
    }

    /**
     * Dismisses only while the dialog is showing, so repeated calls after it closes do nothing.
     */
    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    /**
     * The to address is always taken from the entry; the from address is copied only when
     * have_wallet is YES and is cleared otherwise, which makes a later send fail at the address
     * check.
     */
    public void switchCurrency(int position){
        selectedCurrPosition = position;

        transactionInputModel.setToAddress(walletCurrencyList.get(position).getToWalletAddress());

        switch (walletCurrencyList.get(position).getHave_wallet())
        {
            case Constants.YES:
                balance.setText(AndroidUtils.trimAndRoundDecimalForWallet(walletCurrencyList.get(position).getCurrency_balance_crypto()));
                selected.setText(walletCurrencyList.get(position).getCode());
                transactionInputModel.setFromAddress(walletCurrencyList.get(position).getFromWalletAddress());
                break;
            case Constants.YES_NEED_GENERATE:
                balance.setText(context.getString(R.string.chat_text13));
                transactionInputModel.setFromAddress("");

                break;
            // Covers any have_wallet value other than YES and YES_NEED_GENERATE.
            default:
                balance.setText(context.getString(R.string.chat_text12));
                transactionInputModel.setFromAddress("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ysn){
            switchCurrency(0);
        } else if (v == eth){
            switchCurrency(1);
        } else if (v == btc){
            switchCurrency(2);
        }
    }

    /**
     * Uses the host activity's content window token, so the fragment must still be attached or
     * getActivity returns null.
     */
    protected void closeKeyboard() {
        InputMethodManager methodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        methodManager.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    private int getContentView() {
        return R.layout.dialog_send_crypto_in_chat;
    }

    /**
     * Receives the filled model (both addresses plus the amount text) and the id of the selected
     * currency entry.
     */
    public interface ButtonDialogAction {
        void onOKButtonClicked(TransactionInputModel transactionInputModel, int currencyId);
    }
}
