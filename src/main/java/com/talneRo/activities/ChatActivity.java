/*
 * Runs one conversation screen. onCreate hands the singleton signalling client this activity as
 * its listener and joins the contact's room. Each resume rebuilds the page from the local
 * database, unless reloadPage was cleared. Messages reach messagesList in three ways: my own
 * through storeAndShow, pushed ones through the local broadcast registered between onResume and
 * onPause, and the contact's files through chat_offer. peerOnline decides whether my pictures and
 * files are offered at once or the contact is sent an invite push; either way they wait in
 * pendingFiles until a chat_answer carries their msg_id.
 */
package com.talneRo.activities;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.adapters.ChatAdapter;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityChatBinding;
import com.talneRo.dialogs.ChatConnectionLostDialog;
import com.talneRo.dialogs.SecurityWordsDialog;
import com.talneRo.dialogs.SendCryptoInChatDialog;
import com.talneRo.dialogs.WalletPinDialog;
import com.talneRo.imagePicker.PickerBuilder;
import com.talneRo.models.ChatModel;
import com.talneRo.models.ChatWalletAddressAndBlockModel;
import com.talneRo.models.ContactModel;
import com.talneRo.models.MessagesModel;
import com.talneRo.models.TransactionInputModel;
import com.talneRo.models.WalletAddresses;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;
import com.talneRo.webrtc.SignallingChatClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The conversation with the contact in the "contact" extra: messages from the local database in pages,
 * text sent through the chat signalling (the server pushes it to the contact), pictures and files
 * offered to the contact directly while both are in the chat, and crypto sent from the wallet.
 */
public class ChatActivity extends BaseAppActivity implements View.OnClickListener, SignallingChatClient.SignalingChatInterface {

