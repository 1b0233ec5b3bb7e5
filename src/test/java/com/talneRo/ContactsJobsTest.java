/*
 * Drives the app's contacts screens end to end under Robolectric. Each test registers fresh
 * accounts on StubServer and sets their contacts, blocks and names through its HTTP API, then logs
 * in through the welcome and login screens and taps, types and scans on the app's activities.
 * Results are checked in three places: the rows the RecyclerView lays out, the app's local tables
 * through DataBaseYSignDatasHelper, and the server's own lists fetched with the user's auth token.
 * Because answers come back from OkHttp and are run later on the main looper, UI steps are
 * followed by AppDriver.idle or by waitUntil polling. Permissions and the contacts folder belong
 * to the shared application, so tests grant permissions before logging in and clear the folder
 * when file lists matter.
 */
package com.talneRo;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.talneRo.AppDriver.idle;
import static com.talneRo.AppDriver.next;
import static com.talneRo.AppDriver.start;
import static com.talneRo.AppDriver.tap;
import static com.talneRo.AppDriver.type;
import static com.talneRo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talneRo.activities.AddContactActivity;
import com.talneRo.activities.BlockedUsersActivity;
import com.talneRo.activities.ContactsActivity;
import com.talneRo.activities.MyQrCodeActivity;
import com.talneRo.activities.ScannQrCodeActivity;
import com.talneRo.activities.SingleContactActivity;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The contacts jobs (19-30) run through the app's screens against the stub server: the user logs in
 * through the welcome and login screens; the other accounts are made on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsJobsTest {

    /**
     * Contacts added on the server before login show in the list. A later server-side change shows
     * only after the pull-to-refresh gesture, and a removed user is also deleted from the local
     * contact-and-blocked table.
     */
    @Test
    public void job19ListsFiltersAndPullsContactsFromServer() throws Exception {
        JsonObject me = user(null), anna = user("Anna"), bert = user("Bert"), carl = user("Carl");
        post(me, "contacts/add", "contactId", id(anna));
        post(me, "contacts/add", "contactId", id(bert));
        ContactsActivity contacts = login(me);
        assertEquals(Set.of(name(anna), name(bert)), new HashSet<>(names(contacts)));

        // another device of mine adds Carl and removes Anna
        post(me, "contacts/add", "contactId", id(carl));
        post(me, "contacts/remove", "contactId", id(anna));
        pull(contacts.findViewById(R.id.swipe_container));
        waitUntil(() -> new HashSet<>(names(contacts)).equals(Set.of(name(bert), name(carl))));
        // The removal has to reach the local table too, not only the visible list.
        assertNull(db(contacts).getUserByUserIdFromTableContactAndBlockedContact(id(anna)));

        // The query is the full name in upper case, so the list's filter must ignore case;
        // clearing the query brings back both rows.
        search(contacts).setQuery(name(carl).toUpperCase(), false);
        waitUntil(() -> names(contacts).equals(List.of(name(carl))));
        search(contacts).setQuery("", false);
        waitUntil(() -> names(contacts).size() == 2);
    }

    /**
     * A search result can be added two ways: through the long-press menu, whose edit item carries
     * the add title, and through the profile's add button. Both adds reach the server and, once
     * the contacts screen resumes, its list.
     */
    @Test
    public void job20SearchesUsersAndAddsFromListAndProfile() throws Exception {
        JsonObject me = user(null), dora = user("Dora"), emil = user("Emil");
        ContactsActivity contacts = login(me);
        // A fresh account has no contacts, so the empty-state container shows.
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.empty_info_container).getVisibility());
        tap(contacts.findViewById(R.id.add_contact));
        Activity search = next(contacts);

        // Setting the query twice leaves two searches in flight; the checks below hold only if the
        // list shows neither answer and the empty message is the search hint text.
        search(search).setQuery(name(dora), false);
        search(search).setQuery("Do", false);
        answered(); // the answer came after the query was shortened: it is dropped
        assertTrue(names(search).isEmpty());
        assertEquals(search.getString(R.string.search_contacts_text1), text(search, R.id.empty_message));
        search(search).setQuery(name(dora), false);
        waitUntil(() -> names(search).equals(List.of(name(dora))));
        // After an add, the user leaves the result list and a toast confirms it.
        row(search, name(dora)).performLongClick();
        menu(R.id.edit, search.getString(R.string.search_contacts_text2));
        waitUntil(() -> names(search).isEmpty());
        assertTrue(ShadowToast.showedToast(search.getString(R.string.add_contact_text4)));

        // Each name carries the user's id, so this query matches exactly one account.
        search(search).setQuery(name(emil), false);
        waitUntil(() -> names(search).size() == 1);
        tap(row(search, name(emil)));
        Activity profile = next(search);
        tap(profile.findViewById(R.id.add_contact));
        waitUntil(profile::isFinishing);

        // resume only calls onResume, so the contacts screen has to fetch again there to show both
        // adds.
        resume(contacts);
        waitUntil(() -> new HashSet<>(names(contacts)).equals(Set.of(name(dora), name(emil))));
        assertEquals(Set.of(id(dora), id(emil)), serverContacts(me));
    }

    /**
     * An id missing its first character is refused with add_contact_text3 and the screen stays
     * open. The full id is then added: the activity finishes with RESULT_OK and the contact is
     * stored locally under its server name.
     */
    @Test
    public void job21AddsContactByUserId() throws Exception {
        JsonObject me = user(null), fred = user("Fred");
        ContactsActivity contacts = login(me);
        Activity add = start(new Intent(contacts, AddContactActivity.class));
        type(add.findViewById(R.id.user_id), id(fred).substring(1));
        tap(add.findViewById(R.id.add_btn));
        assertEquals(add.getString(R.string.add_contact_text3), ShadowToast.getTextOfLatestToast());

        type(add.findViewById(R.id.user_id), id(fred));
        tap(add.findViewById(R.id.add_btn));
        waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(name(fred), db(add).getUserByUserIdFromTableContactAndBlockedContact(id(fred)).getName());
        assertEquals(Set.of(id(fred)), serverContacts(me));
    }

    /**
     * A profile opened from one's own contact list hides the add button; one opened for a search
     * result shows it; the blocked list opens profiles as well.
     */
    @Test
    public void job22OpensProfileFromListSearchAndBlockedList() throws Exception {
        JsonObject me = user(null), gina = user("Gina"), hans = user("Hans"), ines = user("Ines");
        post(me, "contacts/add", "contactId", id(gina));
        post(me, "contacts/block", "blockId", id(ines));
        ContactsActivity contacts = login(me);

        tap(row(contacts, name(gina)));
        Activity profile = next(contacts);
        assertEquals(name(gina), text(profile, R.id.name));
        // The id line is the single_contact_text3 format filled with the id, so changing that
        // format string changes this expectation.
        assertEquals(profile.getString(R.string.single_contact_text3, id(gina)), text(profile, R.id.user_id));
        assertEquals(View.GONE, profile.findViewById(R.id.add_contact).getVisibility());

        // Here the search screen is reached from the floating button instead of the toolbar.
        tap(contacts.findViewById(R.id.fab_add));
        Activity search = next(contacts);
        search(search).setQuery(name(hans), false);
        waitUntil(() -> names(search).size() == 1);
        tap(row(search, name(hans)));
        profile = next(search);
        assertEquals(name(hans), text(profile, R.id.name));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.add_contact).getVisibility());

        // Rows of the blocked list appear asynchronously, hence the wait before reading them.
        Activity blocked = start(new Intent(contacts, BlockedUsersActivity.class));
        waitUntil(() -> names(blocked).equals(List.of(name(ines))));
        tap(row(blocked, name(ines)));
        profile = next(blocked);
        assertEquals(name(ines), text(profile, R.id.name));
    }

    /**
     * A nickname is set from the list's long-press menu and again from the profile's edit button.
     * It is trimmed, shown between dashes, stored in the local table, and the server keeps the
     * account's real name.
     */
    @Test
    public void job23GivesNicknameOnlyLocally() throws Exception {
        JsonObject me = user(null), jana = user("Jana");
        post(me, "contacts/add", "contactId", id(jana));
        ContactsActivity contacts = login(me);

        row(contacts, name(jana)).performLongClick();
        menu(R.id.edit, null);
        Dialog dialog = dialog(contacts, "EditUsernameDialog");
        assertEquals(contacts.getString(R.string.contacts_page_text_7), text(dialog, R.id.title));
        // The spaces around the input are dropped before saving, as the two checks below show.
        type(dialog.findViewById(R.id.edit_username), " Jay ");
        tap(dialog.findViewById(R.id.ok_btn));
        assertEquals("- Jay -", text(row(contacts, name(jana)), R.id.username));
        assertEquals("Jay", db(contacts).getUserByUserIdFromTableContactAndBlockedContact(id(jana)).getUsername());

        tap(row(contacts, name(jana)));
        Activity profile = next(contacts);
        // The edit dialog opens prefilled with the current nickname.
        tap(profile.findViewById(R.id.edit));
        // The cast is needed because dialog() looks the fragment up through
        // getSupportFragmentManager.
        dialog = dialog((AppCompatActivity) profile, "EditUsernameDialog");
        assertEquals("Jay", text(dialog, R.id.edit_username));
        type(dialog.findViewById(R.id.edit_username), "JJ");
        tap(dialog.findViewById(R.id.ok_btn));
        assertEquals("- JJ -", text(profile, R.id.username));
        assertEquals("JJ", db(contacts).getUserByUserIdFromTableContactAndBlockedContact(id(jana)).getUsername());
        assertEquals(name(jana), serverContact(me, id(jana)).get("name").getAsString());
    }

    /**
     * Deleting asks for confirmation with contacts_page_text_4; on OK the row, the server contact
     * and the local record all go, and only the other contact stays.
     */
    @Test
    public void job24DeletesContact() throws Exception {
        JsonObject me = user(null), karl = user("Karl"), lena = user("Lena");
        post(me, "contacts/add", "contactId", id(karl));
        post(me, "contacts/add", "contactId", id(lena));
        ContactsActivity contacts = login(me);

        row(contacts, name(karl)).performLongClick();
        menu(R.id.delete, null);
        confirm(contacts.getString(R.string.contacts_page_text_4));
        waitUntil(() -> names(contacts).equals(List.of(name(lena))));
        assertTrue(ShadowToast.showedToast(contacts.getString(R.string.contacts_page_text_5)));
        assertEquals(Set.of(id(lena)), serverContacts(me));
        assertNull(db(contacts).getUserByUserIdFromTableContactAndBlockedContact(id(karl)));
    }

    /**
     * Blocking moves the contact from the server's contacts to its blocked list and into the local
     * blocked table; with the only contact gone, the empty state shows.
     */
    @Test
    public void job25BlocksContact() throws Exception {
        JsonObject me = user(null), mona = user("Mona");
        post(me, "contacts/add", "contactId", id(mona));
        ContactsActivity contacts = login(me);

        row(contacts, name(mona)).performLongClick();
        menu(R.id.block, null);
        confirm(contacts.getString(R.string.contacts_page_text_4_1));
        waitUntil(() -> contacts.findViewById(R.id.empty_info_container).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast(contacts.getString(R.string.contacts_page_text_5_1)));
        assertEquals(Set.of(), serverContacts(me));
        assertEquals(Set.of(id(mona)), ids(get(me, "contacts/blocked").getAsJsonArray("blocked")));
        assertEquals(name(mona), db(contacts).getAllContactsFromBlockedContactsTable().get(0).getName());
    }

    /**
     * Reaches the blocked list through settings and privacy instead of starting it directly.
     * Unblocking puts the user back among the server's contacts, empties the local blocked table,
     * and the contacts screen shows the user after it resumes.
     */
    @Test
    public void job26UnblocksFromBlockedUsersInPrivacy() throws Exception {
        JsonObject me = user(null), nina = user("Nina");
        post(me, "contacts/block", "blockId", id(nina));
        ContactsActivity contacts = login(me);

        tap(contacts.findViewById(R.id.settings));
        Activity settings = next(contacts);
        // Rows are picked by position: index 2 of settings must stay the privacy entry, and index
        // 0 of privacy the blocked-users entry whose title is checked.
        tap(item(settings, R.id.settings_recycler_view, 2));
        Activity privacy = next(settings);
        assertEquals(privacy.getString(R.string.privacy_text0), text(item(privacy, R.id.recycler_view, 0), R.id.title));
        tap(item(privacy, R.id.recycler_view, 0));
        Activity blocked = next(privacy);
        waitUntil(() -> names(blocked).equals(List.of(name(nina))));

        tap(row(blocked, name(nina)).findViewById(R.id.unblock));
        waitUntil(() -> names(blocked).isEmpty());
        assertTrue(ShadowToast.showedToast(blocked.getString(R.string.blocked_users_text1)));
        assertEquals(Set.of(id(nina)), serverContacts(me));
        assertTrue(db(blocked).getAllContactsFromBlockedContactsTable().isEmpty());

        resume(contacts);
        waitUntil(() -> names(contacts).equals(List.of(name(nina))));
    }

    /**
     * Storage permissions are granted on the application before login, so export goes straight to
     * its file name dialog. The file is named with the typed name plus .json and holds a JSON
     * array whose entries carry each contact's userId.
     */
    @Test
    public void job27ExportsContactsToJsonFile() throws Exception {
        JsonObject me = user(null), olga = user("Olga"), paul = user("Paul");
        post(me, "contacts/add", "contactId", id(olga));
        post(me, "contacts/add", "contactId", id(paul));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        ContactsActivity contacts = login(me);

        export(contacts, "friends");
        assertEquals(contacts.getString(R.string.name_export__dialog_text1, "friends.json"), ShadowToast.getTextOfLatestToast());
        try (Reader reader = new FileReader(new File(contactsFolder(), "friends.json"))) {
            JsonArray file = JsonParser.parseReader(reader).getAsJsonArray();
            assertEquals(Set.of(id(olga), id(paul)), ids(file));
        }
    }

    /**
     * An export taken before a contact was removed on the server brings that contact back on
     * import, both in the list and on the server.
     */
    @Test
    public void job28ImportsContactsBackFromFile() throws Exception {
        JsonObject me = user(null), rita = user("Rita"), sven = user("Sven");
        post(me, "contacts/add", "contactId", id(rita));
        post(me, "contacts/add", "contactId", id(sven));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // Files left by earlier tests are removed before exporting.
        clearContactsFolder();
        ContactsActivity contacts = login(me);
        export(contacts, "backup");

        // deleted on another device; the list follows the server
        post(me, "contacts/remove", "contactId", id(sven));
        pull(contacts.findViewById(R.id.swipe_container));
        waitUntil(() -> names(contacts).equals(List.of(name(rita))));

        Dialog dialog = importDialog(contacts);
        // item finds the row by its file name, so the order of the file list does not matter.
        tap(item(dialog, "backup.json"));
        tap(dialog.findViewById(R.id.ok_btn));
        assertEquals(contacts.getString(R.string.import_contacts_file_dialog_text6), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> new HashSet<>(names(contacts)).equals(Set.of(name(rita), name(sven))));
        assertEquals(Set.of(id(rita), id(sven)), serverContacts(me));
    }

    /**
     * The QR screen shows the user's id as text and as an image. The image's pixels are decoded
     * with ZXing to prove they encode the same id, which relies on the class's NATIVE graphics
     * mode giving bitmaps real pixels.
     */
    @Test
    public void job29ShowsMyUserIdAsQrCode() throws Exception {
        JsonObject me = user(null);
        ContactsActivity contacts = login(me);
        tap(contacts.findViewById(R.id.my_qr_code));
        Activity qr = next(contacts);
        assertTrue(qr instanceof MyQrCodeActivity);
        assertEquals(id(me), text(qr, R.id.user_id));

        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        // getPixels with a stride equal to the width fills one ARGB int per pixel, row by row, the
        // layout RGBLuminanceSource takes; a 300 by 300 image, for example, needs 90000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white; decode throws if it finds no code,
        // which fails the test.
        assertEquals(id(me), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    /**
     * Scans are simulated by handing decoded results to the scanner. A contact's id opens their
     * profile without an add button; another user's id opens a profile after the server answers,
     * and adding there reaches the server; a made-up id only shows add_contact_text7 and starts
     * nothing.
     */
    @Test
    public void job30ScansQrCodeOfContactOrOtherUser() throws Exception {
        JsonObject me = user(null), tina = user("Tina"), udo = user("Udo");
        post(me, "contacts/add", "contactId", id(tina));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        ContactsActivity contacts = login(me);
        tap(contacts.findViewById(R.id.scann_qr_code));
        ScannQrCodeActivity scanner = next(contacts);

        scan(scanner, id(tina));
        Activity profile = next(scanner);
        assertEquals(name(tina), text(profile, R.id.name));
        assertEquals(View.GONE, profile.findViewById(R.id.add_contact).getVisibility());

        scan(scanner, id(udo));
        // The profile of a non-contact starts only after the server answers, so the test polls for
        // the started intent before next takes it.
        waitUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Activity other = next(scanner);
        assertEquals(name(udo), text(other, R.id.name));
        tap(other.findViewById(R.id.add_contact));
        waitUntil(other::isFinishing);
        assertEquals(Set.of(id(tina), id(udo)), serverContacts(me));

        scan(scanner, "zzzzzz");
        waitUntil(() -> scanner.getString(R.string.add_contact_text7).equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity also removes the intent it returns, unlike
        // peekNextStartedActivity above.
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    /**
     * When a rationale should be shown, refusing the storage request opens an explain dialog;
     * cancel asks for the permission again and OK leaves the screen open. The scanner shows its
     * own dialog for a refused camera, and OK there closes the scanner.
     */
    @Test
    public void refusedPermissionIsExplainedAndAskedAgain() throws Exception {
        ContactsActivity contacts = login(user(null));
        // The rationale flag is set before the tap, so the app sees it when the refusal comes in.
        shadowOf(contacts.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        tap(contacts.findViewById(R.id.export_import));
        refuse(contacts, 1005);
        Dialog dialog = dialog(contacts, "ExplainPermissionDenyDialog");
        assertEquals(contacts.getString(R.string.dialog_denied_permission_external_storage_import_exp_files),
                text(dialog, R.id.permission_explain_text));
        // The request object is kept so that a request made after cancel can be told apart by
        // identity.
        Object asked = shadowOf(contacts).getLastRequestedPermission();
        tap(dialog.findViewById(R.id.cancel_btn));
        // assertNotSame compares references, so any newly made request passes, even one equal to
        // the first.
        assertNotSame(asked, shadowOf(contacts).getLastRequestedPermission());
        refuse(contacts, 1005);
        tap(dialog(contacts, "ExplainPermissionDenyDialog").findViewById(R.id.ok_btn));
        assertFalse(contacts.isFinishing());

        // The same pattern for the camera: rationale set first, then the refusal arrives with
        // request code 1000.
        shadowOf(contacts.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        tap(contacts.findViewById(R.id.scann_qr_code));
        ScannQrCodeActivity scanner = next(contacts);
        refuse(scanner, 1000);
        dialog = dialog(scanner, "ImHereDialog");
        assertEquals(scanner.getString(R.string.dialog_denied_permission_camera_qrcode), text(dialog, R.id.permission_explain_text));
        tap(dialog.findViewById(R.id.ok_btn));
        assertTrue(scanner.isFinishing());
    }

    /**
     * Builds three contacts with plain names so one query matches two of them, and gives only the
     * first a photo. Filtered rows must not keep the photo of the row that held their position
     * before, and a delete made during a search must still hold once the query is cleared.
     */
    @Test
    public void searchedListShowsEachRowsOwnPhotoAndKeepsADeleteAfterTheSearch() throws Exception {
        JsonObject me = user(null);
        List<JsonObject> them = new ArrayList<>(List.of(user(null), user(null), user(null)));
        // Sorting by lowercased id fixes which account gets which name; the assertions expect the
        // list rows in this order.
        them.sort(Comparator.comparing(user -> id(user).toLowerCase()));
        String[] names = {"Anna", "Bert", "Bernd"};
        for (int i = 0; i < 3; i++) {
            post(them.get(i), "user/set_name", "name", names[i]);
            post(me, "contacts/add", "contactId", id(them.get(i)));
        }
        // Only the first user, whom the query below does not match, has an avatar.
        StubServer.avatar(them.get(0));
        ContactsActivity contacts = login(me);
        ImageView photo = item(contacts, R.id.recycler_view, 0).findViewById(R.id.image);
        // Each poll advances the main looper clock by 100 ms, so the image load and the layout
        // after it can finish.
        waitUntil(() -> {
            frame();
            return photo.getDrawable() != null;
        });

        // The query matches the last two names, case ignored; row 0 now shows a user without an
        // avatar, so its image must be empty.
        search(contacts).setQuery("ber", false);
        assertEquals(List.of("Bert", "Bernd"), names(contacts));
        assertNull(((ImageView) item(contacts, R.id.recycler_view, 0).findViewById(R.id.image)).getDrawable());
        row(contacts, "Bert").performLongClick();
        menu(R.id.delete, null);
        confirm(contacts.getString(R.string.contacts_page_text_4));
        waitUntil(() -> names(contacts).equals(List.of("Bernd")));
        // After clearing the query, the user deleted during the search must not come back.
        search(contacts).setQuery("", false);
        assertEquals(List.of("Anna", "Bernd"), names(contacts));
    }

    /**
     * Two accounts get names starting with a prefix built from my id, so the query matches exactly
     * these two. The first has a photo that the second must not show once the first leaves the
     * list, and a menu opened on the second before the first is added must still add the second.
     */
    @Test
    public void searchResultsShowTheirOwnPhotoAndEachAddTakesItsOwnRow() throws Exception {
        JsonObject me = user(null), anna = user("Seek" + id(me)), bert = user("Seek" + id(me));
        StubServer.avatar(anna);
        ContactsActivity contacts = login(me);
        tap(contacts.findViewById(R.id.add_contact));
        Activity search = next(contacts);
        search(search).setQuery("seek" + id(me), false);
        waitUntil(() -> names(search).equals(List.of(name(anna), name(bert))));
        ImageView photo = row(search, name(anna)).findViewById(R.id.image);
        waitUntil(() -> {
            frame();
            return photo.getDrawable() != null;
        });

        // Bert's menu is still open when the add of Anna goes through
        row(search, name(bert)).performLongClick();
        // The popup is kept so its listener can be fired after the rows have moved.
        PopupMenu bertsMenu = ShadowPopupMenu.getLatestPopupMenu();
        row(search, name(anna)).performLongClick();
        menu(R.id.edit, null);
        waitUntil(() -> names(search).equals(List.of(name(bert))));
        assertNull(((ImageView) row(search, name(bert)).findViewById(R.id.image)).getDrawable());
        // Firing the old menu now must act on the user it was opened for, not on whatever row has
        // taken its former position.
        shadowOf(bertsMenu).getOnMenuItemClickListener().onMenuItemClick(bertsMenu.getMenu().findItem(R.id.edit));
        waitUntil(() -> names(search).isEmpty());
        assertEquals(Set.of(id(anna), id(bert)), serverContacts(me));
    }

    /**
     * Nicknames belong to users, not to row positions in the blocked list: the nicknamed user's
     * row shows it, and the other row does not show it, even after the first row has been removed.
     */
    @Test
    public void blockedListShowsANicknameOnlyOnItsOwnRow() throws Exception {
        JsonObject me = user(null), jana = user("Jana"), karl = user("Karl");
        post(me, "contacts/add", "contactId", id(jana));
        post(me, "contacts/add", "contactId", id(karl));
        ContactsActivity contacts = login(me);
        // The first user gets a nickname before both are blocked.
        row(contacts, name(jana)).performLongClick();
        menu(R.id.edit, null);
        Dialog dialog = dialog(contacts, "EditUsernameDialog");
        type(dialog.findViewById(R.id.edit_username), "Jay");
        tap(dialog.findViewById(R.id.ok_btn));
        // the list shows the last blocked first
        for (JsonObject user : List.of(karl, jana)) {
            // Each block waits until its row leaves the list, so the next long press finds the
            // remaining row.
            row(contacts, name(user)).performLongClick();
            menu(R.id.block, null);
            confirm(contacts.getString(R.string.contacts_page_text_4_1));
            waitUntil(() -> !names(contacts).contains(name(user)));
        }

        Activity blocked = start(new Intent(contacts, BlockedUsersActivity.class));
        waitUntil(() -> names(blocked).equals(List.of(name(jana), name(karl))));
        // The blocked list shows the nickname between dashes too.
        assertEquals("- Jay -", text(row(blocked, name(jana)), R.id.username));
        tap(row(blocked, name(jana)).findViewById(R.id.unblock));
        waitUntil(() -> names(blocked).equals(List.of(name(karl))));
        // A row without a nickname hides its username view entirely rather than leaving it empty.
        assertEquals(View.GONE, row(blocked, name(karl)).findViewById(R.id.username).getVisibility());
    }

    /**
     * Leaves three permission and export dialogs open, then recreates the screen as a rotation
     * would; the new screen must hold none of them, and export and import still work on it.
     */
    @Test
    public void turningThePhoneClosesTheShownDialogs() throws Exception {
        JsonObject me = user(null);
        post(me, "contacts/add", "contactId", id(user("Olga")));
        ContactsActivity contacts = login(me);
        tap(contacts.findViewById(R.id.export_import));
        // The first refusal comes before any rationale is set, the second after it, so the two
        // refusals can take different paths.
        refuse(contacts, 1005);
        shadowOf(contacts.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        tap(contacts.findViewById(R.id.export_import));
        refuse(contacts, 1005);
        // With the permissions granted, the export item now opens its file name dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        tap(exportImportPopup(contacts).findViewById(R.id.export_contacts_ly));
        ContactsActivity turned = turn(contacts, "SendInSettingsPermissionDenyDialog", "ExplainPermissionDenyDialog", "ExportContactsFileDialog");
        // The recreated screen must still run an export and open the import dialog, which is then
        // checked to go away on a turn as well.
        export(turned, "turned");
        importDialog(turned);
        turn(turned, "ImportContactsFileDialog");
    }

    // --- rules and error paths ---

    @Test
    public void unknownUserIdShowsUserNotFoundThenServerError() throws Exception {
        // Adding an id no test registered first shows the not-found toast and then a server error
        // toast, which is the latest; the screen stays open.
        ContactsActivity contacts = login(user(null));
        Activity add = start(new Intent(contacts, AddContactActivity.class));
        type(add.findViewById(R.id.user_id), "zzzzzz");
        tap(add.findViewById(R.id.add_btn));
        waitUntil(() -> add.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast(add.getString(R.string.add_contact_text7)));
        assertFalse(add.isFinishing());
    }

    @Test
    public void listLoggedInEmptyAsksServerOnReturn() throws Exception {
        JsonObject me = user(null), yann = user("Yann");
        ContactsActivity contacts = login(me);
        post(me, "contacts/add", "contactId", id(yann));
        resume(contacts);
        waitUntil(() -> names(contacts).equals(List.of(name(yann))));
    }

    @Test
    public void scanFindsOnlyUsersWhoLetMeFindThem() throws Exception {
        JsonObject me = user(null), vera = user("Vera"), walt = user("Walt");
        post(vera, "user/set_accessibility", "accessibility", "none");
        post(walt, "user/set_accessibility", "accessibility", "contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        ContactsActivity contacts = login(me);
        tap(contacts.findViewById(R.id.scann_qr_code));
        ScannQrCodeActivity scanner = next(contacts);

        for (JsonObject hidden : List.of(vera, walt)) {
            // Toasts are reset for each scan so the wait sees this scan's toast, not the previous
            // scan's identical text.
            ShadowToast.reset();
            scan(scanner, id(hidden));
            waitUntil(() -> scanner.getString(R.string.add_contact_text7).equals(ShadowToast.getTextOfLatestToast()));
        }
        post(walt, "contacts/add", "contactId", id(me));
        scan(scanner, id(walt));
        waitUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals(name(walt), text(next(scanner), R.id.name));
    }

    @Test
    public void importKeepsBlockedUsersOutAndNamesWrongFiles() throws Exception {
        JsonObject me = user(null), xena = user("Xena");
        post(me, "contacts/block", "blockId", id(xena));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        clearContactsFolder();
        ContactsActivity contacts = login(me);
        // the phone learns whom I blocked when the blocked list is shown
        Activity blocked = start(new Intent(contacts, BlockedUsersActivity.class));
        waitUntil(() -> names(blocked).size() == 1);

        // With the folder cleared, import finds no files and only shows a toast.
        exportImportPopup(contacts).findViewById(R.id.import_contacts_ly).performClick();
        assertEquals(contacts.getString(R.string.import_contacts_file_dialog_text3), ShadowToast.getTextOfLatestToast());
        // With no contacts, export ends in the name_export__dialog_text3 toast; the helper returns
        // without typing when no file name dialog is shown.
        export(contacts, "empty");
        assertEquals(contacts.getString(R.string.name_export__dialog_text3), ShadowToast.getTextOfLatestToast());

        File folder = contactsFolder();
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, "a.txt"))) {
            writer.write("[]");
        }
        try (FileWriter writer = new FileWriter(new File(folder, "b.json"))) {
            writer.write("[{\"userId\":\"" + id(xena) + "\",\"name\":\"X\"},{\"name\":\"no id\"}]");
        }
        // Opening and closing a writer without writing leaves an empty file.
        new FileWriter(new File(folder, "c.json")).close();
        Dialog dialog = importDialog(contacts);
        // OK with no file chosen gives import_contacts_file_dialog_text2.
        tap(dialog.findViewById(R.id.ok_btn));
        assertEquals(contacts.getString(R.string.import_contacts_file_dialog_text2), ShadowToast.getTextOfLatestToast());
        tap(item(dialog, "a.txt"));
        tap(dialog.findViewById(R.id.ok_btn));
        assertEquals(contacts.getString(R.string.import_contacts_file_dialog_text4), ShadowToast.getTextOfLatestToast());

        dialog = importDialog(contacts);
        tap(item(dialog, "b.json"));
        tap(dialog.findViewById(R.id.ok_btn));
        assertEquals(contacts.getString(R.string.import_contacts_file_dialog_text5), ShadowToast.getTextOfLatestToast());
        dialog = importDialog(contacts);
        tap(item(dialog, "c.json")); // an empty file imports nothing
        tap(dialog.findViewById(R.id.ok_btn));
        // Only the blocked list is checked: importing the file that names the blocked user must
        // not remove that user from it.
        assertEquals(Set.of(id(xena)), ids(get(me, "contacts/blocked").getAsJsonArray("blocked")));
    }

    // --- helpers ---

    /** A new account on the stub server, with the name given (made unique by its id). */
    private static JsonObject user(String name) throws IOException {
        // The registered account object must hold userId and auth_token, read by id and post.
        JsonObject user = StubServer.register();
        if (name != null) {
            // The id suffix keeps names unique across accounts, for example a name X for id 42
            // becomes "X 42"; the same text is stored in the object and sent to the server.
            user.addProperty("name", name + " " + id(user));
            post(user, "user/set_name", "name", user.get("name").getAsString());
        }
        return user;
    }

    /**
     * The single key and value form the JSON body, the user's auth_token authorizes the request,
     * and the whole response object is returned.
     */
    private static JsonObject post(JsonObject user, String path, String key, String value) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        return StubServer.request("POST", path, user.get("auth_token").getAsString(), body);
    }

    private static JsonObject get(JsonObject user, String path) throws IOException {
        // Unlike post, this returns only the response's data object.
        return StubServer.request("GET", path, user.get("auth_token").getAsString(), null).getAsJsonObject("data");
    }

    private static Set<String> serverContacts(JsonObject user) throws IOException {
        // A set, so the server's order does not matter and duplicate ids collapse into one.
        return ids(get(user, "contacts").getAsJsonArray("contacts"));
    }

    private static JsonObject serverContact(JsonObject user, String id) throws IOException {
        // A linear search over the server's contacts; null when the id is not among them.
        for (JsonElement contact : get(user, "contacts").getAsJsonArray("contacts")) {
            if (contact.getAsJsonObject().get("userId").getAsString().equals(id)) {
                return contact.getAsJsonObject();
            }
        }
        return null;
    }

    private static Set<String> ids(JsonArray contacts) {
        Set<String> ids = new HashSet<>();
        // An entry without userId fails here with NullPointerException.
        contacts.forEach(contact -> ids.add(contact.getAsJsonObject().get("userId").getAsString()));
        return ids;
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static String name(JsonObject user) {
        return user.get("name").getAsString();
    }

    private static DataBaseYSignDatasHelper db(Activity activity) {
        // A new helper on each call; the tests use it only to read the app's tables.
        return new DataBaseYSignDatasHelper(activity);
    }

    /** Logs in through the welcome and login screens; the contacts screen the app opens then. */
    private static ContactsActivity login(JsonObject me) {
        Activity welcome = AppDriver.launch();
        tap(welcome.findViewById(R.id.log_in_button));
        Activity login = next(welcome);
        type(login.findViewById(R.id.user_id), id(me));
        type(login.findViewById(R.id.password), StubServer.PASSWORD);
        tap(login.findViewById(R.id.login_btn));
        // The login screen finishes once the server accepts; the activity it started is returned,
        // and since next is generic the declared return type decides the cast.
        waitUntil(login::isFinishing);
        return next(login);
    }

    /** The screen comes to the front again (back from the screen it opened). */
    private static void resume(Activity activity) {
        // onResume is called directly with no onPause before it, and idle then runs what onResume
        // posted.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** Lets the screen draw its next frames (layout passes wait for the clock). */
    private static void frame() {
        // Advances the main looper's clock by 100 ms and runs everything due by then; names, item
        // and row call this before reading views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity activity, int id) {
        // Searches the window's decor view, so views outside the content layout are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        // Fails with ClassCastException if the view is not a TextView, or NullPointerException if
        // no view has the id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The names the list rows show. */
    private static List<String> names(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        frame();
        List<String> names = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so a list longer than the screen
        // yields just the visible rows, in on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.name));
        }
        return names;
    }

    /** The list row showing the name. */
    private static View row(Activity activity, String name) {
        // indexOf gives -1 for an unknown name and getChildAt then returns null, so callers fail
        // on their next call on the row.
        return item(activity, R.id.recycler_view, names(activity).indexOf(name));
    }

    private static View item(Activity activity, int list, int index) {
        frame();
        // The cast to ViewGroup lets one helper read any list by its id.
        return ((ViewGroup) activity.findViewById(list)).getChildAt(index);
    }

    /** The row of the import dialog's file list showing the file name. */
    private static View item(Dialog dialog, String fileName) {
        frame();
        ViewGroup list = dialog.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.name).equals(fileName)) {
                return list.getChildAt(i);
            }
        }
        // A missing file fails the test at once, naming the file.
        throw new AssertionError("no file " + fileName);
    }

    /** Lets the app's requests in flight come back and their answers run. */
    private static void answered() throws Exception {
        // Api keeps its OkHttpClient in a private static CLIENT field, read by reflection to reach
        // its dispatcher.
        Field client = Api.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        // Both queued and running counts must reach zero; idle then runs the callbacks the answers
        // posted to the main thread.
        waitUntil(() -> dispatcher.queuedCallsCount() + dispatcher.runningCallsCount() == 0);
        idle();
    }

    private static SearchView search(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        // The search box is the action view of the toolbar's search item, so the toolbar menu must
        // already be inflated.
        return (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    /** Picks the item of the popup menu a long press opened (checking its title, if given). */
    private static void menu(int id, String title) {
        // The popup opened most recently is used, so the long press must come right before this
        // call.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (title != null) {
            assertEquals(title, popup.getMenu().findItem(id).getTitle().toString());
        }
        // The click listener is fired directly, without showing the menu or tapping it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        idle();
    }

    /** Answers OK in the confirmation dialog showing the message. */
    private static void confirm(String message) {
        // The latest dialog must be an AlertDialog with the expected message, or the test fails
        // before OK is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog, android.R.id.message));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Dialog dialog(AppCompatActivity activity, String tag) {
        // Idling first lets pending fragment transactions commit, so a dialog just asked for is
        // found; a missing tag fails with NullPointerException.
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Drags the list down with a finger, as pull to refresh is done. */
    private static void pull(View view) throws Exception {
        // All events share the down time t, and each move's event time grows with its y, so the
        // move to y=600 is stamped t+600; the finger travels from y=10 to 1200 in 40 steps of 30.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, 1200, 0));
        // Robolectric draws no frames, so the spinner's animation is ended as its last frame would end it
        ViewGroup swipe = (ViewGroup) view;
        for (int i = 0; i < swipe.getChildCount(); i++) {
            View child = swipe.getChildAt(i);
            if (child.getAnimation() != null) {
                // getMethod finds only public methods, so an animating child must have a public
                // no-argument onAnimationEnd or this throws NoSuchMethodException.
                Method end = child.getClass().getMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
        // idle then runs what the end of the gesture and of the animation posted.
        idle();
    }

    /** Taps the toolbar's export/import button; the popup it opens. */
    private static View exportImportPopup(Activity activity) {
        tap(activity.findViewById(R.id.export_import));
        // The popup is taken as the view most recently added to the window manager, read from
        // Robolectric's shadow list.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    private static void export(ContactsActivity contacts, String fileName) {
        exportImportPopup(contacts).findViewById(R.id.export_contacts_ly).performClick();
        idle();
        // When no file name dialog appears, as with an empty contact list, the caller checks the
        // toast instead.
        if (contacts.getSupportFragmentManager().findFragmentByTag("ExportContactsFileDialog") == null) {
            return;
        }
        Dialog dialog = dialog(contacts, "ExportContactsFileDialog");
        type(dialog.findViewById(R.id.file_name), fileName);
        tap(dialog.findViewById(R.id.ok_btn));
    }

    private static Dialog importDialog(ContactsActivity contacts) {
        exportImportPopup(contacts).findViewById(R.id.import_contacts_ly).performClick();
        // dialog() idles first, so the import dialog is committed before the lookup.
        return dialog(contacts, "ImportContactsFileDialog");
    }

    private static File contactsFolder() {
        // Resolved under Constants.ROOT_APP_FILE; the jobs find exported files here and import
        // lists files from here.
        return new File(Constants.ROOT_APP_FILE, Constants.CONTACTS_FOLDER);
    }

    /** The phone holds no contacts files (the storage may outlive a test). */
    private static void clearContactsFolder() {
        // listFiles gives null when the folder does not exist yet, which counts as already clear;
        // any file that cannot be deleted fails the test.
        File[] files = contactsFolder().listFiles();
        if (files != null) {
            for (File file : files) {
                assertTrue(file.delete());
            }
        }
    }

    /** The camera decodes a QR code holding the text. */
    private static void scan(ScannQrCodeActivity scanner, String text) {
        // Stands in for the camera: a Result with no raw bytes and no points is handed straight to
        // the scanner's handler.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        idle();
    }

    /** The user refuses the permissions the activity asked for last (with the given request code). */
    /** Turns the phone while the dialogs show: the screen made anew shows none of them. */
    private static ContactsActivity turn(ContactsActivity contacts, String... tags) {
        // Each tag must have its dialog fragment before the turn, and the tag is the failure
        // message.
        for (String tag : tags) {
            assertNotNull(tag, contacts.getSupportFragmentManager().findFragmentByTag(tag));
        }
        // AppDriver.recreate returns the new activity instance; the tests go on with that one.
        ContactsActivity turned = AppDriver.recreate(contacts);
        for (String tag : tags) {
            assertNull(tag, turned.getSupportFragmentManager().findFragmentByTag(tag));
        }
        return turned;
    }

    private static void refuse(Activity activity, int requestCode) {
        // Takes the permissions from the last request and asserts its request code, so a request
        // made with another code fails here.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        int[] results = new int[asked.length];
        // Every asked permission is denied, and the result goes straight to
        // onRequestPermissionsResult in place of the system's answer.
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(requestCode, asked, results);
        idle();
    }
}
