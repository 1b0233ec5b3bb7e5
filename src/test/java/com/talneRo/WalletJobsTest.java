/*
 * Drives the wallet screens under Robolectric against the stub server, one test per wallet job,
 * then tests of PIN rules, rotation, late answers, send-screen checks and network errors. Each
 * test logs in a new account registered on the stub server through the login screen. Most then
 * open the wallet through openWallet, which sets the PIN and confirms the words, and restore the
 * ETH and BTC wallets from the keys the server made at registration. Assertions read what the
 * screens show, the app's local tables and preferences, and the server's own view through
 * StubServer.request. The row helpers go by the list order YSN, ETH, BTC, EOS.
 */
package com.talneRo;

import static com.talneRo.AppDriver.next;
import static com.talneRo.AppDriver.start;
import static com.talneRo.AppDriver.tap;
import static com.talneRo.AppDriver.type;
import static com.talneRo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talneRo.activities.LoginActivity;
import com.talneRo.activities.ScannQrCodeWalletAddressActivity;
import com.talneRo.activities.WalletActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.dialogs.BuyYsnTokensDialog;
import com.talneRo.dialogs.ConfirmTransactionDialog;
import com.talneRo.dialogs.CreateWalletDialog;
import com.talneRo.dialogs.PrivateKeyGenerateWalletFileDialog;
import com.talneRo.dialogs.SecurityWordsDialog;
import com.talneRo.dialogs.WalletGeneratedPrivateKeyCopyDialog;
import com.talneRo.dialogs.WalletPinDialog;
import com.talneRo.dialogs.WalletSecurityWordsDialog;
import com.talneRo.models.TransactionInputModel;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Credentials;
import org.web3j.utils.Convert;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.math.BigInteger;