    protected ActivityChatBinding binding;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;
    /**
     * Set from the "contact" extra and replaced in onNewIntent only when the new extra has another
     * user id.
     */
    private ContactModel contactModel;
    /**
     * Shared with ChatAdapter, which gets this list in setView and is notified after each in-place
     * change. Adapter position is list index plus one because of the row at position 0. The list
     * may hold TYPE_NEW_MESSAGES marker rows that are not database rows.
     */
    private ArrayList<MessagesModel> messagesList = Lists.newArrayList();
    private ChatAdapter chatAdapter;
    private BroadcastReceiver receiver;
    /**
     * Non-null only while the reply bar shows; hideReplyMsgLy clears it after a send, on a contact
     * switch and when the chat turns out blocked.
     */
    private MessagesModel replyMsg;
    /**
     * Null until the server answers; until then sendCrypto uses empty receiver addresses.
     */
    private ChatWalletAddressAndBlockModel walletAddressAndBlock;
    /**
     * Cleared through setReloadPage. onResume then skips setView once and sets it back to true;
     * onNewIntent also sets it true so a new contact is always drawn.
     */
    private boolean reloadPage = true;
    /**
     * Set when a page comes back shorter than LOAD_ITEMS_PER_SCROLL, and stops further reads until
     * setView resets it.
     */
    private boolean allLoaded;
    // the contact is in this chat too (a chat_offer or chat_answer came from him)
    private boolean peerOnline;
    // own pictures and files the contact has not answered yet
    private final ArrayList<MessagesModel> pendingFiles = Lists.newArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);
        // The extra is required: contactModel.getUserId() is called everywhere below without a
        // null check.
        contactModel = (ContactModel) getIntent().getSerializableExtra("contact");

        binding.sendBtn.setOnClickListener(this);
        binding.attach.setOnClickListener(this);
        binding.sendCrypto.setOnClickListener(this);
        binding.closeReply.setOnClickListener(this);
        binding.call.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // scrolled up to the first row: the next older page
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy < 0 is an upward scroll, and canScrollVertically(-1) false means the top is
                // reached, so each pull past the top asks for one more page.
                if (dy < 0 && !recyclerView.canScrollVertically(-1))
                    loadOlderMessages();
            }
        });

        // Broadcasts without a receivedMsg extra, or for another contact, are ignored. Clearing
        // unseen at once keeps the open chat's count at zero.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MessagesModel receivedMsg = (MessagesModel) intent.getSerializableExtra("receivedMsg");
                // Case is ignored because own code stores ids lowercased while contactModel's id
                // may not be.
                if (receivedMsg != null && receivedMsg.getChat_with_contact_id().equalsIgnoreCase(contactModel.getUserId())) {
                    addMessageToList(receivedMsg);
                    clearUnseen();
                    // The invite flag lives in the contacts table, so it is read again after each
                    // pushed message.
                    checkInviteForPhotoSend();
                }
            }
        };

        // The listener is handed over before anything is sent, so the chat_offer or chat_answer
        // that follows the join reaches the callbacks below.
        SignallingChatClient.getInstance().init(this);
        // A join without a file only announces me; a contact already in the room gets it as
        // chat_offer and answers.
        joinChatroom(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the new extra from now on.
        setIntent(intent);
        ContactModel newContact = (ContactModel) intent.getSerializableExtra("contact");
        // Forces the following onResume to rebuild the page even if reloadPage had been cleared.
        reloadPage = true;
        // For the same contact only the reload happens. For another contact, peer state, pending
        // files and the reply belong to the old chat, so they are reset before joining the new
        // room.
        if (!newContact.getUserId().equalsIgnoreCase(contactModel.getUserId())) {
            contactModel = newContact;
            peerOnline = false;
            pendingFiles.clear();
            hideReplyMsgLy();
            joinChatroom(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while visible; messages pushed while hidden are picked up from the
        // database by the next setView.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("unseenMsgOrMissCall"));
        // after the photo preview, a file viewer or the picker the page stays as it was
        if (reloadPage)
            setView();
        reloadPage = true;
        // Runs on every resume, so an invite that arrived while the screen was hidden still shows
        // its dialog.
        checkInviteForPhotoSend();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The signalling socket is shared through the singleton and is closed with this screen.
        SignallingChatClient.getInstance().closeSocket();
    }

    private void setView() {
        AndroidUtils.setNameUsernameForShow(dataBaseYSignHelper.getUernameFromTableContacts(contactModel), binding.name, binding.username);
        if (contactModel.getAvatarURL() != null && !contactModel.getAvatarURL().isEmpty())
            Picasso.get().load(contactModel.getAvatarURL()).into(binding.image);

        // The count is taken before the rows are read and capped to the loaded list. For example,
        // 30 unseen with 20 rows loaded passes 20 to the adapter.
        int unseen = clearUnseen();
        // A fresh first page is read at offset 0, so older pages may be loaded again.
        allLoaded = false;
        messagesList = dataBaseYSignHelper.getLimitedMessagesListFromMessageTable(contactModel.getUserId(), 0, true);
        chatAdapter = new ChatAdapter(this, messagesList, Math.min(unseen, messagesList.size()), contactModel);
        binding.recyclerView.setAdapter(chatAdapter);
        // getItemCount() - 1 is the last row, the newest message.
        binding.recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        checkAndSetViewForEmptyChat(messagesList.size());
        // Fetched on each rebuild, so a block made meanwhile hides the input the next time the
        // page is drawn.
        getWalletAddressAndBlock();
    }

    /**
     * Clears this chat's unseen count (also from the total) and the contact's notification; returns the count.
     */
    private int clearUnseen() {
        int unseen = dataBaseYSignHelper.getNumberOfUnseenMessagesAndClearUnseenFromTableChat(contactModel.getUserId());
        // The total in the users table drops by this chat's share; for example, 12 total and 5
        // here leaves 7.
        dataBaseYSignHelper.updateUnseenMsgsInTableUsersByUserId(dataBaseYSignHelper.getUnseenMsgsFromTableUsers() - unseen);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels the notification posted under the contact's row id in the contacts table.
        manager.cancel(dataBaseYSignHelper.getIdFromTableContacts(contactModel).getId());
        return unseen;
    }

    private void loadOlderMessages() {
        if (allLoaded)
            return;
        // The offset counts only real messages, because marker rows are not in the table and
        // counting them would skip rows. For example, 20 messages plus one marker give offset 20.
        int loaded = 0;
        for (MessagesModel msg : messagesList)
            if (msg.getMsg_type() != Constants.TYPE_NEW_MESSAGES)
                loaded++;
        ArrayList<MessagesModel> older = dataBaseYSignHelper.getLimitedMessagesListFromMessageTable(contactModel.getUserId(), loaded, true);
        // A page of exactly LOAD_ITEMS_PER_SCROLL leaves allLoaded false, so one more read may
        // come back empty and end it.
        allLoaded = older.size() < Constants.LOAD_ITEMS_PER_SCROLL;
        // Older rows go in front, so the list stays oldest first.
        messagesList.addAll(0, older);
        // position 0 is the peer-to-peer row
        chatAdapter.notifyItemRangeInserted(1, older.size());
    }

    private void addMessageToList(MessagesModel msg) {
        messagesList.add(msg);
        // After the add, the message is at index size-1, which is adapter position size because of
        // the row at 0.
        chatAdapter.notifyItemInserted(messagesList.size());
        binding.recyclerView.scrollToPosition(messagesList.size());
        checkAndSetViewForEmptyChat(messagesList.size());
    }

    /**
     * Shows the empty-chat text when the conversation has no messages.
     */
    public void checkAndSetViewForEmptyChat(int messageCount) {
        binding.emptyChat.setVisibility(messageCount == 0 ? View.VISIBLE : View.GONE);
    }

    public void setReloadPage(boolean reload) {
        reloadPage = reload;
    }

    public void showReplyMsgLy(MessagesModel msgModel) {
        replyMsg = msgModel;
        // Own messages show my saved name and others the contact's display name; case is ignored
        // because stored ids are lowercased.
        if (msgModel.getMsg_from().equalsIgnoreCase(SharedPreferencesUtil.getUserId(this)))
            binding.replyUsername.setText(SharedPreferencesUtil.getLoginData(this).getName());
        else
            binding.replyUsername.setText(AndroidUtils.getNameUsernameForShow(contactModel));
        binding.replyText.setText(msgModel.getMsg_text());
        binding.replyLy.setVisibility(View.VISIBLE);
    }

    private void hideReplyMsgLy() {
        replyMsg = null;
        binding.replyLy.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.sendBtn) {
            sendTextMessage();
        } else if (view == binding.closeReply) {
            hideReplyMsgLy();
        } else if (view == binding.attach) {
            // The index of the picked item is passed unchanged to PickerBuilder as its select-from
            // mode.
            new AlertDialog.Builder(this).setItems(R.array.chat_attach_array, (dialog, which) -> pickFile(which)).show();
        } else if (view == binding.sendCrypto) {
            sendCrypto();
        } else if (view == binding.call) {
            // Only a call with another user stops this; any other state opens the call screen for
            // this contact.
            if (AndroidUtils.checkIsInCall(this, contactModel.getUserId()) == Constants.IN_CALL_WITH_OTHER_USER) {
                AndroidUtils.informUser(this, R.string.toast_in_call);
            } else {
                Intent intent = new Intent(this, ICallSActivity.class);
                intent.putExtra("contact", contactModel);
                startActivity(intent);
            }
        }
    }

    private void sendTextMessage() {
        String text = binding.messageText.getText().toString().trim();
        // Input that is empty after trimming sends nothing and keeps the reply bar.
        if (text.isEmpty())
            return;
        MessagesModel msg = newOwnMessage(Constants.TYPE_MSG_TEXT, text);
        JSONObject json = signallingJson();
        try {
            json.put("msg", text);
            // The reply fields go both into the stored message and into the JSON that the contact
            // receives.
            if (replyMsg != null) {
                msg.setMessage_reply(1);
                msg.setMsg_reply_user_id(replyMsg.getMsg_from());
                msg.setMsg_reply_text(replyMsg.getMsg_text());
                json.put("msg_reply_user_id", msg.getMsg_reply_user_id());
                json.put("msg_reply_text", msg.getMsg_reply_text());
            }
        } catch (JSONException e) {
            Log.e("sendMessage", String.valueOf(e.getMessage()));
        }
        // Stored and shown before the socket send, so the message appears locally whatever the
        // send does.
        storeAndShow(msg);
        SignallingChatClient.getInstance().sendMessage(json);
        binding.messageText.setText("");
        hideReplyMsgLy();
    }

    /**
     * A message from me to the contact, all ids lowercased, time now.
     */
    private MessagesModel newOwnMessage(int textImgFile, String text) {
        String myId = SharedPreferencesUtil.getUserId(this).toLowerCase();
        MessagesModel msg = new MessagesModel();
        msg.setChat_with_contact_id(contactModel.getUserId().toLowerCase());
        msg.setMsg_from(myId);
        msg.setMsg_to(contactModel.getUserId().toLowerCase());
        msg.setMsg_owner(myId);
        msg.setMsg_text(text);
        msg.setIs_message_text_img_file(textImgFile);
        msg.setMsg_time(now());
        return msg;
    }

    private static String now() {
        // Formatted with the database pattern in the default locale and time zone.
        return new SimpleDateFormat(Constants.DATABASE_DATE_TIME_FORMAT, Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /**
     * Writes the message to the messages table and as the last message of the chat (not unseen), and shows it.
     */
    private void storeAndShow(MessagesModel msg) {
        // The insert's row id becomes the message id; for files this is the msg_id later matched
        // against chat_answer.
        msg.setId(dataBaseYSignHelper.insertDataInTableMessages(msg));
        ChatModel chatModel = new ChatModel();
        chatModel.setChat_owner(SharedPreferencesUtil.getUserId(this));
        chatModel.setChat_with_contact_id(contactModel.getUserId());
        chatModel.setMsg(msg.getMsg_text());
        chatModel.setMsg_time(msg.getMsg_time());
        chatModel.setMsg_seen(0);
        // The chat row is created or updated first, then its last message and time are written.
        dataBaseYSignHelper.updateOrInsertNewChatInTableChat(chatModel, contactModel);
        dataBaseYSignHelper.updateMsgAndTimeInTableChat(chatModel);
        addMessageToList(msg);
    }

    private JSONObject signallingJson() {
        JSONObject json = new JSONObject();
        try {
            // Both ids are lowercased, like the ids stored in messages.
            json.put("from", SharedPreferencesUtil.getUserId(this).toLowerCase());
            json.put("to", contactModel.getUserId().toLowerCase());
        } catch (JSONException e) {
            Log.e("signalling", String.valueOf(e.getMessage()));
        }
        return json;
    }

    /**
     * join_chatroom: the contact, if he is in this chat, gets it as chat_offer; with a picture or file in it.
     */
    private void joinChatroom(MessagesModel file) {
        JSONObject json = signallingJson();
        if (file != null) {
            try {
                json.put("msg_id", file.getId());
                json.put("is_message_text_img_file", file.getIs_message_text_img_file());
                json.put("name", file.getMsg_text());
                // The whole file is read into memory and base64-encoded without line breaks;
                // receiveFile decodes with the same NO_WRAP flag.
                json.put("data", Base64.encodeToString(readBytes(Uri.parse(file.getMsg_data_uri())), Base64.NO_WRAP));
            } catch (JSONException | IOException e) {
                Log.e("joinChatroom", String.valueOf(e.getMessage()));
                // Nothing is sent when the file can't be read; the message stays in pendingFiles
                // and is offered again on the next offer or answer.
                return;
            }
        }
        SignallingChatClient.getInstance().joinChatroom(json);
    }

    /**
     * A push through the server (type 4 invite for photo send, 6 I am online).
     */
    private void sendNotification(int notificationType) {
        JSONObject json = signallingJson();
        try {
            json.put("msg", "");
            json.put("notification_type", notificationType);
        } catch (JSONException e) {
            Log.e("sendNotification", String.valueOf(e.getMessage()));
        }
        SignallingChatClient.getInstance().sendMessage(json);
    }

    private void pickFile(int selectFrom) {
        PickerBuilder pickerBuilder = new PickerBuilder(this, selectFrom);
        // Files arrive with their bytes, while images come only as a uri and are read here; a read
        // failure is logged and nothing is sent.
        if (selectFrom == PickerBuilder.SELECT_FROM_FILES)
            pickerBuilder.setOnFileReceivedListener((fileUri, fileData) -> sendFile(fileUri, Constants.TYPE_MSG_FILE, fileData));
        else
            pickerBuilder.setOnImageReceivedListener(imageUri -> {
                try {
                    sendFile(imageUri, Constants.TYPE_MSG_IMG, readBytes(imageUri));
                } catch (IOException e) {
                    Log.e("imageReceived", String.valueOf(e.getMessage()));
                }
            });
        pickerBuilder.start();
    }

    /**
     * Stores and shows my picture or file, then offers it to the contact when he is in the chat, else
     * invites him (push type 4) and keeps it until he is.
     */
    private void sendFile(Uri uri, int textImgFile, byte[] data) {
        MessagesModel msg = newOwnMessage(textImgFile, fileName(uri));
        msg.setMsg_data_uri(uri.toString());
        msg.setMessage_img(data);
        storeAndShow(msg);
        // Added in both cases; it leaves pendingFiles only when a chat_answer with its id comes
        // back.
        pendingFiles.add(msg);
        if (peerOnline)
            joinChatroom(msg);
        else
            sendNotification(Constants.MESSAGE_IMG_REQUEST_NOTIFICATION);
    }

    private String fileName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0))
                return cursor.getString(0);
        } catch (RuntimeException e) {
            // not a content uri
        }
        return uri.getLastPathSegment();
    }

    private byte[] readBytes(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return ByteStreams.toByteArray(in);
        }
    }

    @Override
    public void onChatOfferReceived(JSONObject chatOfferJson) {
        // runOnUiThread keeps views, pendingFiles and peerOnline on the UI thread, the same thread
        // as the clicks that read them.
        runOnUiThread(() -> {
            // Offers from anyone but the open contact are dropped and get no answer.
            if (!chatOfferJson.optString("from").equalsIgnoreCase(contactModel.getUserId()))
                return;
            JSONObject answer = signallingJson();
            // An offer with data carries a file: it is saved and its msg_id echoed in the answer,
            // so the sender drops it from its pendingFiles.
            if (chatOfferJson.has("data")) {
                receiveFile(chatOfferJson);
                try {
                    answer.put("msg_id", chatOfferJson.optLong("msg_id"));
                } catch (JSONException e) {
                    Log.e("chatAnswer", String.valueOf(e.getMessage()));
                }
            }
            SignallingChatClient.getInstance().chatAnswer(answer);
            peerOnline = true;
            // he (re)joined the chat: what he has not answered yet goes to him now
            if (!chatOfferJson.has("data"))
                for (MessagesModel file : pendingFiles)
                    joinChatroom(file);
        });
    }

    @Override
    public void onChatAnswerReceived(JSONObject chatAnswerJson) {
        runOnUiThread(() -> {
            if (!chatAnswerJson.optString("from").equalsIgnoreCase(contactModel.getUserId()))
                return;
            // An answer with msg_id confirms one file; one without it answers my join.
            if (chatAnswerJson.has("msg_id")) {
                // the contact has this file now
                for (MessagesModel file : pendingFiles)
                    if (file.getId() == chatAnswerJson.optLong("msg_id")) {
                        // Removing inside the for-each works only because the loop breaks right
                        // after.
                        pendingFiles.remove(file);
                        break;
                    }
            } else if (!peerOnline) {
                // he was in the chat before me
                peerOnline = true;
                // An answer without msg_id while already online resends nothing; resending here
                // happens once per offline-to-online change.
                for (MessagesModel file : pendingFiles)
                    joinChatroom(file);
            }
        });
    }

    /**
     * Saves the contact's picture or file in the app's folder and shows it as his message.
     */
    private void receiveFile(JSONObject json) {
        // A missing type defaults to file; only TYPE_MSG_IMG goes to the images folder.
        int textImgFile = json.optInt("is_message_text_img_file", Constants.TYPE_MSG_FILE);
        File folder = new File(Constants.ROOT_APP_FILE, textImgFile == Constants.TYPE_MSG_IMG ? Constants.IMAGES_FOLDER : Constants.DOCUMENTS_FOLDER);
        // getName() keeps only the last path component of the sent name, so ../x.txt is written as
        // x.txt inside the folder. A missing name becomes "file", and a later file with the same
        // name overwrites the earlier one.
        File file = new File(folder, new File(json.optString("name", "file")).getName());
        byte[] data = Base64.decode(json.optString("data"), Base64.NO_WRAP);
        try {
            folder.mkdirs();
            Files.write(data, file);
        } catch (IOException e) {
            Log.e("receiveFile", String.valueOf(e.getMessage()));
            return;
        }
        String myId = SharedPreferencesUtil.getUserId(this).toLowerCase();
        MessagesModel msg = new MessagesModel();
        msg.setChat_with_contact_id(contactModel.getUserId().toLowerCase());
        msg.setMsg_from(contactModel.getUserId().toLowerCase());
        msg.setMsg_to(myId);
        msg.setMsg_owner(myId);
        msg.setMsg_text(file.getName());
        msg.setIs_message_text_img_file(textImgFile);
        msg.setMsg_time(now());
        msg.setMsg_data_uri(Uri.fromFile(file).toString());
        msg.setMessage_img(data);
        // Goes through the same path as my own messages, so the chat's last message becomes the
        // file name.
        storeAndShow(msg);
    }

    /**
     * The contact asked me (push type 4) to come online for a picture or file: connect tells him I am (type 6).
     */
    private void checkInviteForPhotoSend() {
        // The flag is read from the contacts table rather than contactModel. No second dialog
        // opens while one with the same tag is shown, since this runs on every resume and on every
        // pushed message.
        if (dataBaseYSignHelper.getInviteForPhotoFromTableContacts(contactModel).getIvite_for_photo_send() != 1
                || getSupportFragmentManager().findFragmentByTag(ChatConnectionLostDialog.TAG) != null)
            return;
        ChatConnectionLostDialog.newInstance(this, contactModel, () -> {
            // The flag is cleared before the push, so the dialog does not come back on the next
            // resume.
            contactModel.setIvite_for_photo_send(0);
            dataBaseYSignHelper.updateInviteForPhotoInTableContactsByUserId(contactModel);
            sendNotification(Constants.MESSAGE_I_AM_ONLINE_NOTIFICATION);
        }).show(getSupportFragmentManager(), ChatConnectionLostDialog.TAG);
    }

    /**
     * The contact's wallet addresses and whether either of us blocked the other; a blocked chat takes no input.
     */
    private void getWalletAddressAndBlock() {
        JsonObject body = new JsonObject();
        body.addProperty("contactId", contactModel.getUserId());
        Api.getApiAuthClient(this).getWalletAddressAndBlock(body).enqueue(new Callback<ResponseModel<ChatWalletAddressAndBlockModel>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel<ChatWalletAddressAndBlockModel>> call, @NonNull Response<ResponseModel<ChatWalletAddressAndBlockModel>> response) {
                if (response.isSuccessful()) {
                    walletAddressAndBlock = response.body().getData();
                    // A block in either direction hides the input and shows the notice; the reply
                    // bar is closed so no reply stays pending.
                    boolean blocked = walletAddressAndBlock.isiBlock() || walletAddressAndBlock.isHeBlock();
                    binding.blockedInfo.setVisibility(blocked ? View.VISIBLE : View.GONE);
                    binding.inputLy.setVisibility(blocked ? View.GONE : View.VISIBLE);
                    if (blocked)
                        hideReplyMsgLy();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel<ChatWalletAddressAndBlockModel>> call, @NonNull Throwable t) {
                // On failure the previous state stays, which is null and the layout's default
                // visibility on the first load.
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * My wallet's YSN, ETH and BTC (balances, my addresses) with the contact's addresses as the receivers.
     */
    private void sendCrypto() {
        // Without server data the receivers come from an empty WalletAddresses, so each null
        // address becomes an empty string.
        WalletAddresses to = walletAddressAndBlock != null && walletAddressAndBlock.getWallet_addresses() != null
                ? walletAddressAndBlock.getWallet_addresses() : new WalletAddresses();
        WalletActivity.loadWalletCurrencies(this, currencies -> {
            // Only the first three wallet currencies are offered: entries 0 and 1 both take the
            // contact's ETH address, and entry 2 takes the BTC one.
            ArrayList<WalletCurrencyModel> walletCurrencyList = new ArrayList<>(currencies.subList(0, 3));
            walletCurrencyList.get(0).setToWalletAddress(to.getEth() == null ? "" : to.getEth());
            walletCurrencyList.get(1).setToWalletAddress(to.getEth() == null ? "" : to.getEth());
            walletCurrencyList.get(2).setToWalletAddress(to.getBtc() == null ? "" : to.getBtc());
            // The currencies arrive asynchronously, so the dialog is skipped if the activity is
            // finishing by then.
            if (!isFinishing())
                SendCryptoInChatDialog.newInstance(this, walletCurrencyList, this::walletPinDialog)
                        .show(getSupportFragmentManager(), SendCryptoInChatDialog.TAG);
        });
    }

    public void walletPinDialog(TransactionInputModel transactionInputModel, int selectedCrypto) {
        WalletPinDialog.newInstance(this, transactionInputModel, selectedCrypto, new WalletPinDialog.dialogAction() {
            @Override
            public void onRegisterWallet(String userPassword) {
                // Registering passes the entered password to setWalletPinService, then sends the
                // same way as a login.
                WalletActivity.setWalletPinService(ChatActivity.this, userPassword);
                sendTransaction(transactionInputModel, selectedCrypto);
            }

            @Override
            public void onLoginWallet(String userPassword) {
                sendTransaction(transactionInputModel, selectedCrypto);
            }

            @Override
            public void onForgotPin() {
                // Forgot PIN hands the same transaction to the security-words dialog.
                checkWrongPinAttempts(transactionInputModel, selectedCrypto);
            }
        }).show(getSupportFragmentManager(), WalletPinDialog.TAG);
    }

    public void checkWrongPinAttempts(TransactionInputModel transactionInputModel, int selectedCrypto) {
        SecurityWordsDialog.newInstance(this, transactionInputModel, selectedCrypto).show(getSupportFragmentManager(), SecurityWordsDialog.TAG);
    }

    private void sendTransaction(TransactionInputModel transactionInputModel, int selectedCrypto) {
        WalletActivity.sendTransaction(this, transactionInputModel, selectedCrypto, new WalletActivity.TransactionCallback() {
            @Override
            public void onSent(String hash) {
                AndroidUtils.informUser(ChatActivity.this, R.string.wallet_transaction_sent);
            }

            @Override
            public void onError(String message) {
                // Details go only to the log; the user sees the generic server error.
                Log.e("sendTransaction", message);
                AndroidUtils.informUser(ChatActivity.this, R.string.server_error);
            }
        });
    }
}
