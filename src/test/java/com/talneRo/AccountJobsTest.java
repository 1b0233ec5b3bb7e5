/*
 * Drives the account screens end to end under Robolectric: welcome, register, finish registration,
 * login, forgot and reset password, import, the terms dialog and logout. AppDriver starts each
 * activity, follows the intent the previous screen started, types and taps, and pumps the main
 * looper while stub server answers arrive on other threads. Accounts are made directly on the stub
 * server with StubServer.register, and savedLogin writes one into preferences and the users table
 * as the app does after login, so a test can begin past the login screen. Checks read back toasts,
 * started intents, SharedPreferencesUtil and the local database. The later tests feed bad input or
 * error bodies to each screen and look up the expected toast by its string resource name through
 * text.
 */
package com.talneRo;

import static com.talneRo.AppDriver.find;
import static com.talneRo.AppDriver.next;
import static com.talneRo.AppDriver.tap;
import static com.talneRo.AppDriver.type;
import static com.talneRo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talneRo.activities.AppLanguageActivity;
import com.talneRo.activities.ContactsActivity;
import com.talneRo.activities.FinishRegistrationActivity;
import com.talneRo.activities.ForgotPasswordActivity;
import com.talneRo.activities.ImportActivity;
import com.talneRo.activities.LoginActivity;
import com.talneRo.activities.RegisterActivity;
import com.talneRo.activities.ResetPasswordActivity;
import com.talneRo.activities.WelcomeActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.ContactModel;
import com.talneRo.models.response.LoginData;
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account jobs 1-8 of notes/jobs.md, run through the app's screens against the stub server, then the
 * checks and server errors they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Application context behind every resource lookup, preferences call and database helper in
     * these tests; Robolectric gives each test a fresh application.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- jobs

    @Test
    public void job1_openAppShowsWelcomePagerOrContactsWithSavedLogin() throws Exception {
        // launch follows the launcher when it finishes at once, so with no saved login the first
        // screen reached must be the welcome pager.
        Activity welcome = AppDriver.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager pager = welcome.findViewById(R.id.welcome_view_pager);
        // The pager has one page per entry of welcome_title_array; an array of 3 titles means the
        // adapter must report a count of 3.
        assertEquals(app.getResources().getStringArray(R.array.welcome_title_array).length, pager.getAdapter().getCount());
        assertTrue(welcome.findViewById(R.id.indicator).isShown());
        // find throws with a dump of the visible screen when the text is absent, so these three
        // calls assert that the three buttons are shown.
        find(welcome, app.getString(R.string.act_sign_up));
        find(welcome, app.getString(R.string.act_log_in));
        find(welcome, app.getString(R.string.act_import_account));

        // With a login saved, the same launch must now reach ContactsActivity instead of the
        // welcome screen.
        savedLogin(StubServer.register());
        assertTrue(AppDriver.launch() instanceof ContactsActivity);
    }

    @Test
    public void job2and3_registerSavesAccountShowsKeyThenContacts() throws Exception {
        // The register screen is reached by tapping Sign up, not by starting it directly, so the
        // welcome screen's intent is checked too.
        Activity welcome = AppDriver.launch();
        tap(find(welcome, app.getString(R.string.act_sign_up)));
        Activity register = next(welcome);
        // Only the two password fields are filled; the user id and key come from the server's
        // answer.
        type(register.findViewById(R.id.password), "secret123");
        type(register.findViewById(R.id.repeat_password), "secret123");
        tap(register.findViewById(R.id.register_btn));
        // The register answer comes on another thread, so the looper is pumped until the screen
        // finishes itself.
        waitUntil(register::isFinishing);
        assertEquals(app.getString(R.string.register_text3), ShadowToast.getTextOfLatestToast());

        // The finished register screen must have started FinishRegistrationActivity.
        Activity finish = next(register);
        assertTrue(finish instanceof FinishRegistrationActivity);
        LoginData saved = SharedPreferencesUtil.getLoginData(app);
        String key = ((TextView) finish.findViewById(R.id.id_key)).getText().toString();
        // The key shown must be 12 characters long and match the key saved in preferences.
        assertEquals(12, key.length());
        assertEquals(saved.getKey(), key);
        // Logging in on the stub server with the shown key in the userId field must yield the
        // saved user id, so the key and password identify the same account.
        assertEquals(saved.getUserId(), StubServer.request("POST", "user/login", null,
                credentials(key, "secret123")).getAsJsonObject("data").get("userId").getAsString());
        // The users table row for the saved user must hold the same key in its user_key column;
        // try-with-resources closes the cursor.
        try (Cursor users = db().getReadableDatabase().rawQuery("SELECT user_key FROM users WHERE userId = ?",
                new String[]{saved.getUserId()})) {
            assertTrue(users.moveToFirst());
            assertEquals(key, users.getString(0));
        }
        // Both wallet addresses from the register answer must be stored in the wallet table.
        assertEquals(saved.getWallet_addresses().getEth(), db().getETHWalletAddressFromTableWallet());
        assertEquals(saved.getWallet_addresses().getBtc(), db().getBTCWalletAddressFromTableWallet());
        tap(finish.findViewById(R.id.info_button));
        // The info button shows a PopupWindow, read back as the application shadow's latest popup.
        PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(app.getString(R.string.finish_register_text3),
                ((TextView) info.getContentView().findViewById(R.id.info_text)).getText().toString());

        // Finishing the registration must continue to the contacts screen.
        tap(finish.findViewById(R.id.finish_button));
        assertTrue(next(finish) instanceof ContactsActivity);
    }

    @Test
    public void job4_loginWithIssuedIdOpensContactsInSavedLanguage() throws Exception {
        // Two accounts: the friend is added as a contact and "de" is set as the language on the
        // server before the app ever logs in.
        JsonObject account = StubServer.register();
        JsonObject friend = StubServer.register();
        String token = account.get("auth_token").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("contactId", friend.get("userId").getAsString());
        StubServer.request("POST", "contacts/add", token, body);
        body = new JsonObject();
        body.addProperty("set_lang", "de");
        StubServer.request("POST", "user/set_lang", token, body);

        Activity welcome = AppDriver.launch();
        tap(find(welcome, app.getString(R.string.act_log_in)));
        Activity login = next(welcome);
        type(login.findViewById(R.id.user_id), account.get("userId").getAsString());
        // A wrong password first: the wrong-credentials toast must appear and the login screen
        // must stay open.
        type(login.findViewById(R.id.password), "wrongpass1");
        tap(login.findViewById(R.id.login_btn));
        waitUntil(() -> app.getString(R.string.login_text_wrong_credentials).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // StubServer.PASSWORD is the password the stub server's registered accounts accept.
        type(login.findViewById(R.id.password), StubServer.PASSWORD);
        tap(login.findViewById(R.id.login_btn));
        waitUntil(login::isFinishing);
        // peekNextStartedActivity reads the contacts intent without taking it, so next(login)
        // below can still start it.
        Intent toContacts = shadowOf(login).peekNextStartedActivity();
        assertTrue(toContacts.getBooleanExtra("fromLogin", false));
        // The contacts fetched at login travel to ContactsActivity as a serializable list extra,
        // with the only contact, the friend, at index 0.
        @SuppressWarnings("unchecked")
        List<ContactModel> handed = (List<ContactModel>) toContacts.getSerializableExtra("contactsList");
        assertEquals(friend.get("userId").getAsString(), handed.get(0).getUserId());
        assertEquals(account.get("userId").getAsString(), SharedPreferencesUtil.getUserId(app));
        assertEquals(account.getAsJsonObject("wallet_addresses").get("eth").getAsString(), db().getETHWalletAddressFromTableWallet());

        Activity contacts = next(login);
        assertFalse(contacts.isFinishing());
        // The German title can only appear if the language saved on the server was applied at
        // login.
        find(contacts, "Kontakte");
        assertFalse(contacts.isDestroyed());
        find(contacts, friend.get("userId").getAsString());
        // Exactly one contact row is stored locally: the friend.
        assertEquals(1, db().getAllContactsFromContactsTable().size());
    }

    @Test
    public void job5_importScreenOpens() {
        Activity welcome = AppDriver.launch();
        tap(find(welcome, app.getString(R.string.act_import_account)));
        // The welcome screen itself starts no activity for import, so the import screen is started
        // directly to check its buttons.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        Activity importScreen = AppDriver.start(new Intent(app, ImportActivity.class));
        assertTrue(importScreen.findViewById(R.id.import_btn).isShown());
        assertTrue(importScreen.findViewById(R.id.dont_have_one).isShown());
    }

    @Test
    public void job6_forgotPasswordByKeyThenLoginWithNewOne() throws Exception {
        // The account exists only on the server; nothing is saved in the app before the login
        // screen opens.
        JsonObject account = StubServer.register();
        Activity login = AppDriver.start(new Intent(app, LoginActivity.class));
        tap(login.findViewById(R.id.forgot_password));
        Activity forgot = next(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        // The leading space checks that the key is trimmed before it is sent.
        type(forgot.findViewById(R.id.private_key), " " + account.get("key").getAsString()); // pasted with a space
        tap(forgot.findViewById(R.id.reset_password_btn));
        // Waits for the server answer to start the reset screen; peek leaves the intent for next.
        waitUntil(() -> shadowOf(forgot).peekNextStartedActivity() != null);

        Activity reset = next(forgot);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset.findViewById(R.id.new_password), "newsecret9");
        type(reset.findViewById(R.id.confirm_password), "newsecret9");
        tap(reset.findViewById(R.id.save_password_btn));
        waitUntil(reset::isFinishing);
        // After saving, the reset screen must show reset_password_text1 and finish.
        assertEquals(app.getString(R.string.reset_password_text1), ShadowToast.getTextOfLatestToast());

        // The reset screen returns to login, where the key in place of the user id and the new
        // password must now log in.
        Activity again = next(reset);
        assertTrue(again instanceof LoginActivity);
        type(again.findViewById(R.id.user_id), account.get("key").getAsString());
        type(again.findViewById(R.id.password), "newsecret9");
        tap(again.findViewById(R.id.login_btn));
        waitUntil(again::isFinishing);
        assertTrue(next(again) instanceof ContactsActivity);
    }

    @Test
    public void job7_termsDialogGatesDrawerScreensUntilAccepted() throws Exception {
        // A saved login whose users row has terms not yet accepted, so the terms dialog opens over
        // the drawer screens.
        savedLogin(StubServer.register());
        Activity contacts = AppDriver.start(new Intent(app, ContactsActivity.class));
        // Cancelling the terms dialog without accepting finishes the screen beneath it.
        terms(contacts).getDialog().cancel();
        AppDriver.idle();
        assertTrue(contacts.isFinishing());
        // turned while the terms show: the restored copy closes, back on the one shown leaves the screen
        AppLanguageActivity languages = AppDriver.recreate(AppDriver.start(new Intent(app, AppLanguageActivity.class)));
        assertEquals(1, languages.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count());
        // requireDialog throws if the restored fragment has no dialog.
        terms(languages).requireDialog().cancel();
        AppDriver.idle();
        assertTrue(languages.isFinishing());

        contacts = AppDriver.start(new Intent(app, ContactsActivity.class));
        tap(terms(contacts).getDialog().findViewById(R.id.ok_btn));
        // Accepting stores 1 as the terms flag in the users table.
        assertEquals(1, db().getTAndCReadedFromTableUsers());
        contacts = AppDriver.start(new Intent(app, ContactsActivity.class));
        // Once accepted, a new contacts screen adds no terms dialog.
        assertNull(((ContactsActivity) contacts).getSupportFragmentManager().findFragmentByTag("TermsAndCondDialog"));
    }

    @Test
    public void job8_logOutFromDrawerUnlessInCall() throws Exception {
        LoginData login = savedLogin(StubServer.register());
        // Terms are marked accepted so their dialog does not cover the drawer's logout entry.
        db().updateTAndCInTableUsersByUserId(1);
        ContactsActivity contacts = AppDriver.start(new Intent(app, ContactsActivity.class));

        // refused while a call service runs
        SharedPreferencesUtil.setBusyCallData(app, "123456");
        // The ActivityManager shadow lists CallFloatingViewService as running; with the busy
        // marker set, logout must show toast_cant_logout and open no LogOutDialog.
        ActivityManager.RunningServiceInfo call = new ActivityManager.RunningServiceInfo();
        call.service = new ComponentName(app, CallFloatingViewService.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(Collections.singletonList(call));
        tap(contacts.findViewById(R.id.logout));
        assertEquals(app.getString(R.string.toast_cant_logout), ShadowToast.getTextOfLatestToast());
        assertNull(contacts.getSupportFragmentManager().findFragmentByTag("LogOutDialog"));

        // With the service list emptied, logout proceeds to the confirm dialog.
        shadowOf(manager).setServices(Collections.emptyList());
        tap(contacts.findViewById(R.id.logout));
        DialogFragment dialog = (DialogFragment) contacts.getSupportFragmentManager().findFragmentByTag("LogOutDialog");
        tap(dialog.getDialog().findViewById(R.id.ok_btn));
        waitUntil(contacts::isFinishing);
        // Confirming clears the saved login data and opens the login screen.
        assertNull(SharedPreferencesUtil.getLoginData(app));
        assertTrue(next(contacts) instanceof LoginActivity);
        // The old token must be refused by the server afterwards, its first error carrying status
        // 10.
        assertEquals(10, StubServer.request("GET", "contacts", login.getAuth_token(), null)
                .getAsJsonArray("errors").get(0).getAsJsonObject().get("status").getAsInt());
    }

    // ---- rules and error paths

    @Test
    public void registerChecksFieldsBeforeSending() {
        // The password length check happens on the screen, so no case here waits for the network.
        RegisterActivity register = AppDriver.start(new Intent(app, RegisterActivity.class));
        // the fields take at most 16 characters (maxLength), so only the lower bound is reachable
        String[][] cases = {{"", "secret123", "toast_mandator_fields"}, {"seven77", "seven77", "import_text8"},
                {"secret123", "secret124", "import_text11"}};
        // Each case is password, repeat and the expected toast's resource name; for example
        // "seven77" has 7 characters and must give import_text8, while different repeats give
        // import_text11.
        for (String[] c : cases) {
            // Reset so a toast left by the previous case cannot satisfy this case's check.
            ShadowToast.reset();
            type(register.findViewById(R.id.password), c[0]);
            type(register.findViewById(R.id.repeat_password), c[1]);
            tap(register.findViewById(R.id.register_btn));
            assertEquals(text(c[2]), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The screen checks the length and always sends the device, so the server's 7 and 8 (and 6, its other
     * failures) cannot be provoked through it: they are handed to its answer callback (register's Callback).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void registerShowsServerStatusesThenServerError() throws Exception {
        RegisterActivity register = AppDriver.start(new Intent(app, RegisterActivity.class));
        // The callback class is built by reflection with the register activity as its enclosing
        // instance.
        Constructor<?> callback = Class.forName(RegisterActivity.class.getName() + "$2").getDeclaredConstructor(RegisterActivity.class);
        callback.setAccessible(true);
        Callback<Object> answer = (Callback<Object>) callback.newInstance(register);
        String[][] cases = {{"7", "import_text6"}, {"8", "import_text7"}, {"6", "server_error"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            // An error body with one entry in an errors array; the call argument is null, as the
            // callback is only given the response here.
            answer.onResponse(null, Response.error(400, ResponseBody.create(MediaType.get("application/json"),
                    "{\"errors\":[{\"status\":" + c[0] + ",\"msg\":\"x\"}]}")));
            // Each status gives exactly two toasts with server_error last: status 7 gives
            // import_text6 then server_error, and for 6 both are server_error.
            assertEquals(2, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.showedToast(text(c[1])));
            assertEquals(text("server_error"), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void loginChecksFieldsAndShowsServerErrors() throws Exception {
        LoginActivity login = AppDriver.start(new Intent(app, LoginActivity.class));
        // The first two cases fail on the screen (empty field, then a 7-character password);
        // "abcdef" with a valid password reaches the server and gets wrong credentials.
        String[][] cases = {{"", "secret123", "toast_mandator_fields"}, {"123456", "seven77", "import_text8"},
                {"abcdef", "secret123", "login_text_wrong_credentials"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            type(login.findViewById(R.id.user_id), c[0]);
            type(login.findViewById(R.id.password), c[1]);
            tap(login.findViewById(R.id.login_btn));
            // waitUntil is needed for the last case, whose toast follows a network answer.
            waitUntil(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(text(c[2]), ShadowToast.getTextOfLatestToast());
        }
        // No case logs in, so the screen stays open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotAndResetPasswordShowTheirErrors() throws Exception {
        ForgotPasswordActivity forgot = AppDriver.start(new Intent(app, ForgotPasswordActivity.class));
        // An empty key, an 11-character key refused on the screen with forgot_password_text1, and
        // a 12-character key no account has, which reaches the server and ends with server_error.
        String[][] keys = {{"", "toast_mandator_fields"}, {"12345678901", "forgot_password_text1"}, {"abcdefghijkl", "server_error"}};
        for (String[] c : keys) {
            type(forgot.findViewById(R.id.private_key), c[0]);
            tap(forgot.findViewById(R.id.reset_password_btn));
            waitUntil(() -> text(c[1]).equals(ShadowToast.getTextOfLatestToast()));
        }
        // The unknown key also showed forgot_password_text2 at some point in this run, since
        // toasts are not reset between cases.
        assertTrue(ShadowToast.showedToast(text("forgot_password_text2")));
        // No reset screen was started by any case.
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // "abcdef" is no account, so a well-formed new password reaches the server and fails
        // there.
        ResetPasswordActivity reset = AppDriver.start(new Intent(app, ResetPasswordActivity.class).putExtra("userId", "abcdef"));
        String[][] passwords = {{"", "x", "toast_mandator_fields"}, {"short", "short", "import_text8"},
                {"newsecret9", "newsecret8", "import_text11"}, {"newsecret9", "newsecret9", "server_error"}};
        for (String[] c : passwords) {
            type(reset.findViewById(R.id.new_password), c[0]);
            type(reset.findViewById(R.id.confirm_password), c[1]);
            tap(reset.findViewById(R.id.save_password_btn));
            waitUntil(() -> text(c[2]).equals(ShadowToast.getTextOfLatestToast()));
        }
        // That server failure also shows import_text6, and the reset screen stays open.
        assertTrue(ShadowToast.showedToast(text("import_text6")));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void logOutRefusedByServerKeepsLogin() throws Exception {
        LoginData login = savedLogin(StubServer.register());
        db().updateTAndCInTableUsersByUserId(1);
        // A token the stub server does not know, saved before the screen starts so the logout
        // request carries it.
        login.setAuth_token("stale");
        SharedPreferencesUtil.saveLoginData(app, login);
        ContactsActivity contacts = AppDriver.start(new Intent(app, ContactsActivity.class));
        ShadowToast.reset();
        tap(contacts.findViewById(R.id.logout));
        DialogFragment dialog = (DialogFragment) contacts.getSupportFragmentManager().findFragmentByTag("LogOutDialog");
        tap(dialog.getDialog().findViewById(R.id.ok_btn));
        // The refused logout shows server_error and add_contact_text7, keeps the screen open and
        // leaves the saved token unchanged.
        waitUntil(() -> ShadowToast.showedToast(text("server_error")));
        assertTrue(ShadowToast.showedToast(text("add_contact_text7")));
        assertFalse(contacts.isFinishing());
        assertEquals("stale", SharedPreferencesUtil.getLoginData(app).getAuth_token());
    }

    // ---- helpers

    private DataBaseYSignDatasHelper db() {
        // Each call builds a new helper over the app's database, so writes made through one are
        // read through the next.
        return new DataBaseYSignDatasHelper(app);
    }

    /** Saves an account the stub server issued as the app does after login. */
    private LoginData savedLogin(JsonObject account) {
        // Gson copies the register answer onto LoginData by field name (userId, key, auth_token,
        // wallet_addresses).
        LoginData data = new Gson().fromJson(account, LoginData.class);
        SharedPreferencesUtil.saveLoginData(app, data);
        // Both the preferences and the users table are written, since tests read each of them.
        db().updateOrInsertNewUserInTableUsers(data);
        return data;
    }

    /**
     * Fails the test when no fragment tagged TermsAndCondDialog is on the activity.
     */
    private static DialogFragment terms(Activity activity) {
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("TermsAndCondDialog");
        assertNotNull(dialog);
        return dialog;
    }

    private String text(String name) {
        // Resolves a string resource by name so the case tables can hold names; an unknown name
        // gives id 0 and getString then throws.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    /**
     * JSON body for user/login; the userId field also accepts the account key, as the registration
     * test uses.
     */
    private static JsonObject credentials(String id, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", id);
        body.addProperty("password", password);
        return body;
    }
}
