/*
 * Drives the app end to end under Robolectric, checking settings and profile behaviour for a user
 * who has just signed up. The @Before method walks the sign-up screens and accepts the terms
 * dialog, keeping the contacts screen in home and the stored login data in me. Each test then
 * opens settings through settings() and reaches views with row(), dialog() and text(). It checks
 * both the local effects (shared preferences, the database, notification channels, toasts) and the
 * stub server's copy of the account, read back through login(). The ImagesMedia shadow lets picked
 * and cropped photos keep their real pixel sizes, so widths and heights can be compared across
 * picker, crop, upload and display.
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

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonObject;
import com.talneRo.activities.AppLanguageActivity;
import com.talneRo.activities.BlockedUsersActivity;
import com.talneRo.activities.ContactsActivity;
import com.talneRo.activities.FAQActivity;
import com.talneRo.activities.NotificationsAndSoundsActivity;
import com.talneRo.activities.PrivacyActivity;
import com.talneRo.activities.SettingsActivity;
import com.talneRo.activities.TAndCActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.dialogs.ApplicationPasswordDialog;
import com.talneRo.imagePicker.TempActivity;
import com.talneRo.models.NotificationsAndSoundModel;
import com.talneRo.models.response.LoginData;
import com.talneRo.utils.SharedPreferencesUtil;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Jobs 9-18: settings and profile, reached from the drawer of a user who just signed up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SettingsJobsTest.ImagesMedia.class)
public class SettingsJobsTest {

    /** Reads the picture as Android does (Robolectric's own shadow hands back a blank 100x100 bitmap). */
    @Implements(MediaStore.Images.Media.class)
    public static class ImagesMedia {
        /**
         * The try block closes the stream even when decoding throws. decodeStream returns null for
         * data that is not an image, and that null goes straight back to the caller.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Every helper that opens settings or resumes the app starts from this instance, and several
     * tests also use it as the Context for the database, the cache directory and the permission
     * grants.
     */
    private ContactsActivity home;
    /**
     * Captured once, right after sign-up. Its user id, key and auth token are the expected values
     * in assertions and the credentials that login() and the logout request send.
     */
    private LoginData me;

    /** Signs up through the app's screens and accepts the terms; the user is on the contacts screen. */
    @Before
    public void signUp() {
        Activity welcome = AppDriver.launch();
        // The sign-up button is found by its visible text rather than an id, so this works only
        // while the welcome screen shows that string.
        tap(find(welcome, welcome.getString(R.string.act_sign_up)));
        Activity register = next(welcome);
        type(register.findViewById(R.id.password), StubServer.PASSWORD);
        type(register.findViewById(R.id.repeat_password), StubServer.PASSWORD);
        tap(register.findViewById(R.id.register_btn));
        // next(register) is asked for only after the register screen is finishing, so the activity
        // it returns is the one the registration step opened.
        waitUntil(register::isFinishing);
        Activity finish = next(register);
        tap(finish.findViewById(R.id.finish_button));
        home = next(finish);
        // The contacts screen opens with the terms dialog. Accepting it here sets the accepted
        // flag to 1, which the language test expects to drop to 0 and the ended-session test
        // expects to stay at 1.
        tap(dialog(home, "TermsAndCondDialog").findViewById(R.id.ok_btn));
        // Read after the terms step, so it holds whatever the app stored for the new account.
        me = SharedPreferencesUtil.getLoginData(home);
    }

    @Test
    public void job9_showsMaskedIdAndRevealsKey() {
        SettingsActivity settings = settings();
        TextView id = row(settings, R.id.settings_recycler_view, 0).findViewById(R.id.itemName);
        // The masked form is the user id followed by exactly six asterisks. Each tap toggles
        // between this mask and the full key, so two taps bring the mask back.
        assertEquals(me.getUserId() + "******", id.getText().toString());
        tap(id);
        assertEquals(me.getKey(), id.getText().toString());
        tap(id);
        assertEquals(me.getUserId() + "******", id.getText().toString());
    }

    @Test
    public void job10_changesName() throws IOException {
        SettingsActivity settings = settings();
        tap(row(settings, R.id.settings_recycler_view, 1));
        Dialog edit = dialog(settings, "EditUsernameDialog");
        // The typed name has surrounding spaces. Every later check expects the trimmed name, so
        // the value is trimmed before it is saved and sent.
        type(edit.findViewById(R.id.edit_username), "  Alice ");
        tap(edit.findViewById(R.id.ok_btn));
        // Preferences change only once the save has gone through, so the test waits on them before
        // checking the views.
        waitUntil(() -> "Alice".equals(SharedPreferencesUtil.getLoginData(settings).getName()));
        assertEquals("Alice", text(settings.findViewById(R.id.name)));
        assertEquals("Alice", text(row(settings, R.id.settings_recycler_view, 1).findViewById(R.id.itemName)));
        // The name must also reach the server: a fresh login returns it in its data object.
        assertEquals("Alice", login(StubServer.PASSWORD).get("name").getAsString());
        // back() resumes home explicitly, so the contacts screen redraws its header with the new
        // name.
        back(settings);
        assertEquals("Alice", text(home.findViewById(R.id.key_digits)));
    }

    @Test
    public void job11_changesAndRemovesProfilePhoto() throws IOException {
        // Granting all three permissions up front lets change_btn open the upload dialog directly.
        // The permissions test below covers the path where they are missing.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsActivity settings = settings();
        tap(settings.findViewById(R.id.item_image));
        tap(dialog(settings, "ChangeProfilePhotoDialog").findViewById(R.id.change_btn));
        tap(dialog(settings, "UploadPhotoDialogTag").findViewById(R.id.gallery_btn));
        TempActivity temp = next(settings);

        // The gallery button opens a helper activity that fires an ACTION_PICK intent for a
        // result. The test answers that intent itself instead of showing a real picker.
        ShadowActivity.IntentForResult pick = shadowOf(temp).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 300x200 image written to the cache stands as the picked gallery file, and its Uri is
        // handed back as the pick result.
        Uri picked = AppDriver.image(new File(home.getCacheDir(), "gallery.jpg"), 300, 200);
        shadowOf(temp).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop output file is decoded so its size can be compared with what the server stores
        // and what the image view shows.
        Bitmap cropped = BitmapFactory.decodeFile(UCrop.getOutput(AppDriver.crop(temp, true)).getPath());
        assertTrue(temp.isFinishing());

        // The avatar address is the AVATAR_URL system property followed by the user id. Once
        // preferences hold it, the upload has completed.
        String url = System.getProperty("AVATAR_URL") + me.getUserId();
        waitUntil(() -> url.equals(SharedPreferencesUtil.getLoginData(settings).getAvatarURL()));
        Bitmap served = BitmapFactory.decodeStream(new URL(url).openStream());
        assertEquals(cropped.getWidth(), served.getWidth());
        assertEquals(cropped.getHeight(), served.getHeight());
        // The settings image view shows a bitmap as wide as the cropped one, so the view shows the
        // uploaded crop.
        assertEquals(cropped.getWidth(), ((BitmapDrawable) ((ImageView) settings.findViewById(R.id.item_image)).getDrawable()).getBitmap().getWidth());

        tap(settings.findViewById(R.id.item_image));
        tap(dialog(settings, "ChangeProfilePhotoDialog").findViewById(R.id.delete_btn));
        // Deleting the photo is confirmed from the server side: the avatar address answers 404
        // once the file is gone.
        waitUntil(() -> status(url) == 404);
    }

    @Test
    public void job12_changesPassword() throws IOException {
        SettingsActivity settings = settings();
        // All three fields are valid: the old password is correct and the new one is typed twice
        // alike.
        Dialog change = changePassword(settings, StubServer.PASSWORD, "newpass123", "newpass123");
        waitUntil(() -> !change.isShowing());
        assertEquals(settings.getString(R.string.reset_password_text1), ShadowToast.getTextOfLatestToast());
        // The account now logs in with the new password and keeps the same user id.
        assertEquals(me.getUserId(), login("newpass123").get("userId").getAsString());
    }

    @Test
    public void job13_changesLanguageToGerman() throws IOException {
        SettingsActivity settings = settings();
        tap(row(settings, R.id.settings_recycler_view, 3));
        AppLanguageActivity languages = next(settings);
        // Row 1 of the language list is German. The confirmation dialog that follows has no
        // fragment tag, so it is reached as the latest AlertDialog.
        tap(row(languages, R.id.recycler_view, 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Changing the language recreates the screen. recreated() returns null until a second,
        // resumed instance of the class exists.
        waitUntil(() -> recreated(languages) != null);
        AppLanguageActivity german = recreated(languages);
        assertEquals("de", login(StubServer.PASSWORD).get("set_lang").getAsString());
        assertEquals("de", SharedPreferencesUtil.getLoginData(german).getSet_lang());
        assertEquals(german.getString(R.string.app_languages_title), german.getSupportActionBar().getTitle());
        // The new instance's first configured locale must be German, so the recreation applied the
        // chosen locale, not just a stored value.
        assertTrue(german.getString(R.string.app_languages_title) + " is German", german.getResources().getConfiguration().getLocales().get(0).getLanguage().equals("de"));
        // A language change clears the terms flag to 0 and shows the terms dialog again on the
        // recreated screen. Accepting it sets the flag back to 1.
        assertEquals(0, new DataBaseYSignDatasHelper(german).getTAndCReadedFromTableUsers());
        Dialog terms = dialog(german, "TermsAndCondDialog");
        tap(terms.findViewById(R.id.ok_btn));
        assertEquals(1, new DataBaseYSignDatasHelper(german).getTAndCReadedFromTableUsers());
    }

    @Test
    public void job14_keepsNotificationSwitches() throws IOException {
        // an earlier user of this phone turned vibration off; this user's own settings are shown and sent
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(home);
        // Entry 1 of the notification table is the vibration setting. It is set to 0 before
        // settings opens, yet its switch below is still checked, so the screen follows this user's
        // login data, not the table.
        NotificationsAndSoundModel earlier = db.getAllDataFromNotifTable().get(1);
        earlier.setValue(0);
        db.editNotifValueFromTableNotificationsById(earlier);
        SettingsActivity settings = settings();
        tap(row(settings, R.id.settings_recycler_view, 4));
        NotificationsAndSoundsActivity notifs = next(settings);
        assertTrue(((CompoundButton) row(notifs, R.id.recycler_view, 1).findViewById(R.id.switchBtn)).isChecked());
        NotificationManager manager = notifs.getSystemService(NotificationManager.class);
        // Channel Message_0 exists with a sound before any switch is touched.
        assertNotNull(manager.getNotificationChannel("Message_0").getSound());
        CompoundButton sound = row(notifs, R.id.recycler_view, 0).findViewById(R.id.switchBtn);
        assertTrue(sound.isChecked());
        // Turning sound off updates preferences and table entry 0, deletes channel Message_0 and
        // creates Message_1 without sound. A changed switch therefore moves the app to a new
        // channel id instead of editing the old one.
        tap(sound);

        assertFalse(SharedPreferencesUtil.getLoginData(notifs).getNotifications().isSound());
        assertEquals(0, new DataBaseYSignDatasHelper(notifs).getAllDataFromNotifTable().get(0).getValue());
        assertNull(manager.getNotificationChannel("Message_0"));
        assertNull(manager.getNotificationChannel("Message_1").getSound());
        // The server copy is read through a fresh login. Sound turns false while vibration stays
        // true, so only the changed switch is sent.
        waitUntil(() -> !notifications().get("sound").getAsBoolean());
        assertTrue(notifications().get("vibration").getAsBoolean());

        // Closing the notifications screen leaves settings in front, so reopening it reads the
        // saved state again and the sound switch comes back off.
        notifs.finish();
        tap(row(settings, R.id.settings_recycler_view, 4));
        NotificationsAndSoundsActivity again = next(settings);
        assertFalse(((CompoundButton) row(again, R.id.recycler_view, 0).findViewById(R.id.switchBtn)).isChecked());
    }

    @Test
    public void job15_choosesWhoCanReachMe() throws IOException {
        SettingsActivity settings = settings();
        // Row 2 of settings opens the privacy screen. There, row 1 opens the reachability popup
        // and row 0 opens the blocked-users list.
        tap(row(settings, R.id.settings_recycler_view, 2));
        PrivacyActivity privacy = next(settings);
        tap(row(privacy, R.id.recycler_view, 1));
        PopupWindow popup = shadowOf(privacy.getApplication()).getLatestPopupWindow();
        // Option 2 is checked for a new account. Picking option 3 closes the popup and stores
        // "none" both locally and on the server.
        assertTrue(((CompoundButton) popup.getContentView().findViewById(R.id.rb_option2)).isChecked());
        tap(popup.getContentView().findViewById(R.id.tv_option3));
        assertFalse(popup.isShowing());
        waitUntil(() -> "none".equals(SharedPreferencesUtil.getLoginData(privacy).getAccessibility()));
        assertEquals("none", login(StubServer.PASSWORD).get("accessibility").getAsString());

        tap(row(privacy, R.id.recycler_view, 0));
        assertTrue(next(privacy) instanceof BlockedUsersActivity);
    }

    @Test
    public void job16_savesAppPassword() {
        SettingsActivity settings = settings();
        Dialog dialog = appPassword(settings, "AB12");
        // The success toast shows this fixed English text, not a resource string.
        assertEquals("Succefuly password saved", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // "AB12" is stored as "ab12", so the app password is lower-cased before saving. Reopening
        // the dialog pre-fills that stored value.
        assertEquals("ab12", new DataBaseYSignDatasHelper(settings).getAppPasswordFromTableUsers());
        Dialog again = appPassword(settings, null);
        assertEquals("ab12", text(again.findViewById(R.id.old_app_password)));
    }

    @Test
    public void job17_sharesTheApp() {
        SettingsActivity settings = settings();
        // Row 5 starts a chooser rather than a screen. The chooser's title and the wrapped
        // ACTION_SEND intent's text and subject are all checked.
        tap(row(settings, R.id.settings_recycler_view, 5));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(settings.getString(R.string.share_text), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://app.example/download/", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(settings.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void job18_showsInfoTermsAndFaq() {
        SettingsActivity settings = settings();
        // Row 6 opens the info dialog, which closes on OK. Row 7 opens the terms screen, found by
        // its text.
        tap(row(settings, R.id.settings_recycler_view, 6));
        Dialog info = dialog(settings, "InfoDialog");
        assertEquals(settings.getString(R.string.info_dialog_title1), text(info.findViewById(R.id.title)));
        assertEquals(settings.getString(R.string.info_dialog_text1), text(info.findViewById(R.id.text)));
        tap(info.findViewById(R.id.ok_btn));
        assertFalse(info.isShowing());

        tap(row(settings, R.id.settings_recycler_view, 7));
        TAndCActivity terms = next(settings);
        find(terms, settings.getString(R.string.terms_and_conditions));
        // The FAQ screen is started directly by intent, not from a settings row.
        FAQActivity faq = AppDriver.start(new Intent(settings, FAQActivity.class));
        find(faq, faq.getString(R.string.act_faq_text));

        // scrolled down and back up, every row but 6 and 9 still shows its description
        row(settings, R.id.settings_recycler_view, 9);
        // The row(…, 9) call above scrolls to the bottom, so each row checked here is rebound on
        // the way back up. That shows the description is set to GONE only for rows 6 and 9 and
        // made visible again on reused holders.
        for (int i = 0; i < 10; i++) {
            View description = row(settings, R.id.settings_recycler_view, i).findViewById(R.id.itemDescription);
            assertEquals(i == 6 || i == 9 ? View.GONE : View.VISIBLE, description.getVisibility());
        }
    }

    @Test
    public void turningThePhoneClosesTheDialogsAndALatePasswordAnswerIsTaken() {
        SettingsActivity settings = settings();
        // Three dialogs are open before the recreate: edit name (row 1), change password (row 9)
        // and the app password dialog.
        tap(row(settings, R.id.settings_recycler_view, 1));
        tap(row(settings, R.id.settings_recycler_view, 9));
        appPassword(settings, null);
        SettingsActivity turned = AppDriver.recreate(settings);
        // After recreation the fragment manager holds no fragments, so none of the open dialogs is
        // restored.
        assertTrue(turned.getSupportFragmentManager().getFragments().isEmpty());

        tap(row(turned, R.id.settings_recycler_view, 9));
        Dialog change = dialog(turned, "ChangePasswordDialog");
        type(change.findViewById(R.id.old_password), StubServer.PASSWORD);
        type(change.findViewById(R.id.new_password), "newpass123");
        type(change.findViewById(R.id.confirm_password), "newpass123");
        // The save click and the cancel both run inside beforeAnswers, and the success toast is
        // still awaited afterwards. The request's answer is therefore handled even though its
        // dialog was cancelled first.
        AppDriver.beforeAnswers(() -> {
            change.findViewById(R.id.save_btn).performClick();
            change.cancel();
        });
        waitUntil(() -> turned.getString(R.string.reset_password_text1).equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- rules and error paths ----

    @Test
    public void password_appChecksComeFirst_serverStatusesShown() throws IOException {
        SettingsActivity settings = settings();
        // Each case lists the old, new and repeated password and the toast expected. An empty old
        // password, a new one of 7 or of 17 characters, or a mismatched repeat are all rejected by
        // the dialog itself. A wrong old password and a new password equal to the old one produce
        // the server's error messages.
        String[][] cases = {
                {"", "newpass123", "newpass123", settings.getString(R.string.toast_mandator_fields)},
                {StubServer.PASSWORD, "short12", "short12", settings.getString(R.string.import_text8)},
                {StubServer.PASSWORD, "seventeenchars123", "seventeenchars123", settings.getString(R.string.import_text8)},
                {StubServer.PASSWORD, "newpass123", "newpass124", settings.getString(R.string.import_text11)},
                {"wrongpass1", "newpass123", "newpass123", settings.getString(R.string.settings_change__password_error1)},
                {StubServer.PASSWORD, StubServer.PASSWORD, StubServer.PASSWORD, settings.getString(R.string.settings_change__password_error4)}};
        for (String[] c : cases) {
            // waitUntil stops at the first non-null toast, so the previous case's toast is cleared
            // first. Without the reset every case after the first would pass at once.
            ShadowToast.reset();
            Dialog change = changePassword(settings, c[0], c[1], c[2]);
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // A failed change leaves the dialog open for correction.
            assertTrue(change.isShowing());
            // The dialog is dismissed and the queue idled so its fragment is gone before the next
            // case opens a new one under the same tag.
            change.dismiss();
            AppDriver.idle();
        }
        // statuses 3 (length) and 4 (missing field) cannot come back: the dialog's own checks stop those requests
        assertEquals(me.getUserId(), login(StubServer.PASSWORD).get("userId").getAsString());
    }

    @Test
    public void appPassword_emptyOrExactlyFour() {
        SettingsActivity settings = settings();
        // Three characters is rejected with a fixed English toast and the dialog stays open. Four
        // characters is saved.
        Dialog dialog = appPassword(settings, "abc");
        assertEquals("password must be empty or exactly 4 caracters long", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        appPassword(settings, "ab12");
        // Spaces only are saved as an empty string, so input is trimmed and an empty app password
        // is accepted.
        appPassword(settings, "   ");
        assertEquals("Succefuly password saved", ShadowToast.getTextOfLatestToast());
        assertEquals("", new DataBaseYSignDatasHelper(settings).getAppPasswordFromTableUsers());
    }

    @Test
    public void photo_permissionsAskedFirst_cameraShotCropped_cancelUploadsNothing() throws IOException {
        SettingsActivity settings = settings();
        tap(settings.findViewById(R.id.item_image));
        tap(dialog(settings, "ChangeProfilePhotoDialog").findViewById(R.id.change_btn));
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        // Without permissions, change_btn requests three of them under code 1002 and shows no
        // upload dialog.
        assertEquals(1002, asked.requestCode);
        assertEquals(3, asked.requestedPermissions.length);
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("UploadPhotoDialogTag"));
        // Each of the three results is -1, which is PackageManager.PERMISSION_DENIED. Denying all
        // of them shows a dialog whose OK opens the app's details page in system settings.
        settings.onRequestPermissionsResult(1002, asked.requestedPermissions, new int[]{-1, -1, -1});
        AppDriver.idle();
        tap(dialog(settings, "SendInSettingsPermissionDenyDialog").findViewById(R.id.ok_btn));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(settings).getNextStartedActivityForResult().intent.getAction());

        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        tap(settings.findViewById(R.id.item_image));
        tap(dialog(settings, "ChangeProfilePhotoDialog").findViewById(R.id.change_btn));
        tap(dialog(settings, "UploadPhotoDialogTag").findViewById(R.id.camera_btn));
        TempActivity temp = next(settings);
        ShadowActivity.IntentForResult shot = shadowOf(temp).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture intent names the file the camera should write. The test writes a 50x40 image
        // there and returns RESULT_OK with no data, as a camera app does.
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        AppDriver.image(new File(photo.getPath()), 50, 40);
        shadowOf(temp).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // Passing false to the crop step leaves it without an output. The helper activity still
        // finishes, nothing is uploaded, the avatar answers 404 and the stored avatar address
        // stays empty.
        AppDriver.crop(temp, false);
        assertTrue(temp.isFinishing());
        AppDriver.idle();
        assertEquals(404, status(System.getProperty("AVATAR_URL") + me.getUserId()));
        assertEquals("", SharedPreferencesUtil.getLoginData(settings).getAvatarURL());
    }

    @Test
    public void notifications_eachSwitchMovesTheChannelOnAndKeepsTheOthers() {
        SettingsActivity settings = settings();
        tap(row(settings, R.id.settings_recycler_view, 4));
        NotificationsAndSoundsActivity notifs = next(settings);
        // Turning off sound and then vibration moves the channel twice, from Message_0 to
        // Message_1 to Message_2. The final channel has neither sound nor vibration, and the
        // stored notification id is 2.
        tap(row(notifs, R.id.recycler_view, 0).findViewById(R.id.switchBtn));
        tap(row(notifs, R.id.recycler_view, 1).findViewById(R.id.switchBtn));
        NotificationManager manager = notifs.getSystemService(NotificationManager.class);
        assertNull(manager.getNotificationChannel("Message_1"));
        assertNull(manager.getNotificationChannel("Message_2").getSound());
        assertFalse(manager.getNotificationChannel("Message_2").shouldVibrate());
        assertEquals(2, SharedPreferencesUtil.getNotificationId(notifs));
        waitUntil(() -> !notifications().get("vibration").getAsBoolean() && !notifications().get("sound").getAsBoolean());
        // Message preview, which was not touched, stays true on the server.
        assertTrue(notifications().get("message_preview").getAsBoolean());
    }

    @Test
    public void endedSession_nameReportsIt_privacyAndLanguageStay() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("device", "android");
        // Logging out through the stub server ends the session behind the app, so the requests
        // below use a token the server no longer accepts.
        StubServer.request("POST", "user/logout", me.getAuth_token(), body);
        SettingsActivity settings = settings();

        tap(row(settings, R.id.settings_recycler_view, 1));
        Dialog edit = dialog(settings, "EditUsernameDialog");
        type(edit.findViewById(R.id.edit_username), "Bob");
        ShadowToast.reset();
        tap(edit.findViewById(R.id.ok_btn));
        // A name save under an ended session shows two toasts, add_contact_text7 and then
        // server_error, and the stored name stays empty.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.add_contact_text7)));
        assertEquals(settings.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesUtil.getLoginData(settings).getName());

        tap(row(settings, R.id.settings_recycler_view, 2));
        PrivacyActivity privacy = next(settings);
        tap(row(privacy, R.id.recycler_view, 1));
        // Option 1 of the privacy popup and German in the language list are both chosen under the
        // ended session. Neither may change anything.
        tap(shadowOf(privacy.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_option1));
        tap(row(settings, R.id.settings_recycler_view, 3));
        AppLanguageActivity languages = next(settings);
        tap(row(languages, R.id.recycler_view, 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // With no event to wait for, the test waits a fixed two seconds so any late answer has
        // time to arrive.
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end);
        // Still only the two toasts from the name save appear. Privacy stays "everyone", the
        // language stays "en", no recreated screen appears and the terms flag stays 1.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("everyone", SharedPreferencesUtil.getLoginData(settings).getAccessibility());
        assertEquals("en", SharedPreferencesUtil.getLoginData(settings).getSet_lang());
        assertNull(recreated(languages));
        assertEquals(1, new DataBaseYSignDatasHelper(settings).getTAndCReadedFromTableUsers());
    }

    // ---- helpers ----

    private SettingsActivity settings() {
        // The settings screen is whatever activity home started after the tap on its settings
        // view.
        tap(home.findViewById(R.id.settings));
        return next(home);
    }

    /** Leaves the activity as the back key does and shows the contacts screen again. */
    private void back(Activity activity) {
        // Idling after finish lets the screen's teardown run before home is resumed.
        activity.finish();
        AppDriver.idle();
        // The contacts screen is resumed explicitly so its onResume runs again. job10 relies on
        // this to see the new name on that screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppDriver.idle();
    }

    private static View row(Activity activity, int list, int position) {
        // The scroll and idle come first because findViewHolderForAdapterPosition returns null for
        // rows that are not laid out. The position must exist in the adapter, or the dereference
        // throws a NullPointerException.
        RecyclerView recycler = activity.findViewById(list);
        recycler.scrollToPosition(position);
        AppDriver.idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static Dialog dialog(Activity activity, String tag) {
        // A missing tag gives null, and calling requireDialog on it throws a NullPointerException.
        // A fragment with no dialog makes requireDialog throw an IllegalStateException.
        return ((DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)).requireDialog();
    }

    /** The new instance of the activity after it was recreated, once resumed. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T recreated(T old) {
        // Returns the first resumed activity of the same class that is not the old instance. It
        // returns null until one exists, which is why callers can poll it or assert null.
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (activity != old && activity.getClass() == old.getClass()) {
                return (T) activity;
            }
        }
        return null;
    }

    private static Dialog changePassword(SettingsActivity settings, String old, String fresh, String repeat) {
        // Opens the change-password dialog from row 9, fills all three fields, and saves. The
        // dialog is returned so callers can check whether it stayed open.
        tap(row(settings, R.id.settings_recycler_view, 9));
        Dialog change = dialog(settings, "ChangePasswordDialog");
        type(change.findViewById(R.id.old_password), old);
        type(change.findViewById(R.id.new_password), fresh);
        type(change.findViewById(R.id.confirm_password), repeat);
        tap(change.findViewById(R.id.save_btn));
        return change;
    }

    /** Shows ApplicationPasswordDialog as its missing caller would and, given a password, saves it. */
    private static Dialog appPassword(SettingsActivity settings, String password) {
        // Idling after show lets the fragment transaction commit, so the lookup by tag finds it.
        ApplicationPasswordDialog.newInstance(settings).show(settings.getSupportFragmentManager(), ApplicationPasswordDialog.TAG);
        AppDriver.idle();
        Dialog dialog = dialog(settings, ApplicationPasswordDialog.TAG);
        // With a null password the dialog is only opened, so its pre-filled field can be read or
        // the dialog left open.
        if (password != null) {
            type(dialog.findViewById(R.id.edit_app_password), password);
            tap(dialog.findViewById(R.id.save_btn));
        }
        return dialog;
    }

    private JsonObject login(String password) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("userId", me.getUserId());
        body.addProperty("password", password);
        body.addProperty("device", "android");
        // Sent without a token. On success the account fields sit under "data", so that object is
        // returned. Otherwise the whole answer is returned as is.
        JsonObject answer = StubServer.request("POST", "user/login", null, body);
        return answer.has("data") ? answer.getAsJsonObject("data") : answer;
    }

    private JsonObject notifications() {
        try {
            // The checked IOException becomes an unchecked exception so this can run inside
            // waitUntil lambdas.
            return login(StubServer.PASSWORD).getAsJsonObject("notifications");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int status(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Only the status code is read. A 404 comes back as a value rather than an exception,
            // while a failed connection becomes an IllegalStateException.
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
