package com.talneRo;

import static com.talneRo.AppDriver.idle;
import static com.talneRo.AppDriver.next;
import static com.talneRo.AppDriver.tap;
import static com.talneRo.AppDriver.type;
import static com.talneRo.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talneRo.activities.CallsListActivity;
import com.talneRo.activities.ChatActivity;
import com.talneRo.activities.ChatListActivity;
import com.talneRo.activities.LoginActivity;
import com.talneRo.activities.PhotoPreviewZoom;
import com.talneRo.activities.ReceiveCallSActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.dialogs.ChatConnectionLostDialog;
import com.talneRo.dialogs.SecurityWordsDialog;
import com.talneRo.dialogs.SendCryptoInChatDialog;
import com.talneRo.dialogs.WalletPinDialog;
import com.talneRo.firebase.FirebaseMessagingListenerService;
import com.talneRo.models.ContactModel;
import com.talneRo.models.HistoryTransactionModel;
import com.talneRo.models.MessagesModel;
import com.talneRo.utils.Constants;
import com.talneRo.webrtc.SignallingChatClient;
import com.google.firebase.messaging.RemoteMessage;
import com.yalantis.ucrop.UCrop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.Socket;

/**
 * Jobs 31-34 and 39 (chat list, chat, pictures and files, crypto in the chat, pushes) with two accounts on the
 * stub server: I use the app, the other account's phone is a socket.io client; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Robolectric's application context, used for strings, the cache folder, system services and
     * database helpers outside any activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * My account as returned by StubServer.register; login(account) sets it, so it is valid only
     * after a login.
     */
    private JsonObject me;
    /**
     * A second account that login registers each time and adds to my contacts; the chat partner in
     * most tests.
     */
    private JsonObject other;

    // ---- jobs

    @Test
    public void job32_textChatWithAContact() throws Exception {
        ChatActivity chat = openChat();
        type(chat.findViewById(R.id.message_text), "Hello there");
        tap(chat.findViewById(R.id.send_btn));

        // The chat was empty before this send, so the message just sent is entry 0 of the messages
        // for this contact.
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(chat);
        assertEquals("Hello there", db.getMessagesListFromMessageTable(id(other)).get(0).getMsg_text());
        assertEquals("Hello there", db.getChatsItemFromChatTable(contact(other)).getMsg());
        // pushes polls the stub server until at least one push for the other account is stored;
        // entry 0 is the push for this message.
        Map<String, String> push = pushes(other, 1).get(0);
        assertEquals("1", push.get("notification_type"));
        assertEquals("Hello there", push.get("msg"));
        assertEquals(id(me), push.get("from_id"));

        // the contact answers it from his phone: the push reaches the open chat as a reply
        Socket phone = StubServer.connect();
        // The reply fields quote my message back, so the app treats the incoming message as a
        // reply to it.
        phone.emit("send_message", json("from", id(other), "to", id(me), "msg", "Hi back",
                "msg_reply_user_id", id(me), "msg_reply_text", "Hello there"));
        // The phone's event only reaches the app once deliver hands my pending pushes over;
        // waiting for a count above zero makes sure it arrived.
        waitUntil(() -> deliver(me) > 0);
        // Position 0 holds a row ahead of the messages, so my message and the reply give three
        // rows.
        assertEquals(3, adapter(chat).getItemCount());
        assertEquals(10, adapter(chat).getItemViewType(2));
        // The chat with the sender is open when the reply arrives, so neither the chat's nor the
        // user's unseen counter goes up.
        assertEquals(0, db.getNumberOfUnseenMessagesFromTableChat(id(other)));
        assertEquals(0, db.getUnseenMsgsFromTableUsers());
        phone.close();

        // the chat opened once more over it (from a notification while another screen is on top)
        Socket first = AppDriver.socket(SignallingChatClient.getInstance());
        AppDriver.start(new Intent(app, ChatActivity.class).putExtra("contact", contact(other)));
        waitUntil(() -> !first.connected());
    }

    /**
     * Native graphics mode makes bitmaps decode with their real sizes, which showsPicture needs
     * because it compares widths.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job33_pictureAndFileGoDirectlyBetweenTheTwoInTheChat() throws Exception {
        ChatActivity chat = openChat();
        Socket phone = StubServer.connect();
        // The queue is registered before the join, so no chat_offer emitted right after the answer
        // is missed.
        BlockingQueue<JSONObject> offers = StubServer.events(phone, "chat_offer");
        joinFromPhone(phone);

        Uri cropped = pickPicture(chat);
        // The offer's data is the Base64 (no wrap) form of the cropped file, so its decoded bytes
        // must equal the file's bytes exactly.
        assertArrayEquals(Files.readAllBytes(new File(cropped.getPath()).toPath()), Base64.decode(offerWithData(offers).getString("data"), Base64.NO_WRAP));
        MessagesModel stored = new DataBaseYSignDatasHelper(chat).getMessagesListFromMessageTable(id(other)).get(0);
        assertEquals(Constants.TYPE_MSG_IMG, stored.getIs_message_text_img_file());
        // Position 1 is the first message, because position 0 holds the leading row.
        assertEquals(3, adapter(chat).getItemViewType(1));
        // The row shows the picture 300 pixels wide, whatever the source size; the same width is
        // expected for the contact's 30 by 30 picture below.
        showsPicture(row(chat, 1, R.id.msg_img), 300);
        tap(row(chat, 1, R.id.msg_img));
        // Tapping the thumbnail starts the preview screen, which receives the cropped uri as a
        // string in the photo extra.
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotoPreviewZoom.class.getName(), preview.getComponent().getClassName());
        assertEquals(cropped.toString(), preview.getStringExtra("photo"));
        // The preview shows the cropped picture at its own decoded width, not at the row's 300.
        showsPicture(AppDriver.start(preview).findViewById(R.id.photo), BitmapFactory.decodeFile(cropped.getPath()).getWidth());

        // the contact sends a picture: its thumbnail shows in place of the placeholder
        Uri sent = AppDriver.image(new File(app.getCacheDir(), "sent.jpg"), 30, 30);
        // The picture goes over join_chatroom as Base64 (no wrap) in data, with
        // is_message_text_img_file set to 1 and a file name.
        phone.emit("join_chatroom", json("from", id(other), "to", id(me), "msg_id", 6, "is_message_text_img_file", 1,
                "name", "sent.jpg", "data", Base64.encodeToString(Files.readAllBytes(new File(sent.getPath()).toPath()), Base64.NO_WRAP)));
        // Three rows: the leading row, my picture and the contact's picture.
        waitUntil(() -> adapter(chat).getItemCount() == 3);
        assertEquals(4, adapter(chat).getItemViewType(2));
        showsPicture(row(chat, 2, R.id.msg_img), 300);

        // the contact sends a file: kept in the app's documents folder, opened with a viewer
        phone.emit("join_chatroom", json("from", id(other), "to", id(me), "msg_id", 7, "is_message_text_img_file", 2,
                "name", "notes.txt", "data", Base64.encodeToString("some notes".getBytes(), Base64.NO_WRAP)));
        waitUntil(() -> adapter(chat).getItemCount() == 4);
        assertEquals(6, adapter(chat).getItemViewType(3));
        // Robolectric's MimeTypeMap knows no extensions until one is registered, so without this
        // mapping the view intent could not carry the text/plain type checked below.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        tap(row(chat, 3, R.id.msg_img));
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The view intent's data points to the stored file, which holds the decoded bytes exactly.
        assertEquals("some notes", new String(Files.readAllBytes(new File(view.getData().getPath()).toPath())));
        phone.close();
    }

    @Test
    public void job31_chatListShowsAndDeletesAConversation() throws Exception {
        login();
        // One message sent from a separate connection, which fromPhone closes shortly after
        // emitting.
        fromPhone(json("from", id(other), "to", id(me), "msg", "Are you there?"));
        waitUntil(() -> deliver(me) > 0);

        // The list is opened only after the push was delivered, so it is built with the new chat
        // row already stored.
        Activity list = AppDriver.start(new Intent(app, ChatListActivity.class));
        assertEquals("Are you there?", text(row(list, 0, R.id.lastMsg)));
        assertEquals("1", text(row(list, 0, R.id.unseenNumber)));
        assertFalse(text(row(list, 0, R.id.time)).isEmpty());

        ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        confirm();
        assertEquals(list.getString(R.string.chat_list_text1), ShadowToast.getTextOfLatestToast());
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(list);
        // Deleting the conversation clears the chat row, its stored messages and the user's unseen
        // count, and the list shows its empty state.
        assertTrue(db.getChatsListFromChatTable().isEmpty());
        assertTrue(db.getMessagesListFromMessageTable(id(other)).isEmpty());
        assertEquals(0, db.getUnseenMsgsFromTableUsers());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_info_container).getVisibility());
    }

    @Test
    public void chatListUnderASearchShowsEachChatsOwnBadgeAndPhotoAndKeepsADelete() throws Exception {
        // My account is registered separately so the three friends can be added before logging in;
        // login(mine) then adds a fourth contact, the other account.
        JsonObject mine = StubServer.register();
        List<JsonObject> friends = List.of(StubServer.register(), StubServer.register(), StubServer.register());
        String[] names = {"Anna", "Bert", "Bernd"};
        for (int i = 0; i < 3; i++) {
            StubServer.request("POST", "user/set_name", friends.get(i).get("auth_token").getAsString(), body("name", names[i]));
            StubServer.request("POST", "contacts/add", mine.get("auth_token").getAsString(), body("contactId", id(friends.get(i))));
        }
        // Only Anna gets an avatar, which the list row later shows 40 pixels wide.
        StubServer.avatar(friends.get(0));
        Activity contacts = login(mine);
        // the chats with Bert and Bernd are opened from their contact rows, with nothing in them
        for (int i = 0; i < adapter(contacts).getItemCount(); i++) {
            if (text(row(contacts, i, R.id.name)).startsWith("Ber")) {
                tap(row(contacts, i, R.id.message_btn));
            }
        }
        Thread.sleep(1000); // Anna writes a second later, so her chat is listed first
        // Anna writes to me; the only delivered message, so her chat has one unseen message.
        fromPhone(json("from", id(friends.get(0)), "to", id(me), "msg", "Hi"));
        waitUntil(() -> deliver(me) > 0);

        Activity list = AppDriver.start(new Intent(app, ChatListActivity.class));
        assertEquals("1", text(row(list, 0, R.id.unseenNumber)));
        showsPicture(row(list, 0, R.id.image), 40);
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.action_search).getActionView();
        // The query "ber" matches Bert and Bernd, so the filter ignores case, as the count of two
        // shows.
        search.setQuery("ber", false);
        idle();
        assertEquals(2, adapter(list).getItemCount());
        // The filtered row 0 is one of the empty chats, so it shows no badge and no photo, unlike
        // Anna's row before the search.
        assertEquals(View.GONE, row(list, 0, R.id.unseenNumber).getVisibility());
        assertNull(((ImageView) row(list, 0, R.id.image)).getDrawable());

        // deleted under the search, the chat stays deleted when the search is cleared
        ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        confirm();
        search.setQuery("", false);
        idle();
        assertEquals(2, adapter(list).getItemCount());
    }

    @Test
    public void job39_pushesStoreRowsPostNotificationsAndUpdateBadges() throws Exception {
        Activity contacts = login();
        Socket phone = StubServer.connect();
        phone.emit("send_message", json("from", id(other), "to", id(me), "msg", "First"));
        // Two events with an empty msg and notification_type 4 or 6; the app stores them as the
        // string-resource texts checked below.
        phone.emit("send_message", json("from", id(other), "to", id(me), "msg", "", "notification_type", 4));
        phone.emit("send_message", json("from", id(other), "to", id(me), "msg", "", "notification_type", 6));
        // A call offer over the signal event; with the three messages it makes four pushes to
        // deliver.
        phone.emit("signal", json("from", id(other), "to", id(me), "type", "offer", "sdp", "offer"));
        // The count lives in an array because the lambda cannot assign a local variable. Each poll
        // adds what deliver returned, for example 2 and then 2, until the sum is exactly 4.
        int[] delivered = {0};
        waitUntil(() -> (delivered[0] += deliver(me)) == 4);

        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(app);
        List<MessagesModel> messages = db.getMessagesListFromMessageTable(id(other));
        assertEquals("First", messages.get(0).getMsg_text());
        assertEquals(app.getString(R.string.notif_text_img_request), messages.get(1).getMsg_text());
        assertEquals(app.getString(R.string.notif_text_i_am_online), messages.get(2).getMsg_text());
        // After these pushes the contact's invite flag reads 1, and three unseen messages are
        // counted for the three send_message events.
        assertEquals(1, db.getInviteForPhotoFromTableContacts(contact(other)).getIvite_for_photo_send());
        assertEquals(3, db.getNumberOfUnseenMessagesFromTableChat(id(other)));
        // The drawer's row 0 shows the same unseen count, 3.
        assertEquals("3", text(row(contacts, R.id.drawer_recycler_view, 0, R.id.itemDescription)));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message notification is posted under the contact's row id in the contacts table, on
        // channel Message_0, which must also be created.
        Notification message = shadowOf(manager).getNotification(db.getIdFromTableContacts(contact(other)).getId());
        assertEquals("Message_0", message.getChannelId());
        assertNotNull(manager.getNotificationChannel("Message_0"));

        // type 2 while the call rings: the incoming call screen
        Intent incoming = null;
        // Earlier pushes may start other activities, so started intents are drained, each one
        // waited for, until the incoming call screen turns up.
        while (incoming == null || !ReceiveCallSActivity.class.getName().equals(incoming.getComponent().getClassName())) {
            waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            incoming = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(id(other), ((ContactModel) incoming.getSerializableExtra("contact")).getUserId());

        // the caller gives up: a missed call (type 3), on the calls list and the drawer
        phone.emit("stop_offer", json("from", id(other), "to", id(me)));
        waitUntil(() -> deliver(me) > 0);
        phone.close();
        assertEquals(2, db.getLimitCallsFromCallsTable(0).get(0).getCall_status());
        assertNotNull(shadowOf(manager).getNotification(3));
        assertEquals("1", text(row(contacts, R.id.drawer_recycler_view, 1, R.id.itemDescription)));
        // Opening the calls list shows the one call and resets the unseen calls count to 0.
        Activity calls = AppDriver.start(new Intent(app, CallsListActivity.class));
        assertEquals(1, adapter(calls).getItemCount());
        assertEquals(0, db.getUnseenCallsFromTableUsers());
    }


    @Test
    public void job34_sendCryptoToTheContactFromTheChat() throws Exception {
        // The wallet keys and PIN are stored before the chat opens, so the send dialog finds a
        // wallet.
        ChatActivity chat = openChatWithMyWallet();
        tap(chat.findViewById(R.id.send_crypto));
        tap(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.eth));
        type(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.amount), "0.01");
        tap(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.send_btn));
        // 1234 is the PIN that storeMyWallet stores.
        type(dialogView(chat, WalletPinDialog.TAG, R.id.pin), "1234");
        tap(dialogView(chat, WalletPinDialog.TAG, R.id.save_btn));
        // Sending ends asynchronously, so the success toast is waited for rather than checked at
        // once.
        waitUntil(() -> app.getString(R.string.wallet_transaction_sent).equals(ShadowToast.getTextOfLatestToast()));
        HistoryTransactionModel pending = new DataBaseYSignDatasHelper(app).getAllPendingTrxByCurrencyCode(Constants.ETHEREUM_CODE).get(0);
        // Both addresses are lower-cased, so only the hex digits are compared, not their letter
        // case.
        assertEquals(other.getAsJsonObject("wallet_addresses").get("eth").getAsString().toLowerCase(), pending.getTo().toLowerCase());
        assertEquals("0.01", pending.getValue());
    }

    // ---- rules

    @Test
    public void sendCryptoChecksTheWalletTheAmountTheBalanceAndThePin() throws Exception {
        // No wallet is stored yet, so the balance shows chat_text13 and sending refuses with its
        // own toast.
        ChatActivity chat = openChat();
        tap(chat.findViewById(R.id.send_crypto));
        assertEquals(app.getString(R.string.chat_text13), text(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.balance)));
        type(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.amount), "1");
        tap(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.send_btn));
        assertEquals(app.getString(R.string.chat_dialog_send_transaction_text3), ShadowToast.getTextOfLatestToast());
        ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(SendCryptoInChatDialog.TAG)).dismiss();
        idle();

        storeMyWallet();
        tap(chat.findViewById(R.id.send_crypto));
        tap(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.eth));
        // Each amount paired with the toast it must give: 0 and a lone point share one message,
        // and 100 gets another.
        String[][] refused = {{"0", app.getString(R.string.wallet_send_text11)}, {".", app.getString(R.string.wallet_send_text11)},
                {"100", app.getString(R.string.chat_dialog_send_transaction_text5)}};
        // The dialog stays open after each refusal, so the next amount is typed into the same
        // field.
        for (String[] amount : refused) {
            type(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.amount), amount[0]);
            tap(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.send_btn));
            assertEquals(amount[1], ShadowToast.getTextOfLatestToast());
        }
        type(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.amount), "0.01");
        tap(dialogView(chat, SendCryptoInChatDialog.TAG, R.id.send_btn));
        // Four wrong PINs in a row (the stored one is 1234) end with the security words dialog,
        // and no pending ETH transaction is stored.
        for (int i = 0; i < 4; i++) {
            type(dialogView(chat, WalletPinDialog.TAG, R.id.pin), "0000");
            tap(dialogView(chat, WalletPinDialog.TAG, R.id.save_btn));
        }
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag(SecurityWordsDialog.TAG));
        assertTrue(new DataBaseYSignDatasHelper(app).getAllPendingTrxByCurrencyCode(Constants.ETHEREUM_CODE).isEmpty());
    }

    @Test
    public void chatShowsPagesOfMessagesWithTheUnseenDivider() throws Exception {
        Activity contacts = login();
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(app);
        for (int i = 1; i <= 150; i++) {
            // Odd messages come from the other account and even ones from me, all kept on my
            // phone; storeMessage files every one under the other account's chat.
            storeMessage(db, id(me), i % 2 == 0 ? id(me) : id(other), i % 2 == 0 ? id(other) : id(me), "message " + i);
        }
        tap(contacts.findViewById(R.id.message_btn));
        com.talneRo.models.ChatModel unseen = new com.talneRo.models.ChatModel();
        unseen.setChat_with_contact_id(id(other));
        unseen.setMsg("message 150");
        unseen.setMsg_time("2024-01-01 10:00:00");
        // The chat row and the user count both mark two messages as unseen, which places the
        // divider before messages 149 and 150.
        unseen.setMsg_seen(2);
        db.updateMsgAndTimeInTableChat(unseen);
        db.updateUnseenMsgsInTableUsersByUserId(2);
        ChatActivity chat = next(contacts);

        // the newest 100, the divider before the last two, the peer-to-peer row first
        RecyclerView.Adapter<?> adapter = adapter(chat);
        // 100 messages plus the leading row plus the divider. Positions 1 to 98 hold messages 51
        // to 148, the divider is 99, and 149 and 150 follow at 100 and 101.
        assertEquals(102, adapter.getItemCount());
        assertEquals(7, adapter.getItemViewType(0));
        assertEquals(8, adapter.getItemViewType(99));
        assertEquals("message 51", text(row(chat, 1, R.id.msg_text)));
        // Opening the chat resets the user's unseen count.
        assertEquals(0, db.getUnseenMsgsFromTableUsers());
        assertEquals(View.GONE, chat.findViewById(R.id.empty_chat).getVisibility());

        // scrolled to the top: the older 50
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // row(chat, 1, …) left the list at its top, so it first moves down to position 3; the
        // upward scrollBy then has distance to cover and reaches the top.
        list.scrollToPosition(3);
        idle();
        list.scrollBy(0, -10000);
        idle();
        // The older 50 messages are loaded: 150 messages plus the two extra rows, with message 1
        // now at position 1.
        assertEquals(152, adapter.getItemCount());
        assertEquals("message 1", text(row(chat, 1, R.id.msg_text)));
    }

    @Test
    public void replyCopyAndDeleteThroughTheMessageMenu() throws Exception {
        ChatActivity chat = openChat();
        // With no messages the chat shows its empty view, which the first send hides.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.empty_chat).getVisibility());
        type(chat.findViewById(R.id.message_text), "one");
        tap(chat.findViewById(R.id.send_btn));
        assertEquals(View.GONE, chat.findViewById(R.id.empty_chat).getVisibility());

        // menu opens the row's options and picks reply; the reply bar then quotes message one.
        menu(chat, 1, R.id.reply);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.reply_ly).getVisibility());
        assertEquals("one", text(chat.findViewById(R.id.reply_text)));
        type(chat.findViewById(R.id.message_text), "two");
        tap(chat.findViewById(R.id.send_btn));
        // Sending closes the reply bar and stores the new message with reply flag 1 and the quoted
        // text; the second push to the contact carries the quote.
        assertEquals(View.GONE, chat.findViewById(R.id.reply_ly).getVisibility());
        assertEquals(9, adapter(chat).getItemViewType(2));
        MessagesModel reply = new DataBaseYSignDatasHelper(chat).getMessagesListFromMessageTable(id(other)).get(1);
        assertEquals(1, reply.getMessage_reply());
        assertEquals("one", reply.getMsg_reply_text());
        assertEquals("one", pushes(other, 2).get(1).get("msg_reply_text"));

        menu(chat, 2, R.id.copy);
        assertEquals("two", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        // Deleting the newest message makes the chat list's last message fall back to one.
        // Deleting one as well empties the stored messages and brings back the empty view.
        menu(chat, 2, R.id.delete);
        confirm();
        assertEquals(app.getString(R.string.chat_text9), ShadowToast.getTextOfLatestToast());
        assertEquals("one", new DataBaseYSignDatasHelper(chat).getChatsItemFromChatTable(contact(other)).getMsg());
        menu(chat, 1, R.id.delete);
        confirm();
        assertTrue(new DataBaseYSignDatasHelper(chat).getMessagesListFromMessageTable(id(other)).isEmpty());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.empty_chat).getVisibility());
    }

    @Test
    public void deletingAboveTheUnseenDividerKeepsTheLatestMessageInTheChatList() throws Exception {
        Activity contacts = login();
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(app);
        for (String text : new String[]{"one", "two", "three", "four"}) {
            // Four messages from the other account to me, all kept on my phone.
            storeMessage(db, id(me), id(other), id(me), text);
        }
        tap(contacts.findViewById(R.id.message_btn));
        com.talneRo.models.ChatModel unseen = new com.talneRo.models.ChatModel();
        unseen.setChat_with_contact_id(id(other));
        unseen.setMsg("four");
        unseen.setMsg_time("2024-01-01 10:00:00");
        // One unseen message puts the divider before four. Rows: 0 leading, 1 to 3 for one, two
        // and three, 4 divider, 5 four.
        unseen.setMsg_seen(1);
        db.updateMsgAndTimeInTableChat(unseen);
        ChatActivity chat = next(contacts);
        assertEquals(8, adapter(chat).getItemViewType(4));

        // the unseen message deleted, the divider is last; then the second message goes
        menu(chat, 5, R.id.delete);
        confirm();
        menu(chat, 2, R.id.delete);
        confirm();
        // With four and two deleted, three is the newest message left, so the chat list shows it.
        assertEquals("three", db.getChatsItemFromChatTable(contact(other)).getMsg());
    }

    @Test
    public void blockedChatTakesNoInput() throws Exception {
        Activity contacts = login();
        // The other account blocks me on the server before the chat opens.
        StubServer.request("POST", "contacts/block", other.get("auth_token").getAsString(), body("blockId", id(me)));
        tap(contacts.findViewById(R.id.message_btn));
        ChatActivity chat = next(contacts);
        // The blocked state is waited for, not checked at once; once it shows, the input row is
        // hidden.
        waitUntil(() -> chat.findViewById(R.id.blocked_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chat.findViewById(R.id.input_ly).getVisibility());
    }

    @Test
    public void fileForAContactNotInTheChatInvitesHimAndIsOfferedWhenHeJoins() throws Exception {
        ChatActivity chat = openChat();
        File file = new File(app.getCacheDir(), "report.pdf");
        Files.write(file.toPath(), "report".getBytes());
        // The file is picked while the contact's phone has not joined the chat. It is listed right
        // away, and a push with notification_type 4 goes to the contact.
        pickFile(chat, file);
        assertEquals(5, adapter(chat).getItemViewType(1));
        assertEquals("4", pushes(other, 1).get(0).get("notification_type"));

        Socket phone = StubServer.connect();
        BlockingQueue<JSONObject> offers = StubServer.events(phone, "chat_offer");
        // Once the phone joins, the waiting file is offered with its name and Base64 (no wrap)
        // contents.
        joinFromPhone(phone);
        JSONObject offer = offerWithData(offers);
        assertEquals("report.pdf", offer.getString("name"));
        assertEquals("report", new String(Base64.decode(offer.getString("data"), Base64.NO_WRAP)));
        phone.close();
    }

    @Test
    public void fileOverTheSizeLimitIsRefused() throws Exception {
        ChatActivity chat = openChat();
        File big = new File(app.getCacheDir(), "big.bin");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // 10 × 1024 × 1024 + 1 = 10,485,761 bytes, one byte over 10 MiB.
            raf.setLength(10 * 1024 * 1024 + 1);
        }
        pickFile(chat, big);
        assertEquals(app.getString(R.string.file_too_big), ShadowToast.getTextOfLatestToast());
        // Only the leading row remains, so the refused file was not added to the chat.
        assertEquals(1, adapter(chat).getItemCount());
    }

    @Test
    public void photoInviteAsksToConnectAndConnectTellsIAmOnline() throws Exception {
        Activity contacts = login();
        // The push with notification_type 4 is delivered before the chat opens, so the chat opens
        // with the connection dialog already shown.
        fromPhone(json("from", id(other), "to", id(me), "msg", "", "notification_type", 4));
        waitUntil(() -> deliver(me) > 0);
        tap(contacts.findViewById(R.id.message_btn));
        ChatActivity chat = next(contacts);
        ChatConnectionLostDialog dialog = (ChatConnectionLostDialog) chat.getSupportFragmentManager().findFragmentByTag(ChatConnectionLostDialog.TAG);
        // The fragment is used without waiting, so it must already exist when next returns the
        // chat.
        tap(dialog.getDialog().findViewById(R.id.ok_btn));
        assertEquals("6", pushes(other, 1).get(0).get("notification_type"));
        // Confirming sends the contact a push with notification_type 6 and resets the invite flag
        // to 0.
        assertEquals(0, new DataBaseYSignDatasHelper(app).getInviteForPhotoFromTableContacts(contact(other)).getIvite_for_photo_send());
    }

    @Test
    public void turningThePhoneClosesTheSendDialogAndAsksToConnectAgain() throws Exception {
        Activity contacts = login();
        fromPhone(json("from", id(other), "to", id(me), "msg", "", "notification_type", 4));
        waitUntil(() -> deliver(me) > 0);
        tap(contacts.findViewById(R.id.message_btn));
        ChatActivity chat = next(contacts);
        // Only waits until the connection dialog shows; the returned view is not used.
        dialogView(chat, ChatConnectionLostDialog.TAG, R.id.ok_btn);
        tap(chat.findViewById(R.id.send_crypto));
        dialogView(chat, SendCryptoInChatDialog.TAG, R.id.send_btn);
        // After recreation the send dialog is gone, but the connection dialog shows again and
        // still sends the notification_type 6 push.
        ChatActivity turned = AppDriver.recreate(chat);
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(SendCryptoInChatDialog.TAG));
        tap(dialogView(turned, ChatConnectionLostDialog.TAG, R.id.ok_btn));
        assertEquals("6", pushes(other, 1).get(0).get("notification_type"));
    }

    @Test
    public void strangersMessageNotificationFollowsTheSettingsAndOpensHisChat() throws Exception {
        // My account is registered first so its notification settings can be turned off before
        // login(me) uses it.
        me = StubServer.register();
        JsonObject settings = new JsonObject();
        settings.addProperty("sound", false);
        settings.addProperty("vibration", false);
        settings.addProperty("message_preview", false);
        StubServer.request("POST", "user/set_notifications", me.get("auth_token").getAsString(), settings);
        login(me);
        // The stranger is not one of my contacts.
        JsonObject stranger = StubServer.register();
        fromPhone(json("from", id(stranger), "to", id(me), "msg", "Ping"));
        waitUntil(() -> deliver(me) > 0);

        // one notification per sender, under his (new, hidden) contact row's id
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int notifId = new DataBaseYSignDatasHelper(app).getIdFromTableContacts(contact(stranger)).getId();
        Notification notification = shadowOf(manager).getNotification(notifId);
        // With sound, vibration and message preview off, the notification has no sound and no
        // vibration pattern and is secret on the lock screen.
        assertNull(notification.sound);
        assertNull(notification.vibrate);
        assertEquals(Notification.VISIBILITY_SECRET, notification.visibility);

        // the chat with my contact is open: the notification's tap shows the stranger's conversation instead
        Intent withOther = new Intent(app, ChatActivity.class).putExtra("contact", contact(other));
        // A second chat, with my contact, is built directly; the notification's intent is handed
        // to it as a new intent.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, withOther).setup();
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        // The intent is sent with FLAG_ACTIVITY_SINGLE_TOP, which is why the open chat receives it
        // through newIntent instead of a new screen.
        assertTrue((tapped.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        controller.newIntent(tapped).resume();
        idle();
        ChatActivity chat = controller.get();
        // The stranger has no name, so the chat title shows his user id; his message follows the
        // divider at position 2.
        assertEquals(id(stranger), text(chat.findViewById(R.id.name)));
        assertEquals(8, adapter(chat).getItemViewType(1));
        assertEquals("Ping", text(row(chat, 2, R.id.msg_text)));
        // Showing the stranger's chat cancels his notification.
        assertNull(shadowOf(manager).getNotification(notifId));
        controller.pause().stop().destroy();
    }

    @Test
    public void callPushForAnEndedCallLogsAMissedCall() throws Exception {
        login();
        FirebaseMessagingListenerService service = Robolectric.setupService(FirebaseMessagingListenerService.class);
        // The service gets a notification_type 2 push directly. No call was offered over the
        // socket first, so it is logged as a missed call.
        service.onMessageReceived(new RemoteMessage.Builder(id(me)).setData(Map.of("notification_type", "2",
                "userId", id(other), "name", "", "avatarURL", "")).build());
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(app);
        waitUntil(() -> db.getUnseenCallsFromTableUsers() == 1);
        assertEquals(Constants.STATUS_MISS_CALL, db.getLimitCallsFromCallsTable(0).get(0).getCall_status());
    }

    // ---- helpers

    /** Both accounts, each the other's contact; I log in through the login screen; returns the contacts screen. */
    private Activity login() throws Exception {
        return login(StubServer.register());
    }

    /**
     * Registers the other account and adds it to the given account's contacts on the server, then
     * logs in through the login screen. It waits until the screen finishes and returns the screen
     * started after it.
     */
    private Activity login(JsonObject account) throws Exception {
        me = account;
        other = StubServer.register();
        StubServer.request("POST", "contacts/add", me.get("auth_token").getAsString(), body("contactId", id(other)));
        Activity login = AppDriver.start(new Intent(app, LoginActivity.class));
        type(login.findViewById(R.id.user_id), id(me));
        type(login.findViewById(R.id.password), StubServer.PASSWORD);
        tap(login.findViewById(R.id.login_btn));
        waitUntil(login::isFinishing);
        return next(login);
    }

    /** The chat with the other account, opened from its row on the contacts screen. */
    private ChatActivity openChat() throws Exception {
        Activity contacts = login();
        tap(contacts.findViewById(R.id.message_btn));
        return next(contacts);
    }

    /** My wallet imported (its keys and a PIN), then the chat opened from the contacts screen. */
    private ChatActivity openChatWithMyWallet() throws Exception {
        Activity contacts = login();
        storeMyWallet();
        tap(contacts.findViewById(R.id.message_btn));
        ChatActivity chat = next(contacts);
        // Ten rounds of a 100 ms sleep and a looper drain give about a second for work running off
        // the main thread to finish, running what it posts back after each step.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle();
        }
        return chat;
    }

    private void storeMyWallet() throws Exception {
        // Reads the account's ETH and BTC private keys from the stub server's data object and
        // stores them, with PIN 1234, in the app database.
        JsonObject keys = StubServer.request("GET", "debug/keys/" + id(me), null, null).getAsJsonObject("data");
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(app);
        db.updateETHWalletPrivateKeyTableWallets(keys.get("eth").getAsString());
        db.updateBTCWalletPrivateKeyTableWallets(keys.get("btc").getAsString());
        db.updateWalletPinInTableUsersByUserId("1234");
    }

    /** A view of the dialog shown under the tag, once it shows. */
    private static <T extends View> T dialogView(ChatActivity chat, String tag, int id) {
        // A missing fragment fails the instanceof test, so the wait goes on until the fragment
        // exists and its dialog has been created.
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    /** The other account's phone joins the chat with me until my chat answers. */
    private void joinFromPhone(Socket phone) throws Exception {
        // The queue is registered before the first join, so an answer sent right away is caught.
        BlockingQueue<JSONObject> answers = StubServer.events(phone, "chat_answer");
        // Polls every 50 ms and joins again every 20 rounds, about once a second (rounds 0, 20, 40
        // …). It fails after 300 rounds, about 15 seconds, with no answer.
        for (int i = 0; answers.isEmpty(); i++) {
            assertTrue("no chat_answer", i < 300);
            if (i % 20 == 0) {
                phone.emit("join_chatroom", json("from", id(other), "to", id(me)));
            }
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Skips offers that carry no data. It fails if 10 seconds pass with no offer.
     */
    private static JSONObject offerWithData(BlockingQueue<JSONObject> offers) throws Exception {
        while (true) {
            JSONObject offer = offers.poll(10, TimeUnit.SECONDS);
            assertNotNull("no chat_offer with data", offer);
            if (offer.has("data")) {
                return offer;
            }
        }
    }

    /** One event from the other account's phone. */
    private static void fromPhone(JSONObject message) throws Exception {
        Socket phone = StubServer.connect();
        phone.emit("send_message", message);
        // The pause lets the emit go out before the connection closes.
        Thread.sleep(300);
        phone.close();
    }

    /** Attach → the picker choice (0 gallery, 1 camera, 2 files) → the picker screen. */
    private Activity attach(ChatActivity chat, int which) {
        // The permissions are granted first, so the picker proceeds without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(chat.findViewById(R.id.attach));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
        return next(chat);
    }

    /** A picture from the gallery, as the gallery returns it, then cropped on the crop screen; the crop's uri. */
    private Uri pickPicture(ChatActivity chat) throws Exception {
        Activity picker = attach(chat, 0);
        Uri picked = AppDriver.image(new File(app.getCacheDir(), "picked.jpg"), 60, 40);
        // The gallery request the picker started is answered with the picked picture.
        // AppDriver.crop then ends the crop screen, and UCrop.getOutput reads the cropped uri from
        // its result.
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return UCrop.getOutput(AppDriver.crop(picker, true));
    }

    /** A file from the files app, as it returns it. */
    private void pickFile(ChatActivity chat, File file) {
        Activity picker = attach(chat, 2);
        ShadowActivity.IntentForResult open = shadowOf(picker).getNextStartedActivityForResult();
        // The files request is answered with a file uri, then the looper is drained so the chat
        // handles the result before the caller checks it.
        shadowOf(picker).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static void menu(Activity chat, int position, int item) {
        // Opens the row's options menu and picks the item, then drains the looper so its effects
        // have run.
        tap(row(chat, position, R.id.msg_options));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static RecyclerView.Adapter<?> adapter(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Lets the main looper's clock run (Picasso hands its result over after a short delay) until the view shows a picture that wide. */
    private static void showsPicture(View view, int width) {
        // Succeeds only on a BitmapDrawable of exactly that width; other drawables or widths keep
        // the wait going.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Drawable shown = ((ImageView) view).getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == width;
        });
    }

    private static View row(Activity activity, int position, int id) {
        return row(activity, R.id.recycler_view, position, id);
    }

    private static View row(Activity activity, int listId, int position, int id) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list scrolls
        // to the row and drains the looper first.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A message kept on the phone of owner, as the chat screen stores it. */
    private static void storeMessage(DataBaseYSignDatasHelper db, String owner, String from, String to, String text) {
        MessagesModel msg = new MessagesModel();
        // The chat is filed under whichever of from and to is not the owner, for example from
        // other to me gives other.
        msg.setChat_with_contact_id(owner.equals(from) ? to : from);
        msg.setMsg_from(from);
        msg.setMsg_to(to);
        msg.setMsg_owner(owner);
        msg.setMsg_text(text);
        // Every stored message has the same time.
        msg.setMsg_time("2024-01-01 10:00:00");
        db.insertDataInTableMessages(msg);
    }

    private static String id(JsonObject account) {
        return account.get("userId").getAsString();
    }

    private static ContactModel contact(JsonObject account) {
        ContactModel contact = new ContactModel();
        contact.setUserId(id(account));
        contact.setName("");
        contact.setAvatarURL("");
        return contact;
    }

    /**
     * Takes keys and values in turns, so the arguments must alternate a String key and a value.
     */
    private static JSONObject json(Object... keyValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    private static JsonObject body(String key, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return json;
    }

    /** The pushes the stub server keeps for the account, waiting until there are at least n. */
    private static List<Map<String, String>> pushes(JsonObject account, int n) {
        // The list collects results across polls; waitUntil repeats the fetch until it holds at
        // least n entries.
        List<Map<String, String>> pushes = new java.util.ArrayList<>();
        waitUntil(() -> {
            try {
                pushes.addAll(StubServer.pushes(id(account)));
            } catch (java.io.IOException e) {
                // The lambda cannot throw the checked IOException, so it is wrapped in an
                // unchecked one.
                throw new IllegalStateException(e);
            }
            return pushes.size() >= n;
        });
        return pushes;
    }

    private static int deliver(JsonObject account) {
        try {
            // Returns how many pushes AppDriver handed to the app for this account; an IOException
            // is wrapped as in pushes.
            return AppDriver.deliverPushes(id(account));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
