/*
 * Shows one wallet currency's balance, price and 24-hour change, lets the user enter a recipient
 * and an amount, and lists that wallet's outgoing transactions. onCreate inflates the layout,
 * calls setView and attaches a watcher that recomputes the fiat value and a maximum total as the
 * amount is typed. setView reads the currency from the intent, picks the own address and history
 * request by currency id, then builds the adapter over the shared transactionsList, which the
 * asynchronous callbacks later fill and announce. Pulling to refresh reruns setView. sendBtnClick
 * checks the inputs and opens a confirmation dialog whose OK button returns the transaction to the
 * caller.
 */
package com.talneRo.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Lists;
import com.talneRo.R;
import com.talneRo.adapters.WalletSendAdapter;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityWalletSendBinding;
import com.talneRo.dialogs.ConfirmTransactionDialog;
import com.talneRo.models.ConfirmTransactionModel;
import com.talneRo.models.HistoryTransactionModel;
import com.talneRo.models.TransactionInputModel;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.models.btcTransactionModels.BitcoinTransactionModel;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.models.response.ResponseModelEtherscan;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.DecimalDigitsInputFilter;
import com.talneRo.utils.ValidityChecker;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.web3j.utils.Convert;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletSendActivity extends BaseToolbarAppActivity implements View.OnClickListener {

    protected ActivityWalletSendBinding binding;
    /**
     * Currency being sent, read from the intent extra "currency" on every setView call; its
     * balance and rates drive all amount checks and fiat conversions.
     */
    private WalletCurrencyModel walletCurrency;

    /**
     * Set only when the currency id is YSIGN_ID, from the "feeCurrency" extra; otherwise it stays
     * null and is passed to the adapter as null.
     */
    private WalletCurrencyModel walletCurrencyFee;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;
    /**
     * Own address for the selected currency, shown in myWalletAddres and used to keep only
     * outgoing transactions; EOS_ID leaves it as it was.
     */
    private String walletAddress = "";

    /**
     * The same list object is handed to the adapter in setList, so the callbacks mutate it in
     * place and then call notifyDataSetChanged; a replaced list needs a new adapter, as the
     * refresh listener does.
     */
    private ArrayList<HistoryTransactionModel> transactionsList = Lists.newArrayList();

    /**
     * Created by setList, which setView runs before any history response can arrive on the main
     * thread.
     */
    private WalletSendAdapter walletSendAdapter = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.activity_wallet_send, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.wallet_send_title));

        dataBaseYSignHelper = new DataBaseYSignDatasHelper(WalletSendActivity.this);

        binding.paste.setOnClickListener(this);
        binding.sendBtn.setOnClickListener(this);
        binding.qrCode.setOnClickListener(this);

        binding.recyclerView.setNestedScrollingEnabled(false);

        // setView runs before the amount watcher below is attached, and it also installs the input
        // filters on amountCrypto.
        setView();
        binding.swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops the list and the adapter, then setView rebuilds both and
                // requests the history again.
                transactionsList = Lists.newArrayList();
                walletSendAdapter = null;
                setView();
            }
        });
        // Shows the spinner for the first load; each history callback turns it off when its
        // response or failure arrives.
        binding.swipeContainer.setRefreshing(true);


        binding.amountCrypto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and a lone "." cannot be parsed as numbers, so they fall to the else
                // branch, which shows zero totals.
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    // Red marks an amount that comes within 0.0001 of the balance or exceeds it;
                    // e.g. balance 1.0 and amount 0.99995 gives 1.00005, which is red.
                    if ((Double.parseDouble(s.toString()) + 0.0001) > walletCurrency.getCurrency_balance_crypto()) {
                        binding.amountCrypto.setTextColor(getResources().getColor(R.color.red));
                        binding.amountFiat.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        binding.amountCrypto.setTextColor(getResources().getColor(R.color.black));
                        binding.amountFiat.setTextColor(getResources().getColor(R.color.black));
                    }
                    // Fiat value = (USD price × amount + 0.0001) / rateUsdEu, with two decimals,
                    // followed by the showing-currency symbol.
                    binding.amountFiat.setText("(" + String.format(Locale.ROOT, "%.2f", ((walletCurrency.getValue_in_us_dollars() * Double.parseDouble(s.toString()) + 0.0001)) / walletCurrency.getRateUsdEu()) + walletCurrency.getShowingCurrency() + ")");
                    BigInteger valueToSend = Convert.toWei(s.toString(), Convert.Unit.ETHER).toBigInteger(); // WEI
                    // One percent of the typed amount, computed as a double and then converted to
                    // wei.
                    BigInteger valueFeeToSend = Convert.toWei(String.valueOf(Double.valueOf(s.toString()) * 1.0 / 100.0), Convert.Unit
                            .ETHER).toBigInteger(); //WEI
                    BigInteger limit = Convert.toWei("50", Convert.Unit.KWEI).toBigInteger(); //WEI
                    BigInteger price = Convert.toWei("1.5", Convert.Unit.GWEI).toBigInteger(); //WEI
                    BigInteger fee = limit.multiply(price); //WEI
                    // Max total in wei = amount + 1% of amount + limit × price + 10^14. For amount
                    // 1: 10^18 + 10^16 + 50,000 × 1,500,000,000 (7.5×10^13) + 10^14 =
                    // 1,010,175,000,000,000,000 wei, which is 1.010175 in ether units.
                    BigInteger result = valueToSend.add(valueFeeToSend).add(fee).add(new BigInteger("100000000000000")); // WEI

                    BigDecimal resultEth = Convert.fromWei(String.valueOf(result), Convert.Unit
                            .ETHER);
                    Log.e("valueToSend", "WEI; " + valueToSend);
                    Log.e("valueFeeToSend", "WEI; " + valueFeeToSend);
                    Log.e("limit", "WEI; " + limit);
                    Log.e("price", "WEI; " + price);
                    Log.e("fee", "WEI; " + fee);
                    Log.e("res", "WEI; " + result);
                    Log.e("resETh", "ETHER; " + resultEth);
                    // The format pattern comes from AndroidUtils.setNumberOfDecimalPlaces for this
                    // value; Locale.ROOT keeps '.' as the decimal separator, which sendBtnClick
                    // relies on when it parses this text back.
                    binding.maxTotalCrypto.setText(String.format(Locale.ROOT, AndroidUtils.setNumberOfDecimalPlaces(resultEth), (resultEth)));
                    // Fiat total uses the same USD price and rate as amountFiat, but without the
                    // 0.0001 term.
                    binding.maxTotalFiat.setText("(" + String.format(Locale.ROOT, "%.2f", (walletCurrency.getValue_in_us_dollars() * Double.valueOf(String.valueOf(resultEth)) / walletCurrency.getRateUsdEu())) + walletCurrency.getShowingCurrency() + ")");
                } else {
                    // Zero placeholders keep the fiat and total fields in step with an empty or
                    // unparsable amount.
                    binding.amountFiat.setText("(0.00" + walletCurrency.getShowingCurrency() + ")");
                    binding.maxTotalCrypto.setText("0.00");
                    binding.maxTotalFiat.setText("(0.00" + walletCurrency.getShowingCurrency() + ")");
                }
            }
        });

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
        // Read anew on every call, including refreshes, so the intent stays the only source of the
        // currency.
        walletCurrency = (WalletCurrencyModel) getIntent().getSerializableExtra("currency");
        transactionsList.clear();
        if (walletCurrency != null) {
            // The YSIGN_ID view hides the fiat balance, price and change fields, and it loads the
            // extra fee currency.
            if (walletCurrency.getId() == Constants.YSIGN_ID) {
                walletCurrencyFee = (WalletCurrencyModel) getIntent().getSerializableExtra("feeCurrency");
                binding.currencyBalanceUs.setVisibility(View.GONE);
                binding.currencyValue.setVisibility(View.INVISIBLE);
                binding.currencyValueChange.setVisibility(View.INVISIBLE);
            }
            // Each case sets the icon and the own address from the wallet table and starts the
            // matching asynchronous history request; EOS_ID sets only the icon, so its list stays
            // empty.
            switch (walletCurrency.getId()) {
                case Constants.YSIGN_ID:
                    binding.currencySymbol.setImageResource(R.drawable.ic_ysign);
                    walletAddress = dataBaseYSignHelper.getETHWalletAddressFromTableWallet();
                    getYsnTokensTrxHistory();
                    break;
                case Constants.ETHEREUM_ID:
                    binding.currencySymbol.setImageResource(R.drawable.ic_ethereum);
                    walletAddress = dataBaseYSignHelper.getETHWalletAddressFromTableWallet();
                    getEthTransactionsHistory();
                    break;
                case Constants.BITCOIN_ID:
                    binding.currencySymbol.setImageResource(R.drawable.ic_bitcoin);
                    walletAddress = dataBaseYSignHelper.getBTCWalletAddressFromTableWallet();
                    // Asks for the first page only; a successful response replaces the whole list.
                    getBtcTransactionsHistory(dataBaseYSignHelper.getBTCWalletAddressFromTableWallet(), 1);
                    break;
                case Constants.EOS_ID:
                    binding.currencySymbol.setImageResource(R.drawable.ic_eos);
                    break;
            }
            binding.currencyName.setText(walletCurrency.getName() + " (" + walletCurrency.getCode() + ")");
            binding.currencyBalance.setText(AndroidUtils.trimAndRoundDecimalForWallet(walletCurrency.getCurrency_balance_crypto()) + " " +
                    walletCurrency.getCode());
            // Fiat balance = USD price × crypto balance / rateUsdEu; e.g. price 2000, balance 0.5
            // and rate 1.25 give 800.00.
            binding.currencyBalanceUs.setText("(" + String.format(Locale.ROOT, "%.2f", ((walletCurrency
                    .getValue_in_us_dollars() * walletCurrency.getCurrency_balance_crypto() / walletCurrency.getRateUsdEu()))) + walletCurrency.getShowingCurrency() +
                    ")");
            binding.currencyValue.setText(String.format(Locale.ROOT, "%.2f", (walletCurrency.getValue_in_us_dollars() / walletCurrency.getRateUsdEu())) + walletCurrency.getShowingCurrency());
            binding.amountSymbol.setText(walletCurrency.getCode());
            binding.maxTotalSymbol.setText(walletCurrency.getCode());
            String inner = "";
            String outer = "";
            // Only a negative change is red and gets no "+", since the formatted number already
            // carries its minus sign; zero counts as a rise, showing "+0.00%▴".
            if (walletCurrency.getValue_cnange_in_24_h() < 0.00) {
                binding.currencyValueChange.setTextColor(getResources().getColor(R.color.red));
                inner = "";
                outer = "%▾";
            } else {
                binding.currencyValueChange.setTextColor(getResources().getColor(R.color.green));
                inner = "+";
                outer = "%▴";
            }
            binding.currencyValueChange.setText(inner + String.format(Locale.ROOT, "%.2f", walletCurrency.getValue_cnange_in_24_h()) + outer);
            binding.myWalletAddres.setText(walletAddress);
            // The adapter is built last because it receives the address and fee currency chosen
            // above.
            setList();
        } else {
            // Without a currency extra nothing can be shown, so the activity closes after a
            // server-error message.
            AndroidUtils.informUser(WalletSendActivity.this, R.string.server_error);
            finish();
        }
        // Filters are set on every setView call, replacing the earlier ones;
        // DecimalDigitsInputFilter(15) is combined with a 17-character cap on the field.
        binding.amountCrypto.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15), new InputFilter.LengthFilter(17)});
    }

    private void setList() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(mLinearLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        walletSendAdapter = new WalletSendAdapter(this, transactionsList, walletCurrency, walletCurrencyFee, walletAddress);
        binding.recyclerView.setAdapter(walletSendAdapter);
    }

    private boolean checkAddress(String address) {
        // True only for text that starts with "0x" and whose whole content matches the pattern's
        // character class.
        if (address.startsWith("0x") && address.matches("^(0x)?[a-fA-f0-9_]+$")) {
            return true;
        } else
            return false;
    }

    public String readFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Returns the first item's text only when the primary clip is described as plain text;
        // every other case yields an empty string.
        if (clipboard.hasPrimaryClip()) {
            ClipDescription description = clipboard.getPrimaryClipDescription();
            ClipData data = clipboard.getPrimaryClip();
            if (data != null && description != null && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                return String.valueOf(data.getItemAt(0).getText());
        }
        return "";
    }

    private void getEthTransactionsHistory() {
        // Clearing before the request leaves the list empty until the response arrives.
        transactionsList.clear();
        Api.getApiEtherscanClient(WalletSendActivity.this).getEtherscanTransactions(walletAddress
        ).enqueue(new Callback<ResponseModelEtherscan>() {
            @Override
            public void onResponse(Call<ResponseModelEtherscan> call, Response<ResponseModelEtherscan> response) {
                if (response.isSuccessful()) {
                    // The result list is read only for status "1"; any other status still falls
                    // through to show the pending entries.
                    if (response.body().getStatus().equals("1")) {
                        // Runs before getAllPendingTrxByCurrencyCode below reads the pending
                        // table, so rows removed here by the returned hashes are not prepended.
                        dataBaseYSignHelper.deleteTransactionByHashFromPendingTable(response.body().getResult(), "ETH");
                        for (HistoryTransactionModel model : response.body().getResult()) {
                            // Keeps only transactions whose sender equals walletAddress and whose
                            // recipient is not one fixed address; the sender is lowercased and
                            // trimmed before the comparison.
                            if (!model.getTo().toLowerCase().trim().equals("0xf0D4cF29CAF929bDb4702e4a28C8C2d27729ef57".toLowerCase()) && model
                                    .getFrom().toLowerCase().trim().equals(walletAddress))
                                transactionsList.add(model);
                        }
                    }
                    // Pending entries from the local database go to the top, ahead of the
                    // confirmed ones, whatever the status was.
                    transactionsList.addAll(0, dataBaseYSignHelper.getAllPendingTrxByCurrencyCode("ETH"));
                    walletSendAdapter.notifyDataSetChanged();
                } else {
                    Log.e("isSuccessful", "NEEEE: ");
                    AndroidUtils.informUser(WalletSendActivity.this, R.string.server_error);
                }
                // Reached on success and on an unsuccessful response alike, so the spinner always
                // stops once a response arrives.
                binding.swipeContainer.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResponseModelEtherscan> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(WalletSendActivity.this, R.string.server_error);
                binding.swipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Same flow as getEthTransactionsHistory, but requests token transfers for a fixed address
     * plus walletAddress and uses the "YSN" pending entries.
     */
    private void getYsnTokensTrxHistory() {
        transactionsList.clear();
        Api.getApiEtherscanClient(WalletSendActivity.this).getEtherscanERC20TokenContractTransactions
                ("0xe02506134dde171d9fc5d1fbc408da9b2c0633f7", walletAddress
                ).enqueue(new Callback<ResponseModelEtherscan>() {
            @Override
            public void onResponse(Call<ResponseModelEtherscan> call, Response<ResponseModelEtherscan> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        dataBaseYSignHelper.deleteTransactionByHashFromPendingTable(response.body().getResult(), "YSN");
                        for (HistoryTransactionModel model : response.body().getResult()) {
                            if (!model.getTo().toLowerCase().trim().equals("0xf0D4cF29CAF929bDb4702e4a28C8C2d27729ef57".toLowerCase())&& model
                                    .getFrom().toLowerCase().trim().equals(walletAddress))
                                transactionsList.add(model);
                        }
                    }
                    transactionsList.addAll(0, dataBaseYSignHelper.getAllPendingTrxByCurrencyCode("YSN"));
                    walletSendAdapter.notifyDataSetChanged();
                } else {
                    AndroidUtils.informUser(WalletSendActivity.this, R.string.server_error);
                    Log.e("isSuccessful", "NEEEE: ");
                }
                binding.swipeContainer.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResponseModelEtherscan> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(WalletSendActivity.this, R.string.server_error);
                binding.swipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Unlike the Ethereum requests, this clears the list only once a successful response arrives
     * and adds no pending rows from the database; an unsuccessful response just stops the spinner.
     */
    public void getBtcTransactionsHistory(String address, int page) {
        Api.getApiBitcoinClient(WalletSendActivity.this).getBtcTransactionsHistory(address, page).enqueue(new Callback<ResponseModel<List<BitcoinTransactionModel>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<BitcoinTransactionModel>>> call, Response<ResponseModel<List<BitcoinTransactionModel>>> response) {
                if (response.isSuccessful()) {
                    transactionsList.clear();
                    for (BitcoinTransactionModel model : response.body().getData()) {
                        if (!model.getTo_address().toLowerCase().trim().equals("bc1qqy3dtysup79nc89axjwm0wq6zrmw5864x8y773".toLowerCase())) {
                            // Each record is copied into a HistoryTransactionModel so the adapter
                            // can show it the same way as the Ethereum entries.
                            HistoryTransactionModel m = new HistoryTransactionModel();
                            m.setTimeStamp(model.getTime());
                            m.setFrom(model.getFrom_address());
                            m.setTo(model.getTo_address());
                            m.setCategory(model.getCategory());
                            m.setValue(model.getAmount());
                            m.setFee(model.getFee());
                            m.setConfirmations(model.getConfirmations());
                            m.setBlockNumber(model.getBlock_number());
                            m.setHash(model.getHash());
                            // Missing confirmations become "0" so the BigInteger parse below has a
                            // value; zero or fewer confirmations mark the entry as pending.
                            if(m.getConfirmations() == null)
                                m.setConfirmations("0");
                            if (new BigInteger(m.getConfirmations()).compareTo(new BigInteger("0")) <= 0)
                                m.setPending(true);
                            // Only outgoing records stay; both the sender and the requested
                            // address are lowercased and trimmed before comparing.
                            if (m.getFrom().toLowerCase().trim().equals(address.toLowerCase().trim()))
                                transactionsList.add(m);
                        }
                    }
                    walletSendAdapter.notifyDataSetChanged();
                }
                binding.swipeContainer.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResponseModel<List<BitcoinTransactionModel>>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(WalletSendActivity.this, R.string.server_error);
                binding.swipeContainer.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view with the bound paste, QR and send views; any
        // other view does nothing.
        if (v == binding.paste)
            paste();
        else if (v == binding.qrCode)
            openQrCodeScanner();
        else if (v == binding.sendBtn)
            sendBtnClick();
    }

    private void paste() {
        // Fills the recipient field with the trimmed clipboard text, or empties it when there is
        // no plain-text clip.
        binding.toWalletAddres.setText(readFromClipboard().trim());
        checkAddress(readFromClipboard().trim());
    }

    private void openQrCodeScanner() {
        // The scanner's result comes back in onActivityResult under INTENT_SCAN_QR_CODE.
        startActivityForResult(new Intent(this, ScannQrCodeWalletAddressActivity.class), Constants.INTENT_SCAN_QR_CODE);
    }

    private void sendBtnClick() {
        // Checks run in order: both fields filled, recipient differs from the own address, amount
        // above zero, then the balance; each failure shows its own message.
        if (ValidityChecker.validateRequired(this, binding.toWalletAddres, binding.amountCrypto)) {
            // Compares the trimmed texts; an identical recipient shows wallet_send_text10.
            if (!binding.myWalletAddres.getText().toString().trim().equals(binding.toWalletAddres.getText().toString().trim())) {
                BigInteger valueFeeToSend =
                        Convert.toWei(String.valueOf(Double.valueOf("0" + binding.amountCrypto.getText().toString().trim()) * .00084 * 1.0 / 100.0), Convert.Unit
                                .ETHER).toBigInteger(); //WEI
                // A lone "." reads as 0 ("0."), as the amount watcher shows it.
                if (Double.valueOf("0" + binding.amountCrypto.getText().toString().trim()) > 0) {
                    // The model carries the displayed strings, including the watcher-computed
                    // totals and fiat texts, not recomputed values.
                    ConfirmTransactionModel model = new ConfirmTransactionModel();
                    model.setAmountCrypto(binding.amountCrypto.getText().toString().trim());
                    model.setAmountFiat(binding.amountFiat.getText().toString().trim());
                    model.setCryptoCurrency(walletCurrency.getCode());
                    model.setFiatCurrency(walletCurrency.getShowingCurrency());
                    model.setMaxTotalCrypto(binding.maxTotalCrypto.getText().toString().trim());
                    model.setMaxTotalFiat(binding.maxTotalFiat.getText().toString().trim());
                    model.setFromAddress(binding.myWalletAddres.getText().toString().trim());
                    model.setToAddress(binding.toWalletAddres.getText().toString().trim());

                    // The balance must exceed the max total by more than 0.0001, or
                    // wallet_send_text9 is shown instead of the dialog.
                    if ((walletCurrency.getCurrency_balance_crypto()) > Double.valueOf(model.getMaxTotalCrypto()) + 0.0001) {
                        ConfirmTransactionDialog.newInstance(this, model, new ConfirmTransactionDialog.ButtonDialogAction() {
                            @Override
                            public void onOKButtonClicked(TransactionInputModel transactionInputModel) {
                                // Returns the confirmed transaction to the caller on the launching
                                // intent with RESULT_OK, then closes this screen.
                                Intent resultIntent = getIntent();
                                resultIntent.putExtra("transaction", transactionInputModel);
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();
                            }
                        }).show(getSupportFragmentManager(), "ConfirmTransactionDialog");
                    } else AndroidUtils.informUser(WalletSendActivity.this, R.string
                            .wallet_send_text9);
                } else AndroidUtils.informUser(WalletSendActivity.this, R.string
                        .wallet_send_text11);
            } else AndroidUtils.informUser(WalletSendActivity.this, R.string
                    .wallet_send_text10);
        } else {
            AndroidUtils.informUser(WalletSendActivity.this, R.string
                    .toast_mandator_fields);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan for the QR request fills the recipient, with the "qrCode" extra
        // taken as is.
        if (requestCode == Constants.INTENT_SCAN_QR_CODE && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("qrCode");
            binding.toWalletAddres.setText(result);
        }
    }
}
