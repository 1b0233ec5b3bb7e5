/*
 * Shows one row per stored conversation and handles taps on it. Each bind builds a ContactModel
 * from the ChatModel, reads the unseen count from the database and formats the last message. The
 * avatar opens the contact screen, the row opens the chat, and a long press offers deletion behind
 * a confirm dialog. chatItems holds every conversation and chatFilteredItems what is shown; they
 * are one list until a non-empty search replaces the shown one. Deleting a conversation also
 * updates the hosting ChatListActivity, the database's unseen total and the stored messages.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.activities.ChatActivity;
import com.talneRo.activities.ChatListActivity;
import com.talneRo.activities.SingleContactActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.ChatModel;
import com.talneRo.models.ContactModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final String TAG = ChatListAdapter.class.getSimpleName();
    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int TYPE_ITEM = 1;

    private Context context;
    /**
     * chatItems is the source for every search; chatFilteredItems supplies the rows, the count and
     * every position used here.
     */
    private List<ChatModel> chatItems, chatFilteredItems;

    private DataBaseYSignDatasHelper dataBaseYSignHelper;

    /**
     * Both fields take the caller's list itself, so removals made here also reach the caller's
     * list.
     */
    public ChatListAdapter(Context context, List<ChatModel> chatItems) {
        this.chatFilteredItems = chatItems;
        this.chatItems = chatItems;
        this.context = context;

        dataBaseYSignHelper = new DataBaseYSignDatasHelper(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false));
        }
        throw new RuntimeException("No match for " + viewType + ".");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The model comes from the shown list at the holder's adapter position. The ContactModel
        // is built fresh on each bind and is what the click listeners hand to the next screens.
        final ChatModel chatModel = chatFilteredItems.get(holder.getAdapterPosition());
        final ContactModel contactModel = new ContactModel();

        contactModel.setUserId(chatModel.getChat_with_contact_id());

        contactModel.setName(chatModel.getChat_with_contact_name());
        contactModel.setAvatarURL(chatModel.getAvatarURL());
        contactModel.setContactOwner(chatModel.getChat_owner());
        contactModel.setUsername(chatModel.getChat_with_contact_username());

        if (holder instanceof ItemViewHolder) {
            // The unseen count is read from the database on every bind. The badge is only set and
            // shown when the count is above zero, and hidden otherwise.
            int unseenMSGs = dataBaseYSignHelper.getNumberOfUnseenMessagesFromTableChat(chatModel.getChat_with_contact_id());
            if (unseenMSGs > 0) {
                ((ItemViewHolder) holder).unseenNumber.setText(String.valueOf(unseenMSGs));
                ((ItemViewHolder) holder).unseenNumber.setVisibility(View.VISIBLE);
            } else ((ItemViewHolder) holder).unseenNumber.setVisibility(View.GONE);
            AndroidUtils.setNameUsernameForShow(contactModel, ((ItemViewHolder) holder).name, ((ItemViewHolder) holder).username);
            // Any nonzero msg_seen makes the last message bold; zero shows it normal.
            if (chatModel.getMsg_seen() != 0) ((ItemViewHolder) holder).lastMsg.setTypeface(null, Typeface.BOLD);
            else ((ItemViewHolder) holder).lastMsg.setTypeface(null, Typeface.NORMAL);

            // Newlines become <br /> before Html.fromHtml, which would otherwise fold them into
            // spaces, so "hi\nthere" shows on two lines. A null or empty message shows the
            // chat_list_text4 string instead.
            if (chatModel.getMsg() != null && !chatModel.getMsg().isEmpty()) {
                String finalMsg = chatModel.getMsg().replace("\n", "<br />");
                ((ItemViewHolder) holder).lastMsg.setText(Html.fromHtml(finalMsg));
            } else ((ItemViewHolder) holder).lastMsg.setText(context.getString(R.string.chat_list_text4));

            ((ItemViewHolder) holder).time.setText(AndroidUtils.getChatDateTimeString(context, chatModel.getMsg_time()));

            // An empty URL clears the image, and any earlier load still on its way to it.
            if (!chatModel.getAvatarURL().isEmpty())
                Picasso.get()
                        .load(chatModel.getAvatarURL())
                        .into(((ItemViewHolder) holder).image);
            else {
                Picasso.get().cancelRequest(((ItemViewHolder) holder).image);
                ((ItemViewHolder) holder).image.setImageDrawable(null);
            }

            ((ItemViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SingleContactActivity.class);
                    intent.putExtra("contact", contactModel);
                    // isInMyContacts is true only when the contacts table reports CONTACT_VISIBLE
                    // for this user id.
                    if (dataBaseYSignHelper.getIsContactVisibleFromTableContacts(contactModel.getUserId()) == Constants.CONTACT_VISIBLE) {
                        intent.putExtra("isInMyContacts", true);
                    } else
                        intent.putExtra("isInMyContacts", false);
                    context.startActivity(intent);
                }
            });

            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // msg_seen is set to 1 on the in-memory model only. Nothing is written to the
                    // database here, and the row's typeface changes only when the row is next
                    // bound.
                    chatModel.setMsg_seen(1);
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("contact", contactModel);
                    context.startActivity(intent);
                }
            });

            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    // rows are not rebound after notifyItemRemoved, so take the current position
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION)
                        callMenu(chatModel, currentPosition, ((ItemViewHolder) holder).itemView, contactModel);
                    return true;
                }
            });
        }
    }

    /**
     * Indexes the shown list, not the full one.
     */
    private ChatModel getItem(int position) {
        return chatFilteredItems.get(position);
    }

    @Override
    public int getItemCount() {
        // During a search this is the number of matches.
        return chatFilteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on the Filter's worker thread, so the shown list is swapped only in
                // publishResults, on the main thread, together with the notify.
                List<ChatModel> shownItems;
                // An empty query brings back the full list itself; otherwise a new list keeps the
                // matches in their original order.
                if (charString.isEmpty()) {
                    shownItems = chatItems;
                } else {
                    List<ChatModel> filteredList = new ArrayList<>();
                    for (ChatModel row : chatItems) {
                        // Contact name and username match case-insensitively as substrings, and
                        // the contact id matches case-sensitively against the raw query. For
                        // example, query "Mi" matches username "mika" because both sides are
                        // lowercased.
                        if (row.getChat_with_contact_name().toLowerCase().contains(charString.toLowerCase()) || row.getChat_with_contact_id().contains(charSequence) || row.getChat_with_contact_username().toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(row);
                    }

                    shownItems = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownItems;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the shown list and notifying in the same step rebinds every row from
                // the new list.
                chatFilteredItems = (ArrayList<ChatModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the seven views of one conversation row; ButterKnife.bind fills the annotated fields
     * by id.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.lastMsg)
        TextView lastMsg;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.unseenNumber)
        TextView unseenNumber;
        @BindView(R.id.chatIcon)
        ImageView chatIcon;

        private ItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only the positive button set here goes on to deleteConversation, with the position read at
     * long-press time.
     */
    private void delete(final ChatModel chatModel, final int position, final ContactModel contactModel) {
        AlertDialog.Builder dialog = AndroidUtils.createDialogBuilder(context, R.string.chat_list_text3, R.string.cancel);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteConversation(chatModel, position, contactModel);
            }
        });

        dialog.show();
    }

    private void deleteConversation(ChatModel chatModel, int position, ContactModel contactModel) {
        // The conversation's unseen count is read and cleared before the delete, so it can be
        // taken off the global total below.
        int unseenMsgsForThisOne = dataBaseYSignHelper.getNumberOfUnseenMessagesAndClearUnseenFromTableChat(chatModel.getChat_with_contact_id());

        // Nothing in the lists or the activity changes unless the conversation row delete
        // succeeds; a failure only shows a toast.
        if (dataBaseYSignHelper.deleteChatConversationFromTableChatById(chatModel.getId())) {
            AndroidUtils.informUser(context, R.string.chat_list_text1);

            // position indexes the shown list. notifyItemRemoved then animates just that row and
            // leaves later rows with their bind-time data, which is why the long-press listener
            // reads the holder's current position.
            chatFilteredItems.remove(position);
            // Under a search the full list is another list, and loses the conversation too.
            chatItems.remove(chatModel);
            notifyItemRemoved(position);

            // The empty-state view is requested only when no row remains and the context is
            // exactly ChatListActivity. The drawer refresh and the clearing of this contact's
            // notifications follow after every successful delete, using the id the contacts table
            // holds for this contact.
            if ((chatFilteredItems == null || chatFilteredItems.isEmpty()) && context.getClass().equals(ChatListActivity.class))
                ((ChatListActivity) context).checkAndSetViewForEmptyChats();
            ((ChatListActivity) context).setDrawerLayout();
            ((ChatListActivity) context).clearNotificationsForThisUser(dataBaseYSignHelper.getIdFromTableContacts(contactModel).getId());

            // Lowers the stored unseen total by this conversation's count; for example, a total of
            // 7 with 3 unseen here leaves 4.
            dataBaseYSignHelper.updateUnseenMsgsInTableUsersByUserId(dataBaseYSignHelper.getUnseenMsgsFromTableUsers() - unseenMsgsForThisOne);
            // The contact's messages are deleted last, by contact id, after the conversation row
            // itself.
            dataBaseYSignHelper.deleteAllMessagesFromTableMessagesByContactId(chatModel.getChat_with_contact_id());
        } else
            AndroidUtils.informUser(context, R.string.chat_list_text2);
    }

    /**
     * Shows a popup over the pressed row that carries the conversation, its position and its
     * contact on to the delete dialog.
     */
    private void callMenu(final ChatModel chatModel, final int position, View view, final ContactModel contactModel) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.menu_edit_block_delete);
        // only the delete entry is offered here
        popup.getMenu().getItem(0).setVisible(false);
        popup.getMenu().getItem(1).setVisible(false);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Only the delete id is handled and returns true; other items return false.
                switch (item.getItemId()) {
                    case R.id.delete:
                        delete(chatModel, position, contactModel);
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

}
