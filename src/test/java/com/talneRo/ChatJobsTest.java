package com.talneRo;

import static com.talneRo.AppDriver.next;
import static com.talneRo.AppDriver.tap;
import static com.talneRo.AppDriver.type;
import static com.talneRo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talneRo.activities.ChatActivity;
import com.talneRo.activities.LoginActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.MessagesModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.socket.client.Socket;

/** Jobs 31-34 and 39 (chat, pictures and files, crypto in the chat, pushes) with two accounts on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private JsonObject me;
    private JsonObject other;

    @Test
    public void job32_textChatWithAContact() throws Exception {
        ChatActivity chat = openChat();
        type(chat.findViewById(R.id.message_text), "Hello there");
        tap(chat.findViewById(R.id.send_btn));

        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(chat);
        List<MessagesModel> stored = db.getMessagesListFromMessageTable(id(other));
        assertEquals("Hello there", stored.get(0).getMsg_text());
        assertEquals("Hello there", db.getChatsItemFromChatTable(contact(other)).getMsg());
        Map<String, String> push = pushesFor(other).get(0);
        assertEquals("1", push.get("notification_type"));
        assertEquals("Hello there", push.get("msg"));
        assertEquals(id(me), push.get("from_id"));

        // the contact answers from his phone: the push reaches the open chat
        Socket phone = StubServer.connect();
        phone.emit("send_message", json("from", id(other), "to", id(me), "msg", "Hi back"));
        waitUntil(() -> deliver(me) > 0);
        assertEquals(3, adapter(chat).getItemCount());
        assertEquals(0, db.getNumberOfUnseenMessagesFromTableChat(id(other)));
        assertEquals(0, db.getUnseenMsgsFromTableUsers());
        phone.close();
    }

    // ---- helpers

    /** Both accounts, each the other's contact; I log in through the login screen; returns the contacts screen. */
    private Activity login() throws Exception {
        me = StubServer.register();
        other = StubServer.register();
        StubServer.request("POST", "contacts/add", me.get("auth_token").getAsString(), json2("contactId", id(other)));
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login.findViewById(R.id.user_id), id(me));
        type(login.findViewById(R.id.password), StubServer.PASSWORD);
        tap(login.findViewById(R.id.login_btn));
        waitUntil(login::isFinishing);
        return next(login);
    }

    private ChatActivity openChat() throws Exception {
        Activity contacts = login();
        tap(contacts.findViewById(R.id.message_btn));
        return next(contacts);
    }

    private static RecyclerView.Adapter<?> adapter(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static View row(Activity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        AppDriver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String id(JsonObject account) {
        return account.get("userId").getAsString();
    }

    private static com.talneRo.models.ContactModel contact(JsonObject account) {
        com.talneRo.models.ContactModel contact = new com.talneRo.models.ContactModel();
        contact.setUserId(id(account));
        return contact;
    }

    private static JSONObject json(Object... keyValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    private static JsonObject json2(String key, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return json;
    }

    /** The pushes the stub server keeps for the account, waiting for the first. */
    private static List<Map<String, String>> pushesFor(JsonObject account) {
        List<Map<String, String>> pushes = new ArrayList<>();
        waitUntil(() -> {
            try {
                pushes.addAll(StubServer.pushes(id(account)));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return !pushes.isEmpty();
        });
        return pushes;
    }

    private static int deliver(JsonObject account) {
        try {
            return AppDriver.deliverPushes(id(account));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
