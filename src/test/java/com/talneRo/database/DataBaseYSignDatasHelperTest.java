/*
 * Exercises the local database helper under Robolectric, where reads and writes are scoped to the
 * user id saved in shared preferences. setUp logs in two users so both own a users row, and tests
 * switch the session with session() to check that rows written for A are hidden from B. Builder
 * methods create contacts, chats, messages, calls and pending transactions the way the app's flows
 * call the helper. Each test then checks the upsert, ordering, paging and owner rules on what the
 * helper returns.
 */
package com.talneRo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talneRo.models.CallModel;
import com.talneRo.models.ChatModel;
import com.talneRo.models.ContactModel;
import com.talneRo.models.HistoryTransactionModel;
import com.talneRo.models.MessagesModel;
import com.talneRo.models.WalletsDBModel;
import com.talneRo.models.response.LoginData;
import com.talneRo.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local-store rules the jobs rest on: per-user scoping, contact sync, blocking, chats, messages, calls, wallets. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseYSignDatasHelperTest {

    /**
     * Two user ids; A logs in last in setUp, so A is the session user unless a test switches.
     */
    private static final String A = "100001", B = "100002";
    private Context ctx;
    private DataBaseYSignDatasHelper db;

    @Before
    public void setUp() {
        // B logs in before A so that both own a users row, which child rows need (see the orphan
        // insert below), and A stays the active session.
        ctx = RuntimeEnvironment.getApplication();
        db = new DataBaseYSignDatasHelper(ctx);
        login(B);
        login(A);
    }

    /** Saves the session and upserts the users row, as register/login do. */
    private void login(String id) {
        // Every field is derived from the id, so the two users' rows and sessions differ.
        LoginData data = new LoginData("token" + id, "key" + id, id, "me" + id);
        data.setAvatarURL("");
        data.setWallet_pin("");
        SharedPreferencesUtil.saveLoginData(ctx, data);
        db.updateOrInsertNewUserInTableUsers(data);
    }

    /**
     * Changes only the saved session and leaves the users table alone, so reads after it show
     * which rows the helper treats as the session user's.
     */
    private void session(String id) {
        SharedPreferencesUtil.saveLoginData(ctx, new LoginData("t", "k", id, "n"));
    }

    /**
     * Every built contact is owned by A whatever the session; visible 1 marks a synced contact and
     * 0 a hidden row such as one made for an unknown sender.
     */
    private static ContactModel contact(String id, String name, int visible) {
        ContactModel c = new ContactModel();
        c.setUserId(id);
        c.setName(name);
        c.setAvatarURL("av" + id);
        c.setVisible_contact(visible);
        c.setContactOwner(A);
        return c;
    }

    private static ArrayList<ContactModel> list(ContactModel... c) {
        return new ArrayList<>(Arrays.asList(c));
    }

    private static List<String> ids(List<ContactModel> contacts) {
        List<String> ids = new ArrayList<>();
        for (ContactModel c : contacts) ids.add(c.getUserId());
        return ids;
    }

    /** A received message as the push service records it: chat upsert, then text, time and +n unseen. */
    private void receive(String from, String text, String time, int unseen) {
        ChatModel chat = new ChatModel();
        chat.setChat_owner(A);
        chat.setChat_with_contact_id(from);
        chat.setMsg(text);
        chat.setMsg_time(time);
        chat.setMsg_seen(unseen);
        // The chat upsert alone leaves the last message untouched (checked in the chats test), so
        // the following call writes text and time and adds msg_seen to the stored unseen count.
        db.updateOrInsertNewChatInTableChat(chat, contact(from, "name" + from, 0));
        db.updateMsgAndTimeInTableChat(chat);
    }

    private MessagesModel message(String owner, String with, String text, String replyText) {
        MessagesModel m = new MessagesModel();
        m.setMsg_reply_user_id(with);
        m.setMsg_reply_text(replyText);
        m.setChat_with_contact_id(with);
        m.setMsg_from(with);
        m.setMsg_to(owner);
        m.setMsg_text(text);
        m.setMsg_time("2024-01-01 10:00:00");
        m.setMsg_owner(owner);
        // The row id returned by the insert is kept on the model so tests can delete by it.
        m.setId(db.insertDataInTableMessages(m));
        return m;
    }

    private long call(String from, int status) {
        CallModel c = new CallModel();
        c.setContact_id(from);
        c.setCall_from(from);
        c.setCall_to(A);
        c.setCall_status(status);
        c.setCall_duration("00:00");
        c.setCall_time("2024-01-01 10:00:00");
        c.setCall_owner(A);
        // Returns the new call row id, which the tests compare with paged results.
        return db.insertDataInTableCalls(c, contact(from, "name" + from, 0));
    }

    private HistoryTransactionModel tx(String hash, String value) {
        HistoryTransactionModel t = new HistoryTransactionModel();
        t.setHash(hash);
        t.setValue(value);
        t.setFrom("0xfrom");
        t.setTo("0xto");
        t.setNonce("7");
        t.setTimeStamp("1700000000");
        t.setInput("0x");
        return t;
    }

    @Test
    public void userRowIsUpsertedAndItsSettingsAreScopedToTheSessionUser() {
        // A second login for A updates its users row instead of adding one, so the count stays at
        // the two rows from setUp.
        login(A);
        assertEquals(2, db.numberOfItemsInTable("users"));
        db.updateTAndCInTableUsersByUserId(1);
        db.updateUnseenMsgsInTableUsersByUserId(5);
        db.updateUnseenCallsInTableUsersByUserId(2);
        // Pin and password are read back trimmed and lowercased: " AbCd " gives "abcd" and "Pw12"
        // gives "pw12".
        db.updateWalletPinInTableUsersByUserId(" AbCd ");
        db.updateAppPasswordInTableUsersByUserId("Pw12");

        session(B);
        // B's row was never updated, so it reads the defaults 0 and "".
        assertEquals(0, db.getTAndCReadedFromTableUsers());
        assertEquals(0, db.getUnseenMsgsFromTableUsers());
        assertEquals("", db.getWalletPinFromTableUsers());

        session(A);
        assertEquals(1, db.getTAndCReadedFromTableUsers());
        assertEquals(5, db.getUnseenMsgsFromTableUsers());
        assertEquals(2, db.getUnseenCallsFromTableUsers());
        assertEquals("abcd", db.getWalletPinFromTableUsers());
        assertEquals("pw12", db.getAppPasswordFromTableUsers());
        // child rows need an owner in users
        ContactModel orphan = contact("200001", "x", 1);
        orphan.setUsername("");
        // The owner "999999" has no users row, so the insert fails and returns -1.
        assertEquals(-1, db.insertDataInTableCotacts(orphan, "999999"));
    }

    @Test
    public void contactSyncRemovesMissingVisibleRowsAndUpsertsTheRest() {
        session(B);
        // B gets its own 200001 so that the later sync for A can be shown to leave B's rows alone.
        db.updateInsertOrRemoveContactsInTableCotacts(list(contact("200001", "x", 1)), B);
        session(A);
        db.updateInsertOrRemoveContactsInTableCotacts(list(contact("200001", "x", 1), contact("200002", "y", 1)), A);
        ContactModel nick = contact("200002", "y", 1);
        nick.setUsername(" Nick ");
        db.updateUsernameInTableContactsByUserId(nick);
        receive("200009", "hi", "2024-01-01 10:00:00", 1); // a hidden row for an unknown sender

        // Sync removes A's visible 200001 because it is missing from the list, renames 200002 to
        // y2 while keeping its username, inserts 200003, and keeps the hidden 200009 row.
        db.updateInsertOrRemoveContactsInTableCotacts(list(contact("200003", "z", 1), contact("200002", "y2", 1)), A);
        List<ContactModel> mine = db.getAllContactsFromContactsTable();
        assertEquals(Arrays.asList("200002", "200003"), ids(mine));
        assertEquals("y2", mine.get(0).getName());
        // The username stored from " Nick " comes back trimmed, and the later sync did not
        // overwrite it.
        assertEquals("Nick", mine.get(0).getUsername());
        // 0 means the id has a contacts-table row, even a hidden one; 1 means blocked and -1 means
        // neither.
        assertEquals(0, db.isUserInTableContactOrBlockedContactOrNotExist("200009"));
        assertEquals(0, db.getIsContactVisibleFromTableContacts("200009"));
        session(B);
        assertEquals(Arrays.asList("200001"), ids(db.getAllContactsFromContactsTable()));

        session(A);
        ContactModel fromFile = contact("200009", "h", 0);
        fromFile.setUsername("");
        // The from-file upsert makes 200009 appear in the contact list even though the model still
        // carries visible 0.
        db.updateOrInsertNewContactFromFileInTableCotacts(list(fromFile), A);
        assertEquals(Arrays.asList("200002", "200003", "200009"), ids(db.getAllContactsFromContactsTable()));
        assertTrue(db.deleteContactFromTableContactsByContactId(contact("200003", "z", 1)));
        // A second delete of the same contact finds no row and returns false.
        assertFalse(db.deleteContactFromTableContactsByContactId(contact("200003", "z", 1)));
        assertEquals(Arrays.asList("200002", "200009"), ids(db.getAllContactsFromContactsTable()));
    }

    @Test
    public void blockingAndUnblockingMoveRowsBetweenTables() {
        db.updateInsertOrRemoveContactsInTableCotacts(list(contact("200001", "x", 1), contact("200002", "y", 1)), A);
        for (String id : new String[]{"200001", "200002"}) {
            ContactModel c = contact(id, "n" + id, 1);
            c.setUsername("u" + id);
            // Blocking is two calls: delete from contacts, then insert into blocked contacts,
            // whose insert returns -1 on failure.
            assertTrue(db.deleteContactFromTableContactsByContactId(c));
            assertTrue(db.insertDataInTableBlockedCotacts(c, A) != -1);
        }
        assertEquals(1, db.isUserInTableContactOrBlockedContactOrNotExist("200001"));
        assertEquals(-1, db.isUserInTableContactOrBlockedContactOrNotExist("299999"));
        assertTrue(db.getAllContactsFromContactsTable().isEmpty());
        // The asserted order is the reverse of the order the rows were blocked in.
        assertEquals(Arrays.asList("200002", "200001"), ids(db.getAllContactsFromBlockedContactsTable()));
        // The lookup spans both tables; the blocked row keeps its username and visible 1, and an
        // unknown id gives null.
        ContactModel found = db.getUserByUserIdFromTableContactAndBlockedContact("200001");
        assertEquals("u200001", found.getUsername());
        assertEquals(1, found.getVisible_contact());
        assertNull(db.getUserByUserIdFromTableContactAndBlockedContact("299999"));
        session(B);
        // Under B the same id reads as absent, because the blocked rows belong to A.
        assertEquals(-1, db.isUserInTableContactOrBlockedContactOrNotExist("200001"));
        session(A);

        // The blocked sync drops 200001 because it is missing from the list.
        db.updateInsertOrRemoveBlockedContactInTableBlockedCotacts(list(contact("200002", "y", 1)), A);
        assertEquals(Arrays.asList("200002"), ids(db.getAllContactsFromBlockedContactsTable()));
        ContactModel y = contact("200002", "y", 1);
        assertTrue(db.deleteContactFromTableBlockedContactsByContactId(y));
        // Unblocking reverses the move, after which the id reads as a plain contact again.
        assertTrue(db.updateOrInsertNewContactInTableCotacts(y, A));
        assertEquals(0, db.isUserInTableContactOrBlockedContactOrNotExist("200002"));
        assertEquals(Arrays.asList("200002"), ids(db.getAllContactsFromContactsTable()));
        assertTrue(db.getAllContactsFromBlockedContactsTable().isEmpty());

        // This call takes no owner argument and replaces the blocked list with the two given rows.
        db.clearTableAndInsertListOfDataInTableBlockedCotacts(list(contact("200003", "z", 1), contact("200004", "w", 1)));
        assertEquals(2, db.getAllContactsFromBlockedContactsTable().size());
    }

    @Test
    public void chatsKeepOneRowPerContactAndCountUnseenMessages() {
        db.updateInsertOrRemoveContactsInTableCotacts(list(contact("200001", "x", 1)), A);
        receive("200005", "hi", "2024-01-01 10:00:00", 1);
        receive("200005", "again", "2024-01-01 11:00:00", 1);
        receive("200001", "yo", "2024-01-01 08:00:00", 1);
        receive("200005", "late", "2024-01-01 09:00:00", 0); // a reply that is not unseen

        // Four messages from two senders still give one chat row per sender.
        assertEquals(2, db.numberOfItemsInTable("chat"));
        List<ChatModel> chats = db.getChatsListFromChatTable();
        assertEquals(2, chats.size());
        // 200005's stored time is 09:00 from its last write and 200001's is 08:00, so 200005 is
        // listed first.
        assertEquals("200001", chats.get(1).getChat_with_contact_id());
        ChatModel unknown = chats.get(0);
        assertEquals("late", unknown.getMsg());
        // Text and time come from the latest write even though 09:00 is earlier than the 11:00 it
        // replaced; unseen sums to 1 + 1 + 0 = 2.
        assertEquals(2, unknown.getMsg_seen());
        assertEquals("name200005", unknown.getChat_with_contact_name());

        // opening a chat from a profile upserts it without touching the last message
        ChatModel open = new ChatModel();
        open.setChat_owner(A);
        open.setChat_with_contact_id("200005");
        db.updateOrInsertNewChatInTableChat(open, contact("200005", "other", 0));
        assertEquals("late", db.getChatsListFromChatTable().get(0).getMsg());

        // Returns the current count, 2, and resets it, so the next read gives 0 while 200001 keeps
        // its 1.
        assertEquals(2, db.getNumberOfUnseenMessagesAndClearUnseenFromTableChat("200005"));
        assertEquals(0, db.getNumberOfUnseenMessagesFromTableChat("200005"));
        assertEquals(1, db.getNumberOfUnseenMessagesFromTableChat("200001"));
        assertTrue(db.deleteChatConversationFromTableChatById(unknown.getId()));
        assertEquals(1, db.getChatsListFromChatTable().size());
        session(B);
        assertTrue(db.getChatsListFromChatTable().isEmpty());
        // B has no chat with 200001, and the count for a missing chat reads as 0.
        assertEquals(0, db.getNumberOfUnseenMessagesFromTableChat("200001"));
    }

    @Test
    public void uppercaseIdKeepsOneChatAndListsItsCall() {
        // Two messages from a mixed-case id still update one chat row, and a call from that id is
        // listed on the first page.
        receive("AB12CD", "hi", "2024-01-01 10:00:00", 1);
        receive("AB12CD", "again", "2024-01-01 11:00:00", 1);
        assertEquals(1, db.numberOfItemsInTable("chat"));
        assertEquals("again", db.getChatsListFromChatTable().get(0).getMsg());
        long id = call("AB12CD", 2);
        assertEquals(id, db.getLimitCallsFromCallsTable(0).get(0).getId());
    }

    @Test
    public void messagesArePagedNewestFirstPerOwnerAndContact() {
        List<MessagesModel> sent = new ArrayList<>();
        // Sends m0 to m100 to 200001, plus one message in another chat and one owned by B, which
        // must not show up.
        for (int i = 0; i < 101; i++) sent.add(message(A, "200001", "m" + i, null));
        message(A, "200002", "other chat", "");
        message(B, "200001", "other owner", null);

        // Offset 0 returns 100 rows, newest first (m100 down to m1); offset 100 returns the one
        // left, m0.
        List<MessagesModel> page = db.getLimitedMessagesListFromMessageTable("200001", 0, false);
        assertEquals(100, page.size());
        assertEquals("m100", page.get(0).getMsg_text());
        assertEquals("m1", page.get(99).getMsg_text());
        List<MessagesModel> next = db.getLimitedMessagesListFromMessageTable("200001", 100, false);
        assertEquals(1, next.size());
        assertEquals("m0", next.get(0).getMsg_text());
        // With the flag true, the same 100 newest rows come back oldest first, m1 to m100.
        List<MessagesModel> shown = db.getLimitedMessagesListFromMessageTable("200001", 0, true);
        assertEquals("m1", shown.get(0).getMsg_text());
        assertEquals("m100", shown.get(99).getMsg_text());
        // The last three texts come back oldest first.
        assertEquals(Arrays.asList("m98", "m99", "m100"), db.getUnseenMessagesListFromMessageTable("200001", 3));

        message(A, "200002", "re", "quoted");
        List<MessagesModel> two = db.getLimitedMessagesListFromMessageTable("200002", 0, true);
        // The row with empty reply text reads as no reply (0), and the one with "quoted" reads as
        // a reply (1).
        assertEquals(0, two.get(0).getMessage_reply());
        assertEquals(1, two.get(1).getMessage_reply());
        assertEquals("quoted", two.get(1).getMsg_reply_text());

        // sent.get(100) is m100, so after deleting it m99 is the newest.
        assertTrue(db.deleteMessageFromTableMessagesById(sent.get(100).getId()));
        assertEquals("m99", db.getLimitedMessagesListFromMessageTable("200001", 0, false).get(0).getMsg_text());
        assertTrue(db.deleteAllMessagesFromTableMessagesByContactId("200001"));
        assertTrue(db.getLimitedMessagesListFromMessageTable("200001", 0, false).isEmpty());
        // Deleting by contact leaves the 200002 chat's two messages in place.
        assertEquals(2, db.getLimitedMessagesListFromMessageTable("200002", 0, false).size());
    }

    @Test
    public void callsArePagedNewestFirstWithTheirContactsData() {
        ContactModel x = contact("200001", "x", 1);
        db.updateInsertOrRemoveContactsInTableCotacts(list(x), A);
        x.setUsername("Nick");
        db.updateUsernameInTableContactsByUserId(x);
        // 101 calls in all: first and last from a known contact, with 99 missed calls from an
        // unknown caller between them.
        long first = call("200001", 0);
        for (int i = 0; i < 99; i++) call("200005", 2); // missed calls from an unknown caller
        long last = call("200001", 1);

        // A call from an unknown caller leaves a hidden contact row.
        assertEquals(0, db.getIsContactVisibleFromTableContacts("200005"));
        List<CallModel> page = db.getLimitCallsFromCallsTable(0);
        assertEquals(100, page.size());
        // All calls share one timestamp, yet the page puts the last inserted call first.
        assertEquals(last, page.get(0).getId());
        // Name, avatar and username come from the caller's contact row, including the username set
        // after the sync.
        assertEquals("x", page.get(0).getContact_name());
        assertEquals("av200001", page.get(0).getAvatarURL());
        assertEquals("Nick", page.get(0).getContact_username());
        assertEquals("name200005", page.get(1).getContact_name());
        List<CallModel> next = db.getLimitCallsFromCallsTable(100);
        assertEquals(1, next.size());
        assertEquals(first, next.get(0).getId());

        CallModel ended = new CallModel();
        ended.setCall_status(0);
        ended.setCall_duration("01:05");
        // Status and duration are taken from the model and written to the row with the given id.
        db.updateCallStatusAndDurationInTableCallsById(last, ended);
        assertEquals("01:05", db.getCallFromCallsTable(last).getCall_duration());
        assertTrue(db.deleteCallFromTableCallsById((int) last));
        // After the delete, 100 calls remain and all fit on the first page, so offset 100 is
        // empty.
        assertTrue(db.getLimitCallsFromCallsTable(100).isEmpty());
        session(B);
        assertTrue(db.getLimitCallsFromCallsTable(0).isEmpty());
        // B cannot delete A's call, so the delete returns false.
        assertFalse(db.deleteCallFromTableCallsById((int) first));
    }

    @Test
    public void walletRowIsUpsertedPerUserAndReadBack() {
        WalletsDBModel created = new WalletsDBModel(A);
        created.setWallet_addres_eth("0xeth");
        created.setWallet_addres_btc("1btc");
        db.updateOrInsertNewWalletsInTableWallets(created);
        WalletsDBModel keys = new WalletsDBModel(A);
        keys.setWallet_private_key_eth("ethkey");
        // The second upsert carries only the ETH key and leaves the addresses saved by the first
        // upsert in place.
        db.updateOrInsertNewWalletsInTableWallets(keys);
        db.updateBTCWalletPrivateKeyTableWallets("btckey");
        db.updateETHWalletDialogPKShownInTableWallets(1);
        db.updateSecurityPhraseConfirmedInTableWallets(1);
        // The display currency reads "EUR" before anything is saved.
        assertEquals("EUR", db.getShowingCurrencyFromTableWallet());
        db.updateShowingCurrencyTableWallets("USD");

        // Both upserts and the single-field updates share one wallets row for A.
        assertEquals(1, db.numberOfItemsInTable("wallets"));
        assertEquals("0xeth", db.getETHWalletAddressFromTableWallet());
        assertEquals("1btc", db.getBTCWalletAddressFromTableWallet());
        assertEquals("ethkey", db.getETHWalletPrivateKeyFromTableWallet());
        assertEquals("btckey", db.getBTCWalletPrivateKeyFromTableWallet());
        assertEquals(1, db.getETHWalletDialogPKShownFromTableWallet());
        // The BTC dialog flag was never set, so it stays 0.
        assertEquals(0, db.getBTCWalletDialogPKShownFromTableWallet());
        assertEquals(1, db.getSecurityPhraseConfirmedFromTableWallet());
        assertEquals("USD", db.getShowingCurrencyFromTableWallet());
        session(B);
        assertEquals("", db.getETHWalletAddressFromTableWallet());
        // B has no wallet row, so it reads an empty address and the default currency.
        assertEquals("EUR", db.getShowingCurrencyFromTableWallet());
    }

    @Test
    public void pendingTransactionsAreKeptByHashUntilSeenOnChain() {
        db.insertNewPendingTransactionInTable(tx("h1", "1"), "ETH");
        db.insertNewPendingTransactionInTable(tx("h2", "2"), "ETH");
        db.insertNewPendingTransactionInTable(tx("h3", "3"), "BTC");
        db.insertNewPendingTransactionInTable(tx("h4", "4"), "YSN");
        // Reusing hash h1 replaces its row: ETH still has two rows, and h1 now holds 1.5.
        db.insertNewPendingTransactionInTable(tx("h1", "1.5"), "ETH");

        List<HistoryTransactionModel> eth = db.getAllPendingTrxByCurrencyCode("ETH");
        assertEquals(2, eth.size());
        HistoryTransactionModel n = eth.get(0);
        // Every field written by tx() reads back in order, and the row is flagged pending.
        assertEquals("h2 2 0xfrom 0xto 7 1700000000 0x", String.join(" ", n.getHash(), n.getValue(), n.getFrom(),
                n.getTo(), n.getNonce(), n.getTimeStamp(), n.getInput()));
        assertTrue(n.isPending());
        assertEquals("1.5", eth.get(1).getValue());
        session(B);
        assertTrue(db.getAllPendingTrxByCurrencyCode("BTC").isEmpty());
        // B's delete must not touch A's h3; the BTC count for A below is still 1.
        db.deleteTransactionByHashFromPendingTable(Arrays.asList(tx("h3", "")), "BTC");
        session(A);

        // The ETH delete removes h1 only; h3 survives because it is stored under BTC.
        db.deleteTransactionByHashFromPendingTable(Arrays.asList(tx("h1", ""), tx("h3", "")), "ETH");
        assertEquals(1, db.getAllPendingTrxByCurrencyCode("ETH").size());
        assertEquals(1, db.getAllPendingTrxByCurrencyCode("BTC").size());
        // the YSN screen also clears its fee transactions, stored as ETH
        db.deleteTransactionByHashFromPendingTable(Arrays.asList(tx("h2", ""), tx("h4", "")), "YSN");
        assertTrue(db.getAllPendingTrxByCurrencyCode("ETH").isEmpty());
        assertTrue(db.getAllPendingTrxByCurrencyCode("YSN").isEmpty());
        // Deleting under BTC removes h3, emptying the last pending list.
        db.deleteTransactionByHashFromPendingTable(Arrays.asList(tx("h3", "")), "BTC");
        assertTrue(db.getAllPendingTrxByCurrencyCode("BTC").isEmpty());
    }
}
