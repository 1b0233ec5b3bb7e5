/*
 * Shows one wallet transaction passed in through the Intent extras "currency", "transaction" and,
 * for the YSign token, "feeCurrency". setView fills the bound layout. It picks the icon, sign,
 * colour and formatting from the currency id, and compares the sender with the wallet address
 * stored in the local database to decide between an outgoing and an incoming transfer. The static
 * helpers turn wei strings into ether and gwei text. They also compute the fee from gas used times
 * gas price and convert amounts to a fiat estimate. Touch listeners on the hash and address fields
 * copy their text to the clipboard, and the details button shows or hides an extra panel.
 */
package com.talneRo.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.talneRo.R;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityWalletTransactionDetailsBinding;
import com.talneRo.models.HistoryTransactionModel;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;

import java.math.BigInteger;
import java.util.Locale;

import org.web3j.utils.Convert;

public class WalletTransactionDetailsActivity extends BaseToolbarAppActivity implements View.OnClickListener {
    protected ActivityWalletTransactionDetailsBinding binding;
    /**
     * walletCurrencyFee is only assigned for the YSign token, whose fee is shown in that currency
     * rather than in walletCurrency.
     */
    private WalletCurrencyModel walletCurrency, walletCurrencyFee;
    private HistoryTransactionModel transactionModel;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into the base activity's content frame and attached at once, so
        // the toolbar from the base class stays around it.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_wallet_transaction_details, bindingBase.contentFrame, true);

