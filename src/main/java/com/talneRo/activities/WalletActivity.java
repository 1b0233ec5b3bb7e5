/*
 * Drives the wallet screen in a fixed order: the PIN dialog, then the security-words dialog while
 * the confirmed flag is 0, then loadWallet. That load fetches every currency on a worker thread,
 * fills the shared list for the adapter, offers any unseen private key and opens the price socket.
 * Wallet creation writes address and key to the local wallet table only after the server accepts
 * the address, and each such change ends in another load. Sends come back through
 * onActivityResult, ask for the PIN again and then use the static sendTransaction, which other
 * screens can call without this activity.
 */
package com.talneRo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talneRo.R;
import com.talneRo.adapters.WalletAdapter;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityWalletBinding;
import com.talneRo.dialogs.BuyYsnTokensDialog;
import com.talneRo.dialogs.CreateWalletDialog;
import com.talneRo.dialogs.PrivateKeyGenerateWalletFileDialog;
import com.talneRo.dialogs.SecurityWordsDialog;
import com.talneRo.dialogs.WalletGeneratedPrivateKeyCopyDialog;
import com.talneRo.dialogs.WalletPinDialog;
import com.talneRo.dialogs.WalletSecurityWordsDialog;
import com.talneRo.models.HistoryTransactionModel;
import com.talneRo.models.TransactionInputModel;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.models.btcTransactionModels.BitcoinTransactionModel;
import com.talneRo.models.btcTransactionModels.BitcoinWalletCreateModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Convert;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wallet: asks for the wallet PIN (sets it the first time), shows the security words until they
 * are confirmed, then lists YSN, ETH, BTC and EOS with balances and prices. Creates or restores the
 * wallets and sends the transactions WalletSendActivity returns. The static methods load the
 * currencies and send a transaction for other screens too (the chat).
 */
public class WalletActivity extends BaseToolbarAppActivity implements View.OnClickListener {

    /** CoinCap asset ids by currency id (YSN has no price). */
    private static final String[] ASSETS = {null, null, "ethereum", "bitcoin", "eos"};
    /**
     * One shared OkHttp client serves the price socket and the blocking price lookups of every
     * instance.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected ActivityWalletBinding binding;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;
    /**
     * Shared by the adapter, the price socket and the buy dialog; it is only replaced and changed
     * on the main thread, and stays empty until the first load finishes.
     */
    private final ArrayList<WalletCurrencyModel> walletCurrencyList = new ArrayList<>();
    private WalletAdapter walletAdapter;
    /**
     * Opened by the first finished load and kept until onDestroy, so later reloads reuse it.
     */
    private WebSocket pricesSocket;

    /** Receives the currencies, in the order YSN, ETH, BTC, EOS. */
    public interface CurrenciesCallback {
        void onCurrencies(ArrayList<WalletCurrencyModel> currencies);
    }

    /** Receives the hash of the sent transaction, or why it was not sent. */
    public interface TransactionCallback {
        void onSent(String hash);

        void onError(String message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_wallet, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.wallet_title));

        dataBaseYSignHelper = new DataBaseYSignDatasHelper(WalletActivity.this);

        binding.buyTokensBtn.setOnClickListener(this);
        binding.settingsBtn.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        walletAdapter = new WalletAdapter(this, walletCurrencyList);
        binding.recyclerView.setAdapter(walletAdapter);
        binding.swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // A pull to refresh reruns the whole load, balances and prices included.
        binding.swipeContainer.setOnRefreshListener(this::loadWallet);