/**
 * Wallet jobs 40-50 through the app's screens with the stub server behind them, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * The PIN that openWallet sets and that unlock and send enter. job40 types "123456" and reads
     * back "1234", so the pin field keeps four characters and the cut entry equals this value.
     */
    private static final String PIN = "1234";
    /**
     * All app screens, preferences and the database helper below are built on this one application
     * context.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Used only to read what the screens stored: the PIN, wallet keys and addresses, flags, the
     * reference currency and pending transactions.
     */
    private final DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(app);

    /**
     * On the first visit the PIN dialog shows its confirm row. Saving stores the PIN locally and,
     * after a while, on the server, then shows the wallet security words. On a later visit the
     * confirm row is gone. Each of four wrong PINs gives the wrong-PIN toast. pinRules shows that
     * three leave no words dialog, so the fourth brings up the security-words dialog.
     */
    @Test
    public void job40_pinIsSetThenAskedAndTooManyWrongPinsLeadToTheSecurityWords() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = start(new Intent(app, WalletActivity.class));
        View pin = dialog(wallet, WalletPinDialog.TAG);
        assertEquals(View.VISIBLE, pin.findViewById(R.id.confirm_pin_ly).getVisibility());
        // Six digits typed, four kept; the assertion on the next line shows the cut.
        type(pin.findViewById(R.id.pin), "123456");
        assertEquals("1234", text(pin, R.id.pin));
        type(pin.findViewById(R.id.confirm_pin), PIN);
        tap(pin.findViewById(R.id.save_btn));
        assertEquals(app.getString(R.string.wallet_dialog_text6), ShadowToast.getTextOfLatestToast());
        assertEquals(PIN, db.getWalletPinFromTableUsers());
        // The server copy can trail the local save, so a fresh login is polled until its
        // wallet_pin matches rather than asserted once.
        waitUntil(() -> PIN.equals(relogin(account).get("wallet_pin").getAsString()));
        // A first PIN leads to the words dialog; its OK takes the wallet to its list, which must
        // load before the screen is replaced.
        tap(dialog(wallet, WalletSecurityWordsDialog.TAG).findViewById(R.id.ok_btn));
        waitForList(wallet);

        // A new wallet screen on the same account: a PIN is stored now, so the dialog only asks
        // for it.
        wallet = start(new Intent(app, WalletActivity.class));
        pin = dialog(wallet, WalletPinDialog.TAG);
        assertEquals(View.GONE, pin.findViewById(R.id.confirm_pin_ly).getVisibility());
        // Four wrong PINs in a row; the count is kept in preferences, as pinRules checks.
        for (int i = 0; i < 4; i++) {
            type(pin.findViewById(R.id.pin), "0000");
            tap(pin.findViewById(R.id.save_btn));
            assertEquals(app.getString(R.string.wallet_dialog_text5), ShadowToast.getTextOfLatestToast());
        }
        assertNotNull(dialog(wallet, SecurityWordsDialog.TAG));
    }

    /**
     * Forgot PIN opens the security-words dialog. The stored words, padded and upper-cased, are
     * accepted, and the dialog then shows the PIN in the same field under the PIN label; a second
     * OK returns to the PIN dialog. Wrong words end the session: a toast, login data cleared, the
     * login screen started and the wallet finishing.
     */
    @Test
    public void job41_securityWordsGiveThePinBackAndWrongWordsLogOut() throws Exception {
        login();
        openWallet();
        WalletActivity wallet = start(new Intent(app, WalletActivity.class));
        tap(dialog(wallet, WalletPinDialog.TAG).findViewById(R.id.forgot_pin_btn));
        View words = dialog(wallet, SecurityWordsDialog.TAG);
        // Two leading blanks and upper case still pass, so the comparison here ignores both.
        type(words.findViewById(R.id.security_words), "  " + SharedPreferencesUtil.getLoginData(app).getWallet_random_words().toUpperCase());
        tap(words.findViewById(R.id.ok_btn));
        // On a match the words field is reused to show the PIN; waited for because the check
        // answers later.
        waitUntil(() -> PIN.equals(text(words, R.id.security_words)));
        assertEquals(app.getString(R.string.pin), text(words, R.id.words_pin));
        tap(words.findViewById(R.id.ok_btn));
        // The PIN just recovered is entered in the PIN dialog that comes back.
        unlock(wallet);

        wallet = start(new Intent(app, WalletActivity.class));
        tap(dialog(wallet, WalletPinDialog.TAG).findViewById(R.id.forgot_pin_btn));
        View wrong = dialog(wallet, SecurityWordsDialog.TAG);
        type(wrong.findViewById(R.id.security_words), "wrong words");
        tap(wrong.findViewById(R.id.ok_btn));
        WalletActivity loggedOut = wallet;
        waitUntil(loggedOut::isFinishing);
        assertEquals(app.getString(R.string.wallet_security_words_dialog_text1), ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreferencesUtil.getLoginData(app));
        // The next started activity recorded by Robolectric is the login screen the logout opens.
        assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The words shown after a first PIN are those stored in the login data. A touch on the copy
     * icon puts them on the clipboard. OK sets the confirmed flag to 1 in the wallet table, so the
     * next open asks only the PIN; unlock would fail in dialog() if another dialog showed.
     */
    @Test
    public void job42_securityWordsAreShownAndCopiedUntilConfirmed() throws Exception {
        login();
        WalletActivity wallet = start(new Intent(app, WalletActivity.class));
        View pin = dialog(wallet, WalletPinDialog.TAG);
        type(pin.findViewById(R.id.pin), PIN);
        type(pin.findViewById(R.id.confirm_pin), PIN);
        tap(pin.findViewById(R.id.save_btn));
        View words = dialog(wallet, WalletSecurityWordsDialog.TAG);
        String shown = SharedPreferencesUtil.getLoginData(app).getWallet_random_words();
        assertEquals(shown, text(words, R.id.security_words));
        // The copy action sits at the right end of the text view, so it is reached by a touch
        // event there, not a click.
        touchRightIcon(words.findViewById(R.id.security_words));
        assertEquals(shown, clipboard());
        tap(words.findViewById(R.id.ok_btn));
        assertEquals(1, db.getSecurityPhraseConfirmedFromTableWallet());
        waitForList(wallet);

        unlock(start(new Intent(app, WalletActivity.class)));
    }

    /**
     * For the ETH and BTC rows, the test creates a new wallet and reads the key from the key
     * dialog. That key must be the stored private key. For ETH, the stored address must be the one
     * web3j derives from it. The server's wallet_addresses must hold the new address. After both
     * rows, each key-shown flag is 1, and balances from the stub chain show 10 ETH and 0.05 BTC.
     */
    @Test
    public void job43_newEthAndBtcWalletsShowTheirKeyOnceAndReachTheServer() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = openWallet();
        // Positions 1 and 2 are ETH and BTC; YSN at 0 rests on the ETH wallet, as restore notes.
        for (int position : new int[]{1, 2}) {
            tap(row(wallet, position));
            tap(dialog(wallet, PrivateKeyGenerateWalletFileDialog.TAG).findViewById(R.id.create_new_wallet_btn));
            tap(dialog(wallet, CreateWalletDialog.TAG).findViewById(R.id.create_wallet_btn));
            // The key dialog only appears once generation ends, so its fragment is waited for
            // before reading.
            waitUntil(() -> wallet.getSupportFragmentManager().findFragmentByTag(WalletGeneratedPrivateKeyCopyDialog.TAG) != null);
            View keyDialog = dialog(wallet, WalletGeneratedPrivateKeyCopyDialog.TAG);
            String key = text(keyDialog, R.id.private_key);
            // relogin returns the server's current record, so its addresses show whether the
            // upload reached it.
            JsonObject onServer = relogin(account).getAsJsonObject("wallet_addresses");
            if (position == 1) {
                assertEquals(key, db.getETHWalletPrivateKeyFromTableWallet());
                assertEquals(Credentials.create(key).getAddress(), db.getETHWalletAddressFromTableWallet());
                assertEquals(db.getETHWalletAddressFromTableWallet(), onServer.get("eth").getAsString());
            } else {
                assertEquals(key, db.getBTCWalletPrivateKeyFromTableWallet());
                assertEquals(db.getBTCWalletAddressFromTableWallet(), onServer.get("btc").getAsString());
            }
            tap(keyDialog.findViewById(R.id.ok_btn));
            // The key dialog must be gone before the next round taps a row, so that dialog() then
            // finds the next dialog and not this one.
            waitUntil(() -> wallet.getSupportFragmentManager().findFragmentByTag(WalletGeneratedPrivateKeyCopyDialog.TAG) == null);
        }
        assertEquals(1, db.getETHWalletDialogPKShownFromTableWallet());
        assertEquals(1, db.getBTCWalletDialogPKShownFromTableWallet());
        // Balances load from the stub server after the wallets exist, so both rows are polled
        // together.
        waitUntil(() -> "10 ETH".equals(text(row(wallet, 1), R.id.currency_balance))
                && "0.05 BTC".equals(text(row(wallet, 2), R.id.currency_balance)));
    }

    /**
     * Before any import the ETH row shows the import label. A malformed key gives one toast. The
     * BTC key typed into the ETH dialog gives another toast, clears the field and leaves the ETH
     * key empty. restore then imports the right keys: 10000 YSN, 10 ETH and 0.05 BTC. The stored
     * ETH key is the server's key, and its key-shown flag is 1, as after creating a wallet.
     */
    @Test
    public void job44_walletsAreRestoredFromTheirPrivateKeys() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = openWallet();
        assertEquals(app.getString(R.string.import_), text(row(wallet, 1), R.id.currency_balance));
        tap(row(wallet, 1));
        View dialog = dialog(wallet, PrivateKeyGenerateWalletFileDialog.TAG);
        type(dialog.findViewById(R.id.private_key), "ab_12");
        tap(dialog.findViewById(R.id.generate_wallet_btn));
        assertEquals(app.getString(R.string.wallet_privatekey_to_wallet_dialog_text3), ShadowToast.getTextOfLatestToast());
        // A valid key of the wrong chain, the BTC key in the ETH dialog.
        type(dialog.findViewById(R.id.private_key), keys(account).get("btc").getAsString());
        tap(dialog.findViewById(R.id.generate_wallet_btn));
        assertEquals(app.getString(R.string.wallet_privatekey_to_wallet_dialog_text1), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(dialog, R.id.private_key));
        assertEquals("", db.getETHWalletPrivateKeyFromTableWallet());
        tap(dialog.findViewById(R.id.cancel_btn));

        restore(wallet, account);
        assertEquals("10000 YSN", text(row(wallet, 0), R.id.currency_balance));
        assertEquals("10 ETH", text(row(wallet, 1), R.id.currency_balance));
        assertEquals("0.05 BTC", text(row(wallet, 2), R.id.currency_balance));
        assertEquals(keys(account).get("eth").getAsString(), db.getETHWalletPrivateKeyFromTableWallet());
        assertEquals(1, db.getETHWalletDialogPKShownFromTableWallet());
    }

    /**
     * Prices are shown in the reference currency, euro here. YSN shows the coming-soon label. The
     * ETH price must lie within 10% of 3000/1.08 ≈ 2777.78, that is between 2500 and about
     * 3055.56. The ETH holding must be 10 times that price. BTC and EOS prices end in €, and the
     * EOS row, with no wallet, offers create. Last, the ETH price must change with no action
     * taken.
     */
    @Test
    public void job45_balancesAndPricesInTheReferenceCurrency() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = openWallet();
        restore(wallet, account);
        assertEquals(app.getString(R.string.coming_soon), text(row(wallet, 0), R.id.currency_value));
        String ethPrice = text(row(wallet, 1), R.id.currency_value);
        assertTrue(ethPrice, ethPrice.endsWith("€"));
        double price = Double.parseDouble(ethPrice.replace("€", ""));
        assertTrue(ethPrice, price > 3000 / 1.08 * 0.9 && price < 3000 / 1.08 * 1.1);
        // 10 ETH times the unit price, compared within 0.1 to allow for the rounding of the two
        // shown texts.
        assertEquals(price * 10, Double.parseDouble(text(row(wallet, 1), R.id.currency_balance_us).replace("€", "")), 0.1);
        assertTrue(text(row(wallet, 2), R.id.currency_value).endsWith("€"));
        assertEquals(app.getString(R.string.create), text(row(wallet, 3), R.id.currency_balance));
        assertTrue(text(row(wallet, 3), R.id.currency_value).endsWith("€"));
        // Blocks until a different ETH price is shown, proving the screen takes price updates
        // while open.
        waitUntil(() -> !ethPrice.equals(text(row(wallet, 1), R.id.currency_value)));
    }

    /**
     * Sends 1 ETH, 5 YSN and 0.01 BTC to another new account. Each fee is 1%: 0.01 ETH on 1, 0.05
     * YSN on 5, 0.0001 BTC on 0.01. The recipient starts with 10 ETH and 0.05 BTC, as every new
     * account here, so it ends at 11 ETH and 0.06 BTC. Each send leaves a pending entry with its
     * hash. Opening the sent history drops the ETH entry once the row "-1 ETH" loads.
     */
    @Test
    public void job46_ethYsnAndBtcAreSentWithTheFeeAndShownAsPending() throws Exception {
        JsonObject account = login(), other = StubServer.register();
        String toEth = other.getAsJsonObject("wallet_addresses").get("eth").getAsString();
        String toBtc = other.getAsJsonObject("wallet_addresses").get("btc").getAsString();
        WalletActivity wallet = openWallet();
        restore(wallet, account);
        String me = db.getETHWalletAddressFromTableWallet();

        // The stub server runs once per JVM, so the fee address collects fees from every test;
        // only the gain from this send is checked.
        BigInteger feeBefore = ethBalance(Constants.ETHER_FEE_ADDRESS);
        String hash = send(wallet, 1, toEth, "1", false);
        assertEquals(Convert.toWei("11", Convert.Unit.ETHER).toBigInteger(), ethBalance(toEth));
        assertEquals(Convert.toWei("0.01", Convert.Unit.ETHER).toBigInteger(), ethBalance(Constants.ETHER_FEE_ADDRESS).subtract(feeBefore));
        assertEquals(hash, db.getAllPendingTrxByCurrencyCode("ETH").get(0).getHash());
        tap(expanded(wallet, 1).findViewById(R.id.sendBtn));
        // The row's send button starts an activity for a result; started() pulls its intent and
        // start() runs that screen.
        Activity sent = start(started(wallet).intent);
        // The pending entry is removed once the history lists the sent transaction.
        waitUntil(() -> db.getAllPendingTrxByCurrencyCode("ETH").isEmpty() && list(sent).getChildCount() == 1);
        assertEquals("-1 ETH", text(list(sent).getChildAt(0), R.id.transaction_status_value));

        send(wallet, 0, toEth, "5", false);
        // Token amounts are in wei: 5 YSN is 5×10^18, and the fee 5×10^16 is 0.05 YSN.
        assertTrue(tokenTransfer(toEth, me, "5000000000000000000"));
        assertTrue(tokenTransfer(Constants.ETHER_FEE_ADDRESS, me, "50000000000000000"));
        assertEquals(1, db.getAllPendingTrxByCurrencyCode("YSN").size());

        // scan=true takes the address through the QR scanner path of send.
        send(wallet, 2, toBtc, "0.01", true);
        assertEquals(0.06, StubServer.request("GET", "v1/btc/balance/" + toBtc, null, null)
                .getAsJsonObject("data").get("balance").getAsDouble(), 1e-9);
        // The fee, 0.0001 BTC, is found as a substring of the fee address's transaction JSON, so
        // the field order must match exactly.
        assertTrue(StubServer.request("GET", "v1/btc/transactions/" + Constants.BTC_FEE_ADDRESS + "?page=1", null, null).get("data").toString()
                .contains("\"from_address\":\"" + db.getBTCWalletAddressFromTableWallet() + "\",\"to_address\":\"" + Constants.BTC_FEE_ADDRESS
                        + "\",\"category\":\"received\",\"amount\":\"0.00010000\""));
    }

    /**
     * The receive screen's first list item is a header with my ETH address as text and a QR image;
     * a touch on its copy icon puts the address on the clipboard.
     */
    @Test
    public void job47_receiveShowsMyAddressAsTextAndQrCode() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = openWallet();
        restore(wallet, account);
        tap(expanded(wallet, 1).findViewById(R.id.receiveBtn));
        Activity receive = next(wallet);
        View header = list(receive).getChildAt(0);
        assertEquals(db.getETHWalletAddressFromTableWallet(), text(header, R.id.my_wallet_addres));
        assertNotNull(((ImageView) header.findViewById(R.id.qr_code)).getDrawable());
        touchRightIcon(header.findViewById(R.id.my_wallet_addres));
        assertEquals(db.getETHWalletAddressFromTableWallet(), clipboard());
    }

    /**
     * Sends 2 ETH directly through WalletActivity.sendTransaction, then opens the histories. The
     * sent list has one row, "-2 ETH", with no separate fee row. Tapping it opens details with the
     * hash and the recipient. The received list holds two items, and item 1 is the account's
     * initial "+10 ETH".
     */
    @Test
    public void job48_historyListsSentAndReceivedWithoutFeesAndOpensTheDetails() throws Exception {
        JsonObject account = login(), other = StubServer.register();
        String toEth = other.getAsJsonObject("wallet_addresses").get("eth").getAsString();
        WalletActivity wallet = openWallet();
        restore(wallet, account);
        // A one-slot array lets the anonymous callback hand back a value. onError writes to the
        // same slot, so a failure also ends the wait and then fails the hash check.
        String[] hash = new String[1];
        WalletActivity.sendTransaction(wallet, transaction(toEth, "2"), Constants.ETHEREUM_ID, new WalletActivity.TransactionCallback() {
            @Override
            public void onSent(String sentHash) {
                hash[0] = sentHash;
            }

            @Override
            public void onError(String message) {
                hash[0] = message;
            }
        });
        waitUntil(() -> hash[0] != null);
        tap(expanded(wallet, 1).findViewById(R.id.sendBtn));
        Activity sent = start(started(wallet).intent);
        // The history refreshes on open; rows are counted only after the spinner stops.
        waitUntil(() -> !((SwipeRefreshLayout) sent.findViewById(R.id.swipe_container)).isRefreshing());
        assertEquals(1, list(sent).getChildCount());
        assertEquals("-2 ETH", text(list(sent).getChildAt(0), R.id.transaction_status_value));
        tap(list(sent).getChildAt(0));
        Activity details = next(sent);
        assertEquals(hash[0], text(details.findViewById(android.R.id.content), R.id.transaction_hash));
        assertEquals(toEth, text(details.findViewById(android.R.id.content), R.id.to_wallet_addres));

        tap(expanded(wallet, 1).findViewById(R.id.receiveBtn));
        Activity received = next(wallet);
        waitUntil(() -> !((SwipeRefreshLayout) received.findViewById(R.id.swipe_container)).isRefreshing());
        // Item 0 is the address header seen in job47, so two items mean one received transfer.
        assertEquals(2, list(received).getAdapter().getItemCount());
        assertEquals("+10 ETH", text(item(list(received), 1), R.id.transaction_status_value));
    }

    /**
     * In settings, row 0 is the reference currency, row 1 the ETH key and row 3 the words with a
     * copy button. The key row shows the server's key, and a tap gives it a transformation method.
     * The words are copied with the sensitive-clip extra. Picking the second currency in the popup
     * stores USD, relabels row 0, and a reopened wallet prices ETH in dollars.
     */
    @Test
    public void job49_settingsChangeTheReferenceCurrencyAndShowTheKeysAndWords() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = openWallet();
        restore(wallet, account);
        tap(wallet.findViewById(R.id.settings_btn));
        Activity settings = next(wallet);
        RecyclerView rows = settings.findViewById(R.id.settings_recycler_view);
        TextView ethKey = rows.getChildAt(1).findViewById(R.id.itemDescription);
        assertEquals(keys(account).get("eth").getAsString(), ethKey.getText().toString());
        tap(rows.getChildAt(1));
        // A transformation method changes how the key is drawn; the text itself was checked before
        // the tap.
        assertNotNull(ethKey.getTransformationMethod());
        tap(rows.getChildAt(3).findViewById(R.id.copy));
        assertEquals(SharedPreferencesUtil.getLoginData(app).getWallet_random_words(), clipboard());
        PersistableBundle extras = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getDescription().getExtras();
        // android.content.extra.IS_SENSITIVE is the ClipDescription extra the platform reads to
        // treat a clip as sensitive.
        assertTrue("the words are copied as a sensitive clip", extras != null && extras.getBoolean("android.content.extra.IS_SENSITIVE"));

        tap(rows.getChildAt(0));
        // The currency list lives in a popup window, reached through the application shadow's
        // latest popup; idle then lets it lay out its rows.
        RecyclerView currencies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        AppDriver.idle();
        tap(currencies.getChildAt(1));
        assertEquals("USD", db.getShowingCurrencyFromTableWallet());
        assertTrue(text(rows.getChildAt(0), R.id.itemName).contains("USD ($)"));

        WalletActivity again = unlock(start(new Intent(app, WalletActivity.class)));
        assertTrue(text(row(again, 1), R.id.currency_value).endsWith("$"));
    }

    /**
     * In the buy dialog, 2 ETH converts to 2500.94 YSN, 1250.47 per ETH. The balance warning is
     * invisible at 2 ETH and visible at 11 ETH, above the 10 ETH restored. Confirm still closes
     * the dialog.
     */
    @Test
    public void job50_buyYsnCalculatorConvertsEthAndWarnsAboveTheEthBalance() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = openWallet();
        restore(wallet, account);
        tap(wallet.findViewById(R.id.buy_tokens_btn));
        View buy = dialog(wallet, BuyYsnTokensDialog.TAG);
        type(buy.findViewById(R.id.eth_amount), "2");
        assertEquals("2500.94", text(buy, R.id.tokens_amount));
        assertEquals(View.INVISIBLE, buy.findViewById(R.id.warning).getVisibility());
        type(buy.findViewById(R.id.eth_amount), "11");
        assertEquals(View.VISIBLE, buy.findViewById(R.id.warning).getVisibility());
        tap(buy.findViewById(R.id.confirm_btn));
        assertNull(wallet.getSupportFragmentManager().findFragmentByTag(BuyYsnTokensDialog.TAG));
    }

    // ---- rules and error paths

    @Test
    public void pinRules_lengthMatchCountingAndCancel() throws Exception {
        // A two-digit PIN gives the too-short toast, and a mismatched confirmation gives another;
        // neither stores a PIN, which stays an empty string. Cancel finishes the wallet. After a
        // proper setup, three wrong PINs raise the counter in preferences to 3 with no words
        // dialog yet. The right PIN then resets it to 0.
        login();
        WalletActivity wallet = start(new Intent(app, WalletActivity.class));
        View pin = dialog(wallet, WalletPinDialog.TAG);
        type(pin.findViewById(R.id.pin), "12");
        type(pin.findViewById(R.id.confirm_pin), "12");
        tap(pin.findViewById(R.id.save_btn));
        assertEquals(app.getString(R.string.wallet_dialog_text3), ShadowToast.getTextOfLatestToast());
        type(pin.findViewById(R.id.pin), PIN);
        type(pin.findViewById(R.id.confirm_pin), "4321");
        tap(pin.findViewById(R.id.save_btn));
        assertEquals(app.getString(R.string.wallet_dialog_text4), ShadowToast.getTextOfLatestToast());
        assertEquals("", db.getWalletPinFromTableUsers());
        tap(pin.findViewById(R.id.cancel_btn));
        assertTrue(wallet.isFinishing());

        // No PIN was saved above, so openWallet goes through the first-time setup again.
        openWallet();
        wallet = start(new Intent(app, WalletActivity.class));
        pin = dialog(wallet, WalletPinDialog.TAG);
        for (int i = 0; i < 3; i++) {
            type(pin.findViewById(R.id.pin), "9999");
            tap(pin.findViewById(R.id.save_btn));
        }
        assertEquals(3, SharedPreferencesUtil.getNumberOfWrongPINtry(app));
        assertNull(wallet.getSupportFragmentManager().findFragmentByTag(SecurityWordsDialog.TAG));
        unlock(wallet);
        assertEquals(0, SharedPreferencesUtil.getNumberOfWrongPINtry(app));
    }

    /**
     * Each turn recreates the wallet screen and leaves only the PIN dialog. The turns come before
     * the PIN is set, after it is saved but before the words are confirmed, and inside forgot-PIN.
     * After the second turn, entering the saved PIN brings the unconfirmed words dialog back.
     * Last, four dialogs are opened at once, and a turn must close all of them but the PIN dialog.
     */
    @Test
    public void turningThePhoneClosesTheShownDialogsAndTheWalletAsksThePinAgain() throws Exception {
        login();
        WalletActivity wallet = turn(start(new Intent(app, WalletActivity.class)));
        View pin = dialog(wallet, WalletPinDialog.TAG);
        type(pin.findViewById(R.id.pin), PIN);
        type(pin.findViewById(R.id.confirm_pin), PIN);
        tap(pin.findViewById(R.id.save_btn));
        wallet = turn(wallet);
        tap(dialog(wallet, WalletPinDialog.TAG).findViewById(R.id.forgot_pin_btn));
        wallet = turn(wallet);
        pin = dialog(wallet, WalletPinDialog.TAG);
        // The PIN was saved before the turns, so only the pin field is typed.
        type(pin.findViewById(R.id.pin), PIN);
        tap(pin.findViewById(R.id.save_btn));
        tap(dialog(wallet, WalletSecurityWordsDialog.TAG).findViewById(R.id.ok_btn));
        waitForList(wallet);
        tap(row(wallet, 1));
        tap(dialog(wallet, PrivateKeyGenerateWalletFileDialog.TAG).findViewById(R.id.create_new_wallet_btn));
        tap(dialog(wallet, CreateWalletDialog.TAG).findViewById(R.id.create_wallet_btn));
        WalletActivity shown = wallet;
        waitUntil(() -> shown.getSupportFragmentManager().findFragmentByTag(WalletGeneratedPrivateKeyCopyDialog.TAG) != null);
        tap(wallet.findViewById(R.id.buy_tokens_btn));
        tap(row(wallet, 2));
        tap(row(wallet, 3));
        // The ETH key-copy dialog, the buy dialog and the dialogs that rows 2 and 3 open, all at
        // once.
        assertEquals(4, dialogs(wallet));
        turn(wallet);
    }

    /**
     * Click and back key run together inside one AppDriver.beforeAnswers block, so each dialog is
     * cancelled before the server's answer is taken. The BTC row still reaching 0.05 BTC shows the
     * import answer is applied after its dialog closed. Likewise, the wrong-words answer still
     * logs out and opens the login screen.
     */
    @Test
    public void answersComingAfterTheDialogWasClosedAreStillTaken() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = openWallet();
        tap(row(wallet, 2));
        View key = dialog(wallet, PrivateKeyGenerateWalletFileDialog.TAG);
        type(key.findViewById(R.id.private_key), keys(account).get("btc").getAsString());
        AppDriver.beforeAnswers(() -> {
            key.findViewById(R.id.generate_wallet_btn).performClick();
            back(wallet, PrivateKeyGenerateWalletFileDialog.TAG);
        });
        waitUntil(() -> "0.05 BTC".equals(text(row(wallet, 2), R.id.currency_balance)));

        WalletActivity again = start(new Intent(app, WalletActivity.class));
        tap(dialog(again, WalletPinDialog.TAG).findViewById(R.id.forgot_pin_btn));
        View words = dialog(again, SecurityWordsDialog.TAG);
        type(words.findViewById(R.id.security_words), "wrong words");
        AppDriver.beforeAnswers(() -> {
            words.findViewById(R.id.ok_btn).performClick();
            back(again, SecurityWordsDialog.TAG);
        });
        waitUntil(() -> SharedPreferencesUtil.getLoginData(app) == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With both fields empty, send gives the mandatory-fields toast. An amount of 2 shows a
     * maximum total of 2.020175, of which 0.02 is the 1% fee seen in job46. The amount keeps at
     * most 15 decimals. Own address, ".", "0" and the whole 10 ETH balance are each refused with a
     * toast, and no confirm dialog is shown for 10. An amount of 1 brings up the confirm dialog,
     * which a recreate then drops.
     */
    @Test
    public void sendScreenRefusesMistakesAndComputesTheMaximumTotal() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = openWallet();
        restore(wallet, account);
        tap(expanded(wallet, 1).findViewById(R.id.sendBtn));
        Activity send = start(started(wallet).intent);
        EditText to = send.findViewById(R.id.to_wallet_addres), amount = send.findViewById(R.id.amount_crypto);
        tap(send.findViewById(R.id.send_btn));
        assertEquals(app.getString(R.string.toast_mandator_fields), ShadowToast.getTextOfLatestToast());

        type(amount, "2");
        assertEquals("2.020175", text(send.findViewById(android.R.id.content), R.id.max_total_crypto));
        type(amount, "0.123456789012345");
        // A sixteenth decimal appended to 15 is refused, so the text stays as before.
        amount.getText().append("6");
        assertEquals("0.123456789012345", amount.getText().toString());

        type(to, db.getETHWalletAddressFromTableWallet());
        tap(send.findViewById(R.id.send_btn));
        assertEquals(app.getString(R.string.wallet_send_text10), ShadowToast.getTextOfLatestToast());
        type(to, StubServer.register().getAsJsonObject("wallet_addresses").get("eth").getAsString());
        type(amount, ".");
        tap(send.findViewById(R.id.send_btn));
        assertEquals(app.getString(R.string.wallet_send_text11), ShadowToast.getTextOfLatestToast());
        type(amount, "0");
        tap(send.findViewById(R.id.send_btn));
        assertEquals(app.getString(R.string.wallet_send_text11), ShadowToast.getTextOfLatestToast());
        // 10 ETH is the whole balance, and with the fee the total is more than the wallet holds.
        type(amount, "10");
        tap(send.findViewById(R.id.send_btn));
        assertEquals(app.getString(R.string.wallet_send_text9), ShadowToast.getTextOfLatestToast());
        assertNull(((AppCompatActivity) send).getSupportFragmentManager().findFragmentByTag(ConfirmTransactionDialog.TAG));
        type(amount, "1");
        tap(send.findViewById(R.id.send_btn));
        dialog((FragmentActivity) send, ConfirmTransactionDialog.TAG);
        assertEquals(0, dialogs(AppDriver.recreate((FragmentActivity) send)));
    }

    /**
     * Before any import, sendTransaction reports a message starting "no wallet". After restore, 10
     * ETH, whole balance plus fee, and 1 BTC against 0.05 BTC both report insufficient funds. None
     * of the failed sends leaves a pending entry.
     */
    @Test
    public void sendTransactionReportsWhatTheNetworkRefuses() throws Exception {
        JsonObject account = login();
        WalletActivity wallet = openWallet();
        String toEth = StubServer.register().getAsJsonObject("wallet_addresses").get("eth").getAsString();
        String[] error = new String[1];
        WalletActivity.TransactionCallback callback = new WalletActivity.TransactionCallback() {
            @Override
            public void onSent(String hash) {
                error[0] = "sent";
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        };
        WalletActivity.sendTransaction(wallet, transaction(toEth, "1"), Constants.ETHEREUM_ID, callback);
        waitUntil(() -> error[0] != null);
        assertTrue(error[0], error[0].startsWith("no wallet"));

        restore(wallet, account);
        error[0] = null;
        WalletActivity.sendTransaction(wallet, transaction(toEth, "10"), Constants.ETHEREUM_ID, callback);
        waitUntil(() -> error[0] != null);
        assertTrue(error[0], error[0].contains("insufficient funds"));
        error[0] = null;
        // The BTC fee address serves only as a valid BTC recipient here.
        WalletActivity.sendTransaction(wallet, transaction(Constants.BTC_FEE_ADDRESS, "1"), Constants.BITCOIN_ID, callback);
        waitUntil(() -> error[0] != null);
        assertTrue(error[0], error[0].contains("insufficient funds"));
        assertTrue(db.getAllPendingTrxByCurrencyCode("ETH").isEmpty() && db.getAllPendingTrxByCurrencyCode("BTC").isEmpty());
    }

    // ---- helpers

    /** A new account, logged in through the login screen; its LoginData JSON. */
    private JsonObject login() throws IOException {
        JsonObject account = StubServer.register();
        Activity login = start(new Intent(app, LoginActivity.class));
        type(login.findViewById(R.id.user_id), account.get("userId").getAsString());
        type(login.findViewById(R.id.password), StubServer.PASSWORD);
        tap(login.findViewById(R.id.login_btn));
        // Login finishes after the server answers, so the test waits for the stored login data
        // rather than trusting the tap.
        waitUntil(() -> SharedPreferencesUtil.getLoginData(app) != null);
        return account;
    }

    /**
     * Logs in over the stub server's HTTP API, past the app, to see what the server now holds.
     * IOException is wrapped unchecked so this can run inside waitUntil conditions.
     */
    private static JsonObject relogin(JsonObject account) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", account.get("userId").getAsString());
        body.addProperty("password", StubServer.PASSWORD);
        try {
            return StubServer.request("POST", "user/login", null, body).getAsJsonObject("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stub's debug route giving the private keys it made at registration, under "eth" and
     * "btc".
     */
    private static JsonObject keys(JsonObject account) throws IOException {
        return StubServer.request("GET", "debug/keys/" + account.get("userId").getAsString(), null, null).getAsJsonObject("data");
    }

    /** The wallet opened the first time: PIN set, security words confirmed. */
    private WalletActivity openWallet() {
        WalletActivity wallet = start(new Intent(app, WalletActivity.class));
        View pin = dialog(wallet, WalletPinDialog.TAG);
        type(pin.findViewById(R.id.pin), PIN);
        type(pin.findViewById(R.id.confirm_pin), PIN);
        tap(pin.findViewById(R.id.save_btn));
        // The words dialog follows a first PIN; its OK confirms them, so later opens ask only the
        // PIN.
        tap(dialog(wallet, WalletSecurityWordsDialog.TAG).findViewById(R.id.ok_btn));
        waitForList(wallet);
        return wallet;
    }

    /** Enters the PIN; the wallet once its list is loaded. */
    private static WalletActivity unlock(WalletActivity wallet) {
        View pin = dialog(wallet, WalletPinDialog.TAG);
        type(pin.findViewById(R.id.pin), PIN);
        // The PIN is already stored, so only the pin field is filled.
        tap(pin.findViewById(R.id.save_btn));
        waitForList(wallet);
        return wallet;
    }

    /** Turns the phone: the dialogs shown close, the new wallet screen asks only the PIN. */
    private static WalletActivity turn(WalletActivity wallet) {
        // Recreating the activity stands in for turning the phone.
        WalletActivity again = AppDriver.recreate(wallet);
        assertEquals(1, dialogs(again));
        dialog(again, WalletPinDialog.TAG);
        return again;
    }

    /** The back key on the dialog shown under the tag. */
    private static void back(FragmentActivity activity, String tag) {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().cancel();
        // Lets the cancel callbacks run before the caller goes on.
        AppDriver.idle();
    }

    private static long dialogs(FragmentActivity activity) {
        // Counts every DialogFragment the activity's fragment manager holds.
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count();
    }

    /** Restores ETH (and so YSN) and BTC from the keys the server made at register. */
    private void restore(WalletActivity wallet, JsonObject account) throws IOException {
        // One keys call serves both rows; position 1 takes "eth", position 2 takes "btc".
        JsonObject keys = keys(account);
        for (int position : new int[]{1, 2}) {
            tap(row(wallet, position));
            View dialog = dialog(wallet, PrivateKeyGenerateWalletFileDialog.TAG);
            type(dialog.findViewById(R.id.private_key), keys.get(position == 1 ? "eth" : "btc").getAsString());
            tap(dialog.findViewById(R.id.generate_wallet_btn));
            // An import is done once the row's balance no longer shows the import label.
            waitUntil(() -> !app.getString(R.string.import_).equals(text(row(wallet, position), R.id.currency_balance)));
        }
    }

    /** Sends from the row's wallet through the send screen (address pasted or scanned), the confirm dialog and the PIN; the hash. */
    private String send(WalletActivity wallet, int position, String to, String amount, boolean scan) throws Exception {
        // expanded makes sure the row's send button is showing before the tap.
        tap(expanded(wallet, position).findViewById(R.id.sendBtn));
        // The wallet starts the send screen for a result; the test runs it by hand and later hands
        // its result back.
        IntentForResult request = started(wallet);
        AppCompatActivity send = start(request.intent);
        if (scan) {
            tap(send.findViewById(R.id.qr_code));
            IntentForResult scanRequest = started(send);
            ScannQrCodeWalletAddressActivity scanner = start(scanRequest.intent);
            // handleResult receives the address as a QR result; its result code and intent are
            // then delivered to the send screen as the answer to its scan request.
            scanner.handleResult(new Result(to, null, null, BarcodeFormat.QR_CODE));
            shadowOf(send).receiveResult(scanRequest.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        } else {
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("address", to));
            // The paste button reads the clipboard just set to the address.
            tap(send.findViewById(R.id.paste));
        }
        assertEquals(to, text(send.findViewById(android.R.id.content), R.id.to_wallet_addres));
        type(send.findViewById(R.id.amount_crypto), amount);
        tap(send.findViewById(R.id.send_btn));
        tap(dialog(send, ConfirmTransactionDialog.TAG).findViewById(R.id.confirm_btn));
        // Confirm finishes the send screen; its result, passed back to the wallet, makes the
        // wallet ask the PIN before sending.
        assertTrue(send.isFinishing());
        shadowOf(wallet).receiveResult(request.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        View pin = dialog(wallet, WalletPinDialog.TAG);
        type(pin.findViewById(R.id.pin), PIN);
        // Cleared so the wait below can only be met by a toast from this send, not an earlier one
        // with the same text.
        ShadowToast.reset();
        tap(pin.findViewById(R.id.save_btn));
        waitUntil(() -> app.getString(R.string.wallet_transaction_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The row position picks the currency code: 0 YSN, 1 ETH, 2 BTC; the hash is read from the
        // first pending entry for that code.
        return db.getAllPendingTrxByCurrencyCode(new String[]{"YSN", "ETH", "BTC"}[position]).get(0).getHash();
    }

    /** The activity started for a result (taken from both of Robolectric's lists). */
    private static IntentForResult started(Activity from) {
        // Robolectric records a start for a result in its plain started list too; draining it here
        // keeps later getNextStartedActivity reads from returning this intent.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /**
     * Only recipient and amount are set; these are all the tests pass to sendTransaction.
     */
    private static TransactionInputModel transaction(String to, String amount) {
        TransactionInputModel transaction = new TransactionInputModel();
        transaction.setToAddress(to);
        transaction.setAmount(amount);
        return transaction;
    }

    /**
     * An eth_getBalance JSON-RPC call to the stub's eth endpoint; the result is a hex quantity
     * that Numeric.toBigInt turns into wei.
     */
    private static BigInteger ethBalance(String address) throws IOException {
        JsonObject body = JsonParser.parseString("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"eth_getBalance\",\"params\":[\""
                + address + "\",\"latest\"]}").getAsJsonObject();
        return Numeric.toBigInt(StubServer.request("POST", "eth", null, body).get("result").getAsString());
    }

    /** Whether the token history of the address has a transfer of the value (in wei) from the sender. */
    private static boolean tokenTransfer(String address, String from, String value) throws IOException {
        // Etherscan-style tokentx list of the address; a row matches on exact sender and decimal
        // wei string.
        for (JsonElement row : StubServer.request("GET", "etherscan/api?module=account&action=tokentx&address=" + address, null, null)
                .getAsJsonArray("result")) {
            JsonObject transfer = row.getAsJsonObject();
            if (transfer.get("from").getAsString().equals(from) && transfer.get("value").getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The content of the dialog shown under the tag. */
    private static View dialog(FragmentActivity activity, String tag) {
        // Idle first so pending fragment transactions are committed; the failure message names the
        // tag missing.
        AppDriver.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog.requireView();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static void waitForList(WalletActivity wallet) {
        // The list is ready when it holds the four currencies and the refresh spinner has stopped.
        waitUntil(() -> list(wallet).getAdapter().getItemCount() == 4
                && !((SwipeRefreshLayout) wallet.findViewById(R.id.swipe_container)).isRefreshing());
    }

    /** The wallet's row at the position (YSN, ETH, BTC, EOS), scrolled into view. */
    private static View row(WalletActivity wallet, int position) {
        return item(list(wallet), position);
    }

    private static View item(RecyclerView list, int position) {
        // Only laid-out rows have a view holder, so the row is scrolled to and the looper idled
        // first.
        list.scrollToPosition(position);
        AppDriver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row with its send and receive buttons shown. */
    private static View expanded(WalletActivity wallet, int position) {
        // Taps only when the buttons are hidden, and fetches the row again afterwards instead of
        // keeping the earlier view.
        if (row(wallet, position).findViewById(R.id.button_holder).getVisibility() != View.VISIBLE) {
            tap(row(wallet, position));
        }
        return row(wallet, position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String clipboard() {
        // The text of the first item of the clipboard's primary clip.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A tap on the copy icon at the right end of the text view. */
    private static void touchRightIcon(TextView view) {
        // A lone ACTION_UP one pixel left of the view's right coordinate and one pixel down, with
        // down and event times 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getRight() - 1, 1, 0));
        AppDriver.idle();
    }
}