        //set header
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.wallet_transaction_details_title));
        }


        dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);
        binding.moreDetailsBtn.setOnClickListener(this);

        setView();

        // These listeners are set after setView has filled the fields, and they read the field
        // text at touch time, so they always copy what is currently shown.
        setCopy(binding.transactionHash, getString(R.string.wallet_settings_text4), getString(R.string.wallet_transaction_details_text11));
        setCopy(binding.fromWalletAddres, getString(R.string.wallet_settings_text4), getString(R.string.address));
        setCopy(binding.toWalletAddres, getString(R.string.wallet_settings_text4), getString(R.string.address));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    private void setView() {
        // Both extras must be Serializable models put in by the caller under these exact keys; a
        // missing one leads to the error branch below.
        walletCurrency = (WalletCurrencyModel) getIntent().getSerializableExtra("currency");
        transactionModel = (HistoryTransactionModel) getIntent().getSerializableExtra("transaction");

        if (walletCurrency == null || transactionModel == null) {
            AndroidUtils.informUser(this, R.string.server_error);
            finish();
        } else {

            // the token's fee is paid in a separate currency
            if (walletCurrency.getId() == Constants.YSIGN_ID) {
                walletCurrencyFee = (WalletCurrencyModel) getIntent().getSerializableExtra("feeCurrency");
            }
            binding.currencyName.setText(walletCurrency.getName() + " (" + walletCurrency.getCode() + ")");

            binding.transactionHash.setText(transactionModel.getHash());
            binding.fromWalletAddres.setText(transactionModel.getFrom());
            binding.toWalletAddres.setText(transactionModel.getTo());
            binding.date.setText(AndroidUtils.getChatDateTimeStringMillisec(this, transactionModel.getTimeStamp()));
            binding.confirmations.setText(transactionModel.getConfirmations());
            binding.blockNumber.setText(transactionModel.getBlockNumber());


            // Id 3 leaves nonce, gas limit, gas used and transaction index as the layout has them.
            // calculateGasUsedPercent throws if gas is zero or either string is not numeric.
            if (walletCurrency.getId() != Constants.BITCOIN_ID) {
                binding.nonce.setText(transactionModel.getNonce());
                binding.gasLimit.setText(transactionModel.getGas());
                binding.gasUsed.setText(calculateGasUsedPercent(transactionModel.getGas(), transactionModel.getGasUsed()));
                binding.transactionIndex.setText(transactionModel.getTransactionIndex());
            }

            switch (walletCurrency.getId()) {
                case Constants.YSIGN_ID:  //YSign
                    // Token transfers are checked against the stored ETH wallet address, so YSign
                    // and ETH share the same direction test.
                    String ysnWalletAddress = dataBaseYSignHelper.getETHWalletAddressFromTableWallet();

                    binding.currencySymbol.setImageResource(R.drawable.ic_ysign);
                    binding.transactionSymbol.setImageResource(R.drawable.ic_transaction_contract);

                    // The token amount is scaled by 10^18 like ether, e.g. "2500000000000000000"
                    // becomes "2.5".
                    String valueYSign = weiToEth(transactionModel.getValue());
                    // Addresses are compared case-insensitively because hex addresses may arrive
                    // in mixed case; a sender equal to the own address means money went out, shown
                    // with "-" in dark gray, otherwise "+" in turquoise.
                    if (transactionModel.getFrom().toLowerCase().equals(ysnWalletAddress.toLowerCase())) {
                        binding.value.setText("-" + valueYSign + " " + walletCurrency.getCode());
                        binding.value.setTextColor(getResources().getColor(R.color.dark_gray));
                    } else {
                        binding.value.setText("+" + valueYSign + " " + walletCurrency.getCode());
                        binding.value.setTextColor(getResources().getColor(R.color.turquoise));
                    }
                    binding.gasPrice.setText(calculateGasPrice(transactionModel.getGasPrice(), walletCurrencyFee));
                    binding.transactionFee.setText(calculateTransactionFee(transactionModel.getGasUsed(), transactionModel.getGasPrice(), walletCurrencyFee));

                    binding.inputDataLy.setVisibility(View.GONE);
                    break;
                case Constants.ETHEREUM_ID:  //ETH
                    String ethWalletAddress = dataBaseYSignHelper.getETHWalletAddressFromTableWallet();

                    binding.currencySymbol.setImageResource(R.drawable.ic_ethereum);

                    String eth = weiToEth(transactionModel.getValue());
                    if (transactionModel.getFrom().toLowerCase().equals(ethWalletAddress.toLowerCase())) {
                        // An input of "0x" means the transaction carries no call data, so it is a
                        // plain transfer with an in or out icon; any other input marks a contract
                        // call.
                        if (transactionModel.getInput().toLowerCase().equals("0x"))

                            binding.transactionSymbol.setImageResource(R.drawable.ic_transaction_out);

                        else
                            binding.transactionSymbol.setImageResource(R.drawable.ic_transaction_contract);

                        binding.value.setTextColor(getResources().getColor(R.color.dark_gray));
                        binding.value.setText("-" + eth + " " + walletCurrency.getCode());
                    } else {
                        if (transactionModel.getInput().toLowerCase().equals("0x"))
                            binding.transactionSymbol.setImageResource(R.drawable.ic_transaction_in);
                        else

                            binding.transactionSymbol.setImageResource(R.drawable.ic_transaction_contract);

                        binding.value.setTextColor(getResources().getColor(R.color.turquoise));
                        binding.value.setText("+" + eth + " " + walletCurrency.getCode());
                    }

                    binding.gasPrice.setText(calculateGasPrice(transactionModel.getGasPrice(), walletCurrency));
                    binding.transactionFee.setText(calculateTransactionFee(transactionModel.getGasUsed(), transactionModel.getGasPrice(), walletCurrency));

                    // The fiat estimate is the dollar price times the amount divided by
                    // getRateUsdEu, with two decimals in Locale.ROOT so the decimal separator is
                    // always a dot. For example, 2000 × 0.5 / 1.0 gives "≈(1000.00" followed by
                    // the showing currency.
                    binding.valueInFiat.setText("≈(" + String.format(Locale.ROOT, "%.2f", walletCurrency.getValue_in_us_dollars() * Double.parseDouble(eth) / walletCurrency.getRateUsdEu()) + walletCurrency.getShowingCurrency() + ")");
                    binding.inputData.setText(transactionModel.getInput());

                    // Only the exact string "1" marks a failed transaction; INVISIBLE rather than
                    // GONE keeps the layout spacing the same either way.
                    if (transactionModel.getIsError().equals("1")) {
                        binding.transactionError.setVisibility(View.VISIBLE);
                    } else
                        binding.transactionError.setVisibility(View.INVISIBLE);
                    break;
                case Constants.BITCOIN_ID:  //btc
                    dataBaseYSignHelper.getBTCWalletAddressFromTableWallet();
                    binding.currencySymbol.setImageResource(R.drawable.ic_bitcoin);

                    // Bitcoin values are shown as received, with no unit conversion, unlike the
                    // wei-based currencies above.
                    String value = transactionModel.getValue();

                    // Only the categories "sent" and "received" are handled; any other category
                    // leaves the value text and the transaction icon as the layout has them.
                    if (transactionModel.getCategory().toLowerCase().equals("sent")) {
                        binding.transactionSymbol.setImageResource(R.drawable.ic_transaction_out);
                        binding.value.setTextColor(getResources().getColor(R.color.dark_gray));
                        binding.value.setText("-" + value + " " + walletCurrency.getCode());
                    } else if (transactionModel.getCategory().toLowerCase().equals("received")) {
                        binding.transactionSymbol.setImageResource(R.drawable.ic_transaction_in);
                        binding.value.setTextColor(getResources().getColor(R.color.turquoise));
                        binding.value.setText("+" + value + " " + walletCurrency.getCode());
                    }

                    binding.transactionFee.setText(transactionModel.getFee() + " " + walletCurrency.getCode() + " ≈(" + String.format(Locale.ROOT, "%.2f", walletCurrency.getValue_in_us_dollars() * Double.parseDouble(transactionModel.getFee()) / walletCurrency.getRateUsdEu()) + walletCurrency.getShowingCurrency() + ")");

                    binding.valueInFiat.setText("≈(" + String.format(Locale.ROOT, "%.2f", walletCurrency.getValue_in_us_dollars() * Double.parseDouble(value) / walletCurrency.getRateUsdEu()) + walletCurrency.getShowingCurrency() + ")");

                    binding.inputData.setText(transactionModel.getInput());

                    binding.transactionError.setVisibility(View.INVISIBLE);

                    // Bitcoin has no gas, nonce or input details, so the Ethereum-only block of
                    // the details panel is hidden.
                    binding.moreDetailsEthLy.setVisibility(View.GONE);
                    break;
                case Constants.EOS_ID:  //eos
                    binding.currencySymbol.setImageResource(R.drawable.ic_eos);
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void onClick(View view) {
        if (view == binding.moreDetailsBtn) {
            // The panel toggles between VISIBLE and GONE and the button label swaps with it; an
            // INVISIBLE panel matches neither branch and the click does nothing.
            if (binding.moreDetailsLy.getVisibility() == View.VISIBLE) {
                binding.moreDetailsBtn.setText(getString(R.string.wallet_transaction_details_text12));
                binding.moreDetailsLy.setVisibility(View.GONE);
            } else if (binding.moreDetailsLy.getVisibility() == View.GONE) {
                binding.moreDetailsBtn.setText(getString(R.string.wallet_transaction_details_text13));
                binding.moreDetailsLy.setVisibility(View.VISIBLE);
            }
        }
    }


    private void copyToClipboard(String text, String copiedMessage, String copiedLabel) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The label becomes the clip's description, while the toast tells the user what was
        // copied.
        ClipData clip = ClipData.newPlainText(copiedLabel, text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, copiedMessage, Toast.LENGTH_SHORT).show();
    }

    private static String weiToEth(String value) {
        // stripTrailingZeros removes padding from the 18-digit scale, and toPlainString prevents
        // exponent notation such as 2E-8. For example, 20000000000 wei becomes "0.00000002".
        return Convert.fromWei(value, Convert.Unit.ETHER).stripTrailingZeros().toPlainString();
    }


    public static String calculateTransactionFee(String gasUsed, String gasPrice, WalletCurrencyModel walletCurrency) {
        // The fee is computed in exact integers before any conversion. For example, 21000 gas used
        // × 20000000000 wei gives 420000000000000 wei, which becomes "0.00042" followed by the
        // currency code and its fiat estimate.
        BigInteger feeInWei = new BigInteger(gasUsed).multiply(new BigInteger(gasPrice));
        String feeInEth = weiToEth(String.valueOf(feeInWei));
        // Double.parseDouble works on the plain string from weiToEth because that string never
        // uses exponent notation.
        return feeInEth + " " + walletCurrency.getCode() + " ≈(" + String.format(Locale.ROOT, "%.2f", walletCurrency.getValue_in_us_dollars() * Double.parseDouble(feeInEth) / walletCurrency.getRateUsdEu()) + walletCurrency.getShowingCurrency() + ")";
    }


    public static String calculateGasPrice(String gasPrice, WalletCurrencyModel walletCurrency) {
        String priceInEth = weiToEth(gasPrice);
        // The same wei amount is shown in both units. For example, 20000000000 wei gives
        // "0.00000002 CODE  (20 GWEI)", with the unit name taken from the web3j enum.
        String priceInGwei = Convert.fromWei(gasPrice, Convert.Unit.GWEI).stripTrailingZeros().toPlainString();
        return priceInEth + " " + walletCurrency.getCode() + "  (" + priceInGwei + " " + Convert.Unit.GWEI.name() + ")";
    }


    public static String calculateGasUsedPercent(String gas, String gasUsed) {
        // The multiplication comes before the integer division so the percentage keeps its whole
        // part, and any fraction is truncated. For example, 21000 used of 25000 gives 2100000 /
        // 25000 = 84, shown as "21000 (84%)", while 1 of 3 gives 33.
        BigInteger percent = new BigInteger(gasUsed).multiply(new BigInteger("100")).divide(new BigInteger(gas));
        return gasUsed + " (" + percent.toString() + "%)";
    }


    // copies the text when the touch is released over the right-hand drawable
    private void setCopy(TextView textView, String toastMessage, String label) {
        // Index 2 of getCompoundDrawables is the right-hand drawable. With a 300-pixel-wide view
        // and a 48-pixel icon, a release at x of 252 or more copies the text and consumes the
        // event. Any other touch returns false, so normal handling continues.
        textView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (textView.getWidth() - textView.getCompoundDrawables()[2].getBounds().width())) {
                    copyToClipboard(textView.getText().toString(), toastMessage, label);
                    return true;
                }
            }
            return false;
        });
    }

}