        // Nothing is loaded until the PIN dialog reports a registration or a login.
        walletPinDialog();
    }

    @Override
    protected void onRestart() {
        // The list is only filled by a finished load, so a restart before that first load changes
        // nothing here.
        super.onRestart();
        // back from the settings (reference currency) or a send: fresh figures
        if (!walletCurrencyList.isEmpty())
            loadWallet();
    }

    @Override
    protected void onDestroy() {
        // 1000 is the WebSocket normal-closure code; closing here stops price messages from
        // reaching a destroyed screen.
        if (pricesSocket != null)
            pricesSocket.close(1000, null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.buyTokensBtn) {
            // The buy dialog needs the loaded currencies, so the button does nothing before the
            // first load.
            if (!walletCurrencyList.isEmpty())
                BuyYsnTokensDialog.newInstance(this, walletCurrencyList).show(getSupportFragmentManager(), BuyYsnTokensDialog.TAG);
        } else if (v == binding.settingsBtn) {
            startActivity(new Intent(this, WalletSettingsActivity.class));
        }
    }

    public void walletPinDialog() {
        WalletPinDialog.newInstance(this, new WalletPinDialog.dialogAction() {
            @Override
            public void onRegisterWallet(String userPassword) {
                // The new PIN is sent without waiting for the answer; the wallet opens either way,
                // and a server failure only shows a message.
                setWalletPinService(WalletActivity.this, userPassword);
                openWallet();
            }

            @Override
            public void onLoginWallet(String userPassword) {
                openWallet();
            }

            @Override
            public void onForgotPin() {
                checkWrongPinAttempts();
            }
        }).show(getSupportFragmentManager(), WalletPinDialog.TAG);
    }

    /** Too many wrong PINs or a forgotten one: the security words give the PIN back. */
    public void checkWrongPinAttempts() {
        // Only shows the words dialog; this screen does not wait for its result.
        SecurityWordsDialog.newInstance(this).show(getSupportFragmentManager(), SecurityWordsDialog.TAG);
    }

    private void openWallet() {
        // 0 means the words are not yet confirmed; the words come from the saved login data, and
        // the dialog's completion runs loadWallet.
        if (dataBaseYSignHelper.getSecurityPhraseConfirmedFromTableWallet() == 0) {
            WalletSecurityWordsDialog.newInstance(this, SharedPreferencesUtil.getLoginData(this).getWallet_random_words(),
                    this::loadWallet).show(getSupportFragmentManager(), WalletSecurityWordsDialog.TAG);
        } else {
            loadWallet();
        }
    }

    private void loadWallet() {
        // The spinner is cleared in the callback once the list is filled; balance or price
        // failures do not block that, since they fall back to 0.
        binding.swipeContainer.setRefreshing(true);
        loadWalletCurrencies(this, currencies -> {
            // Cleared and refilled in place because the adapter holds this same list object.
            walletCurrencyList.clear();
            walletCurrencyList.addAll(currencies);
            walletAdapter.notifyDataSetChanged();
            binding.swipeContainer.setRefreshing(false);
            // Runs after every load, so a key created or imported since the last load is offered
            // at once.
            privateKeyDialog();
            listenToPrices();
        });
    }

    /** Shows a new wallet's private key until the user has seen it. */
    private void privateKeyDialog() {
        // Keeps a second key dialog from stacking on the first when loads follow each other
        // quickly.
        if (getSupportFragmentManager().findFragmentByTag(WalletGeneratedPrivateKeyCopyDialog.TAG) != null)
            return;
        String ethKey = dataBaseYSignHelper.getETHWalletPrivateKeyFromTableWallet();
        String btcKey = dataBaseYSignHelper.getBTCWalletPrivateKeyFromTableWallet();
        int currencyId;
        String privateKey;
        // ETH is offered before BTC; with both keys unseen, the BTC one waits until the ETH dialog
        // reports a save.
        if (!ethKey.isEmpty() && dataBaseYSignHelper.getETHWalletDialogPKShownFromTableWallet() == 0) {
            currencyId = Constants.ETHEREUM_ID;
            privateKey = ethKey;
        } else if (!btcKey.isEmpty() && dataBaseYSignHelper.getBTCWalletDialogPKShownFromTableWallet() == 0) {
            currencyId = Constants.BITCOIN_ID;
            privateKey = btcKey;
        } else return;
        WalletGeneratedPrivateKeyCopyDialog.newInstance(this, privateKey, currencyId, new WalletGeneratedPrivateKeyCopyDialog.dialogAction() {
            @Override
            public void onPrivateKeySave() {
                // Checks again, so a still unseen key of the other currency follows.
                privateKeyDialog();
            }

            // Cancelling does nothing here; the stored shown flag decides whether the key returns
            // on the next load.
            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), WalletGeneratedPrivateKeyCopyDialog.TAG);
    }

    /** Live prices from the CoinCap-style websocket, in US dollars. */
    private void listenToPrices() {
        // Only one socket per activity; later loads keep the one already open.
        if (pricesSocket != null)
            return;
        pricesSocket = CLIENT.newWebSocket(new Request.Builder().url(Constants.SOCKET_COINCUP_URL).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Each message is a JSON object of asset ids to prices, parsed on the socket
                // thread; the list and adapter are touched only on the main looper.
                JsonObject prices = JsonParser.parseString(text).getAsJsonObject();
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (WalletCurrencyModel model : walletCurrencyList) {
                        // ASSETS is indexed by currency id, so YSN gets null and is skipped, and
                        // an asset missing from a message keeps its last price.
                        String asset = ASSETS[model.getId()];
                        if (asset != null && prices.has(asset))
                            model.setValue_in_us_dollars(prices.get(asset).getAsDouble());
                    }
                    walletAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    // row "import": restore the wallet from its private key
    public void onGenerateWalletDialog(int currencyId) {
        // Both restore results only reload, and that reload reads the wallet table again and
        // offers the key dialog when its flag asks for it.
        PrivateKeyGenerateWalletFileDialog.newInstance(this, currencyId, new PrivateKeyGenerateWalletFileDialog.dialogAction() {
            @Override
            public void onGenerateETHOld(Credentials credentials) {
                loadWallet();
            }

            @Override
            public void onGenerateBTCOld(BitcoinWalletCreateModel btcAddress) {
                loadWallet();
            }

            @Override
            public void onCreateNewWallet() {
                // Choosing to create instead of import opens the create dialog for the same
                // currency.
                createWalletsDialog(currencyId);
            }

            @Override
            public void onCancelDialog() {
            }
        }).show(getSupportFragmentManager(), PrivateKeyGenerateWalletFileDialog.TAG);
    }

    // row "create": a new wallet
    public void createWalletsDialog(int currencyId) {
        CreateWalletDialog.newInstance(this, currencyId, new CreateWalletDialog.dialogAction() {
            @Override
            public void onCreateNewWallet(int chosenCurrencyId) {
                // YSN has no wallet of its own: its rows use the ETH address, so any id other than
                // BTC and EOS creates an ETH wallet.
                if (chosenCurrencyId == Constants.BITCOIN_ID) {
                    createBtcWallet();
                } else if (chosenCurrencyId == Constants.EOS_ID) {
                    AndroidUtils.informUser(WalletActivity.this, R.string.coming_soon);
                } else {
                    createEthWallet();
                }
            }

            @Override
            public void onCancelDialog() {
            }
        }).show(getSupportFragmentManager(), CreateWalletDialog.TAG);
    }

    private void createEthWallet() {
        try {
            // The key pair is made on the device; only the address is sent to the server.
            Credentials credentials = Credentials.create(Keys.createEcKeyPair());
            // The key is stored as hex without prefix, zero-padded to full length, e.g. a key
            // whose top byte is 0 still gives 64 digits rather than 62.
            saveNewWallet(Constants.ETHEREUM_ID, credentials.getAddress(),
                    Numeric.toHexStringNoPrefixZeroPadded(credentials.getEcKeyPair().getPrivateKey(), Keys.PRIVATE_KEY_LENGTH_IN_HEX));
        } catch (GeneralSecurityException e) {
            Log.e("createEthWallet", String.valueOf(e.getMessage()));
            AndroidUtils.informUser(this, R.string.server_error);
        }
    }

    private void createBtcWallet() {
        // Unlike ETH, the BTC address and key are generated by the bitcoin API and returned in the
        // response.
        Api.getApiBitcoinClient(this).createBtcWallet().enqueue(new Callback<ResponseModel<BitcoinWalletCreateModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<BitcoinWalletCreateModel>> call, Response<ResponseModel<BitcoinWalletCreateModel>> response) {
                if (response.isSuccessful()) {
                    BitcoinWalletCreateModel wallet = response.body().getData();
                    saveNewWallet(Constants.BITCOIN_ID, wallet.getAddress(), wallet.getPriv_key());
                } else {
                    serverError(WalletActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<BitcoinWalletCreateModel>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(WalletActivity.this, R.string.server_error);
            }
        });
    }

    /** Tells the server the new address, then keeps address and key (its key dialog comes with the reload). */
    private void saveNewWallet(int currencyId, String address, String privateKey) {
        boolean btc = currencyId == Constants.BITCOIN_ID;
        JsonObject object = new JsonObject();
        // The server field is btc or eth; any id that is not BTC counts as eth.
        object.addProperty(btc ? "btc" : "eth", address);
        Api.getApiAuthClient(this).setWalletAddresses(object).enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                // Address and key are written only once the server has accepted the address; on
                // failure nothing is kept locally.
                if (response.isSuccessful()) {
                    if (btc) {
                        dataBaseYSignHelper.updateBTCWalletAddressTableWallets(address);
                        dataBaseYSignHelper.updateBTCWalletPrivateKeyTableWallets(privateKey);
                        // A shown flag of 0 makes privateKeyDialog offer the new key during the
                        // load that follows.
                        dataBaseYSignHelper.updateBTCWalletDialogPKShownInTableWallets(0);
                    } else {
                        dataBaseYSignHelper.updateETHWalletAddressTableWallets(address);
                        dataBaseYSignHelper.updateETHWalletPrivateKeyTableWallets(privateKey);
                        dataBaseYSignHelper.updateETHWalletDialogPKShownInTableWallets(0);
                    }
                    loadWallet();
                } else {
                    serverError(WalletActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(WalletActivity.this, R.string.server_error);
            }
        });
    }

    /** A new wallet PIN goes to the server too, which gives it back for the security words. */
    public static void setWalletPinService(final Context context, String walletPin) {
        JsonObject object = new JsonObject();
        object.addProperty("wallet_pin", walletPin);
        // Static, so other screens can set the PIN with any context; only failures reach the user.
        Api.getApiAuthClient(context).setWalletPin(object).enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                if (!response.isSuccessful())
                    serverError(context, response);
            }

            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context, R.string.server_error);
            }
        });
    }

    private static void serverError(Context context, Response<?> response) {
        // Reads only the first error of the parsed body; status 10 adds an extra message before
        // the generic server error, which is always shown.
        APIError message = ErrorUtils.parseErrortoString(response);
        Log.e("errorMsg", String.valueOf(message.getErrors().get(0).getMsg()));
        if (message.getErrors().get(0).getStatus() == 10)
            AndroidUtils.informUser(context, R.string.add_contact_text7);
        AndroidUtils.informUser(context, R.string.server_error);
    }

    /** WalletSendActivity's confirmed transaction: the PIN, then it is signed and sent. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three send request codes with RESULT_OK and data are handled; anything else
        // gets just the base class handling above.
        if (resultCode == RESULT_OK && data != null && (requestCode == Constants.INTENT_REQUEST_SEND_ETH_TRANSACTION
                || requestCode == Constants.INTENT_REQUEST_SEND_YSN_TRANSACTION || requestCode == Constants.INTENT_REQUEST_SEND_BTC_TRANSACTION)) {
            TransactionInputModel transaction = (TransactionInputModel) data.getSerializableExtra("transaction");
            // The currency id, not the request code, decides how the transaction is signed and
            // sent.
            int currencyId = ((WalletCurrencyModel) data.getSerializableExtra("currency")).getId();
            WalletPinDialog.newInstance(this, new WalletPinDialog.dialogAction() {
                // No PIN can be registered at this point, so the register callback does nothing.
                @Override
                public void onRegisterWallet(String userPassword) {
                }

                @Override
                public void onLoginWallet(String userPassword) {
                    // The send starts only after the PIN dialog reports a login.
                    send(transaction, currencyId);
                }

                @Override
                public void onForgotPin() {
                    checkWrongPinAttempts();
                }
            }).show(getSupportFragmentManager(), WalletPinDialog.TAG);
        }
    }

    private void send(TransactionInputModel transaction, int currencyId) {
        // On success the spinner is cleared by the reload that follows; on error it is cleared
        // directly.
        binding.swipeContainer.setRefreshing(true);
        sendTransaction(this, transaction, currencyId, new TransactionCallback() {
            @Override
            public void onSent(String hash) {
                AndroidUtils.informUser(WalletActivity.this, R.string.wallet_transaction_sent);
                loadWallet();
            }

            @Override
            public void onError(String message) {
                Log.e("sendTransaction", message);
                AndroidUtils.informUser(WalletActivity.this, R.string.server_error);
                binding.swipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * The wallet's currencies (YSN, ETH, BTC, EOS) with balances (Ethereum node, Bitcoin API), prices
     * (CoinCap) in the reference currency and whether each has a wallet (1), needs its key (2) or
     * none (0). Network work runs off the main thread; the callback runs on it.
     */
    public static void loadWalletCurrencies(Context context, CurrenciesCallback callback) {
        // Database values are read on the calling thread before the worker starts, and the lambdas
        // capture them.
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(context);
        String ethAddress = db.getETHWalletAddressFromTableWallet();
        String btcAddress = db.getBTCWalletAddressFromTableWallet();
        int haveEth = haveWallet(ethAddress, db.getETHWalletPrivateKeyFromTableWallet());
        int haveBtc = haveWallet(btcAddress, db.getBTCWalletPrivateKeyFromTableWallet());
        boolean euro = Constants.EUR_CODE.equalsIgnoreCase(db.getShowingCurrencyFromTableWallet());
        // All requests run one after another on this thread: a balance and a price for each
        // currency, then the euro rate.
        new Thread(() -> {
            Web3j web3j = Web3j.build(new HttpService(Constants.WEB3J_ETHER_URL));
            ArrayList<WalletCurrencyModel> list = new ArrayList<>();
            // YSN balance: an eth_call of the token contract's balanceOf for the ETH address, the
            // hex result turned into a number and divided by 10^18, e.g. 1500000000000000000 gives
            // 1.5.
            list.add(currency(Constants.YSIGN_ID, Constants.YSIGN, haveEth, ethAddress, Constants.YSIGN_CODE, () -> {
                Function balanceOf = new Function("balanceOf", Collections.singletonList(new Address(ethAddress)),
                        Collections.singletonList(new TypeReference<Uint256>() { }));
                String value = web3j.ethCall(Transaction.createEthCallTransaction(ethAddress, Constants.YSN_CONTRACT_ADDRESS,
                        FunctionEncoder.encode(balanceOf)), DefaultBlockParameterName.LATEST).send().getValue();
                return Convert.fromWei(new BigDecimal(Numeric.toBigInt(value)), Convert.Unit.ETHER).doubleValue();
            }));
            // ETH balance: the address's balance at the latest block, in wei divided by 10^18.
            list.add(currency(Constants.ETHEREUM_ID, Constants.ETHEREUM, haveEth, ethAddress, Constants.ETHEREUM_CODE, () ->
                    Convert.fromWei(new BigDecimal(web3j.ethGetBalance(ethAddress, DefaultBlockParameterName.LATEST).send().getBalance()),
                            Convert.Unit.ETHER).doubleValue()));
            // A blocking Retrofit call on this worker thread; an unsuccessful answer has no body,
            // and the resulting exception leaves the balance at 0.
            list.add(currency(Constants.BITCOIN_ID, Constants.BITCOIN, haveBtc, btcAddress, Constants.BITCOIN_CODE, () ->
                    Api.getApiBitcoinClient(context).getBtcBalance(btcAddress).execute().body().getData().getBalance()));
            // EOS always has no wallet and an empty address, so no balance is fetched, only its
            // price.
            list.add(currency(Constants.EOS_ID, Constants.EOS, Constants.NO, "", Constants.EOS_CODE, () -> 0));
            // The euro rate is fetched only when the reference currency is EUR; otherwise, or when
            // the fetch fails, every row gets a rate of 1.
            JsonObject rate = euro ? coincap("rates/euro") : null;
            for (WalletCurrencyModel model : list) {
                model.setRateUsdEu(rate != null ? rate.get("rateUsd").getAsDouble() : 1);
                // The symbol follows the setting even when the euro rate could not be fetched.
                model.setShowingCurrency(euro ? Constants.EUR_SYMBOL : Constants.USD_SYMBOL);
            }
            // The list is handed over on the main looper, so callers may touch views in the
            // callback.
            new Handler(Looper.getMainLooper()).post(() -> callback.onCurrencies(list));
        }).start();
    }

    /**
     * Lets each currency pass its own throwing balance lookup into currency().
     */
    private interface Balance {
        double get() throws Exception;
    }

    private static int haveWallet(String address, String privateKey) {
        // An empty address gives NO, an address with an empty key gives YES_NEED_GENERATE, and
        // both set give YES.
        if (address == null || address.isEmpty())
            return Constants.NO;
        return privateKey == null || privateKey.isEmpty() ? Constants.YES_NEED_GENERATE : Constants.YES;
    }

    private static WalletCurrencyModel currency(int id, String name, int haveWallet, String address, String code, Balance balance) {
        double crypto = 0;
        // No address means no lookup and a balance of 0; a lookup failure is logged and also
        // leaves 0.
        if (!address.isEmpty()) {
            try {
                crypto = balance.get();
            } catch (Exception e) {
                Log.e("balance " + code, String.valueOf(e.getMessage()));
            }
        }
        // A price request is made for each currency, wallet or not; no asset id or a failed
        // request gives a price and change of 0.
        JsonObject asset = ASSETS[id] == null ? null : coincap("assets/" + ASSETS[id]);
        double price = asset != null ? asset.get("priceUsd").getAsDouble() : 0;
        double change = asset != null ? asset.get("changePercent24Hr").getAsDouble() : 0;
        // The fiat value is price times balance, e.g. 0.5 at a price of 2000 gives 1000.
        WalletCurrencyModel model = new WalletCurrencyModel(id, name, price, change, crypto, price * crypto, code);
        model.setHave_wallet(haveWallet);
        model.setFromWalletAddress(address);
        return model;
    }

    /** The "data" object of a CoinCap REST answer, null when it cannot be had. */
    private static JsonObject coincap(String path) {
        // A blocking call, so it is used only from worker threads; try-with-resources closes the
        // response, and any failure, including a body that is not a JSON object, yields null.
        try (okhttp3.Response response = CLIENT.newCall(new Request.Builder().url(Constants.CRYPTO_API_BASE_URL + path).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        } catch (Exception e) {
            Log.e("coincap", String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * Signs and sends a transaction of the wallet (currency id 1 YSN, 2 ETH, 3 BTC) with the 1 % fee
     * to the fee address, and keeps it as pending until the history shows it. Network work runs off
     * the main thread; the callback runs on it.
     */
    public static void sendTransaction(Context context, TransactionInputModel transaction, int currencyId, TransactionCallback callback) {
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(context);
        // YSN and ETH both sign with the ETH key; only BTC uses its own.
        String privateKey = currencyId == Constants.BITCOIN_ID ? db.getBTCWalletPrivateKeyFromTableWallet() : db.getETHWalletPrivateKeyFromTableWallet();
        String code = currencyId == Constants.YSIGN_ID ? Constants.YSIGN_CODE
                : currencyId == Constants.ETHEREUM_ID ? Constants.ETHEREUM_CODE : Constants.BITCOIN_CODE;
        new Thread(() -> {
            HistoryTransactionModel sent = new HistoryTransactionModel();
            String error = null;
            try {
                // A missing key or an id outside YSN..BTC becomes an exception, so it reaches
                // onError like any other send failure.
                if (privateKey.isEmpty() || currencyId < Constants.YSIGN_ID || currencyId > Constants.BITCOIN_ID)
                    throw new IOException("no wallet for currency " + currencyId);
                if (currencyId == Constants.BITCOIN_ID)
                    sendBtc(context, privateKey, transaction, sent);
                else
                    sendEth(privateKey, transaction, currencyId == Constants.YSIGN_ID, sent);
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            // Copied into a final local so the posted lambda can read it.
            String failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) {
                    callback.onError(failure);
                } else {
                    // The pending entry is stored only after a successful send, under the currency
                    // code chosen above.
                    db.insertNewPendingTransactionInTable(sent, code);
                    callback.onSent(sent.getHash());
                }
            });
        }).start();
    }

    // ETH, or YSN by the token contract's transfer; gas paid in ETH
    private static void sendEth(String privateKey, TransactionInputModel transaction, boolean token, HistoryTransactionModel sent) throws IOException {
        Credentials credentials = Credentials.create(privateKey);
        Web3j web3j = Web3j.build(new HttpService(Constants.WEB3J_ETHER_URL));
        // The PENDING count includes this account's unconfirmed transactions, so a send right
        // after another gets the next nonce.
        BigInteger nonce = web3j.ethGetTransactionCount(credentials.getAddress(), DefaultBlockParameterName.PENDING).send().getTransactionCount();
        // The amount string, in ether units, becomes wei, e.g. "0.5" gives 500000000000000000; YSN
        // uses the same factor of 10^18 for token units.
        BigInteger value = Convert.toWei(transaction.getAmount(), Convert.Unit.ETHER).toBigInteger();
        // The fee is the amount times the percent constant over 100, computed in double, e.g. 2 at
        // 1 percent gives 0.02, then turned into wei with any fraction dropped.
        BigInteger fee = Convert.toWei(String.valueOf(Double.valueOf(transaction.getAmount()) * Constants.TRANSACTION_PERCENT_FEE / 100.0),
                Convert.Unit.ETHER).toBigInteger();
        RawTransaction rawTransaction = transfer(nonce, transaction.getToAddress(), value, token);
        // Only the main transfer's hash is kept for the history entry.
        sent.setHash(sendRaw(web3j, rawTransaction, credentials));
        // The fee goes as a second transaction with the next nonce, so it queues behind the main
        // one; a fee that rounds to 0 wei is not sent.
        if (fee.signum() > 0)
            sendRaw(web3j, transfer(nonce.add(BigInteger.ONE), Constants.ETHER_FEE_ADDRESS, fee, token), credentials);
        sent.setFrom(credentials.getAddress());
        sent.setTo(transaction.getToAddress());
        sent.setValue(transaction.getAmount());
        sent.setNonce(nonce.toString());
        // For ETH the data is empty, so the input is "0x"; for YSN it is the encoded transfer
        // call.
        sent.setInput(Numeric.prependHexPrefix(rawTransaction.getData()));
        // Milliseconds divided by 1000, i.e. whole seconds.
        sent.setTimeStamp(String.valueOf(System.currentTimeMillis() / 1000));
    }

    private static RawTransaction transfer(BigInteger nonce, String to, BigInteger value, boolean token) {
        // GWEI multiplies the price constant by 10^9 wei; KWEI multiplies the limit constant by
        // 1000, so that constant counts thousands of gas.
        BigInteger gasPrice = Convert.toWei(Constants.TRANSACTION_GAS_PRICE, Convert.Unit.GWEI).toBigInteger();
        BigInteger gasLimit = Convert.toWei(Constants.TRANSACTION_GAS_LIMIT, Convert.Unit.KWEI).toBigInteger();
        // Plain ether goes straight to the recipient with the value attached.
        if (!token)
            return RawTransaction.createEtherTransaction(nonce, gasPrice, gasLimit, to, value);
        // A token transfer is a call to the contract carrying 0 ether, with recipient and amount
        // encoded as transfer arguments.
        Function function = new Function("transfer", Arrays.asList(new Address(to), new Uint256(value)), Collections.emptyList());
        return RawTransaction.createTransaction(nonce, gasPrice, gasLimit, Constants.YSN_CONTRACT_ADDRESS, BigInteger.ZERO,
                FunctionEncoder.encode(function));
    }

    private static String sendRaw(Web3j web3j, RawTransaction rawTransaction, Credentials credentials) throws IOException {
        // Signs locally with the credentials and sends the hex of the signed bytes; a node error
        // becomes an IOException carrying the node's message.
        EthSendTransaction result = web3j.ethSendRawTransaction(Numeric.toHexString(TransactionEncoder.signMessage(rawTransaction, credentials))).send();
        if (result.hasError())
            throw new IOException(result.getError().getMessage());
        return result.getTransactionHash();
    }

    private static void sendBtc(Context context, String privateKey, TransactionInputModel transaction, HistoryTransactionModel sent) throws IOException {
        JsonObject object = new JsonObject();
        // Key, recipient, amount, fee address and fee all go in one request, and the bitcoin API
        // does the sending.
        object.addProperty("priv_key", privateKey);
        object.addProperty("to_address", transaction.getToAddress());
        object.addProperty("amount", transaction.getAmount());
        object.addProperty("fee_address", Constants.BTC_FEE_ADDRESS);
        // The same fee rule as ETH, e.g. 0.01 at 1 percent gives 0.0001, sent as a JSON number
        // rather than a string.
        object.addProperty("fee", Double.valueOf(transaction.getAmount()) * Constants.TRANSACTION_PERCENT_FEE / 100.0);
        Response<ResponseModel<BitcoinTransactionModel>> response = Api.getApiBitcoinClient(context).sendBtcTransaction(object).execute();
        // A refused request fails with the first error message from the parsed body.
        if (!response.isSuccessful())
            throw new IOException(ErrorUtils.parseErrortoString(response).getErrors().get(0).getMsg());
        BitcoinTransactionModel model = response.body().getData();
        sent.setHash(model.getHash());
        sent.setFrom(model.getFrom_address());
        sent.setTo(model.getTo_address());
        sent.setValue(transaction.getAmount());
        // Unlike ETH, the hash, addresses and timestamp come from the server's answer; only the
        // value is taken from the input.
        sent.setTimeStamp(model.getTime());
    }
}
