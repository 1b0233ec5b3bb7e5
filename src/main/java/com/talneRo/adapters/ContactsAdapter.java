/*
 * Shows contacts as RecyclerView rows, with a search filter and per-row actions: open the contact,
 * start or resume a call, open a chat, and a long-press menu to edit the username, block or
 * delete. Two list fields are shared: contactItems is the full list and contactsFilteredItems is
 * the one shown, and both refer to the same list object until a non-empty search replaces the
 * shown one. Block and delete first ask for confirmation, then post to the server through
 * Retrofit. Only after the server succeeds do they change the local database and remove the
 * contact from both lists. Editing changes the username only in the shown row and the local
 * database.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.activities.ChatActivity;
import com.talneRo.activities.ContactsActivity;
import com.talneRo.activities.ICallSActivity;
import com.talneRo.activities.ReceiveCallSActivity;
import com.talneRo.activities.SingleContactActivity;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.dialogs.EditUsernameDialog;
import com.talneRo.models.ChatModel;
import com.talneRo.models.ContactModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ErrorsModel;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.services.ReceiveCallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final String TAG = ContactsAdapter.class.getSimpleName();

    /**
     * Backs getItemCount and binding; replaced by each filter run, and holds the same object as
     * contactItems after the constructor or an empty search.
     */
    private List<ContactModel> contactsFilteredItems;
    /**
     * The unfiltered list the search runs over; it is the caller's list itself, not a copy, so
     * removals here also change the caller's list.
     */
    private List<ContactModel> contactItems;

    /**
     * Starts every activity and dialog; the edit item casts it to ContactsActivity, so that menu
     * item needs the adapter to be built with that activity.
     */
    private Context context;

    /**
     * The only view type: getItemViewType returns it for every position, and onCreateViewHolder
     * throws for any other value.
     */
    private static final int TYPE_ITEM = 1;

    /**
     * Local store used by the row actions: upserting a chat, saving an edited username, and
     * deleting or blocking a contact.
     */
    private DataBaseYSignDatasHelper dataBaseYSignDatasHelper;

    public ContactsAdapter(Context context, List<ContactModel> contactItems) {
        this.contactsFilteredItems = contactItems;
        this.contactItems = contactItems;
        this.context = context;

        dataBaseYSignDatasHelper = new DataBaseYSignDatasHelper(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
                return new ItemViewHolder(view);
            default:
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The listeners below capture this contact object, so a later click acts on the contact
        // bound here even if the list has changed since.
        ContactModel contactModel = contactsFilteredItems.get(holder.getAdapterPosition());

        if (holder instanceof ItemViewHolder) {
            AndroidUtils.setNameUsernameForShow(contactModel, ((ItemViewHolder) holder).name, ((ItemViewHolder) holder).username);

            // getAvatarURL() must not return null. An empty URL skips loading and clears the image
            // view, and any earlier load still on its way to it.
            if (!contactModel.getAvatarURL().isEmpty()) {
                Picasso.get().load(contactModel.getAvatarURL()).into(((ItemViewHolder) holder).image);
            } else {
                Picasso.get().cancelRequest(((ItemViewHolder) holder).image);
                ((ItemViewHolder) holder).image.setImageDrawable(null);
            }

            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the contact's own screen; the flag tells it the
                    // contact is already in the user's contacts.
                    Intent intent = new Intent(context, SingleContactActivity.class);
                    intent.putExtra("contact", contactModel);
                    intent.putExtra("isInMyContacts", true);
                    context.startActivity(intent);
                }
            });

            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position captured at bind time is later used to index
                    // contactsFilteredItems for edit.
                    callMenu(contactModel, position, ((ItemViewHolder) holder).itemView);
                    return true;
                }
            });

            ((ItemViewHolder) holder).call_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the three constants below are handled; any other result leaves the tap
                    // without effect.
                    int isInCall = AndroidUtils.checkIsInCall(context, contactModel.getUserId());
                    switch (isInCall) {
                        case Constants.NOT_IN_CALL: {
                            //calling now
                            Intent intent = new Intent(context, ICallSActivity.class);
                            intent.putExtra("contact", contactModel);
                            context.startActivity(intent);

                            break;
                        }
                        case Constants.IN_CALL_WITH_THIS_USER: {
                            //reopen the running call screen, or clear stale busy data
                            if (AndroidUtils.isMyServiceRunning(CallFloatingViewService.class, context)) {
                                Log.e("SERVIS", "vec radi; CallFloatingViewService");

                                Intent intent = new Intent(context, ICallSActivity.class);
                                intent.putExtra("contact", contactModel);
                                context.startActivity(intent);

                            } else if (AndroidUtils.isMyServiceRunning(ReceiveCallFloatingViewService.class, context)) {
                                Log.e("SERVIS", "vec radi; ReceiveCallFloatingViewService");
                                Intent intent = new Intent(context, ReceiveCallSActivity.class);
                                // REORDER_TO_FRONT brings an existing incoming-call screen forward
                                // instead of stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("contact", contactModel);
                                context.startActivity(intent);

                            } else {
                                // Neither call service runs, so the busy record for this user is
                                // left over; it is cleared and no screen opens on this tap.
                                SharedPreferencesUtil.removeBusyCallData(context);
                            }

                            break;
                        }
                        case Constants.IN_CALL_WITH_OTHER_USER: {
                            //is on call now
                            AndroidUtils.informUser(context, R.string.toast_in_call);
                            break;
                        }
                    }

                }
            });

            ((ItemViewHolder) holder).message_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before opening the chat, a chat row owned by the current user and marked
                    // unseen is inserted or updated with the current time, so the chat exists
                    // locally when ChatActivity starts.
                    ChatModel chatModel = new ChatModel();
                    chatModel.setChat_owner(SharedPreferencesUtil.getUserId(context));
                    chatModel.setChat_with_contact_id(contactModel.getUserId());

                    final Calendar c = Calendar.getInstance();
                    // Formats the current moment as 24-hour local time, year first, in the
                    // device's default locale.
                    chatModel.setMsg_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(c.getTimeInMillis())));
                    chatModel.setMsg_seen(0);
                    dataBaseYSignDatasHelper.updateOrInsertNewChatInTableChat(chatModel, contactModel);

                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("contact", contactModel);
                    context.startActivity(intent);
                }
            });

        }
    }

    private ContactModel getItem(int position) {
        // Indexes the shown list, so positions refer to the filtered rows, not to contactItems.
        return contactsFilteredItems.get(position);
    }

    @Override
    public int getItemCount() {
        // Counts only the shown rows; an empty search result gives zero rows.
        return contactsFilteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ContactModel> shownItems;
                if (charString.isEmpty()) {
                    // An empty query hands back the full list object itself, so the shown and full
                    // lists become one object again.
                    shownItems = contactItems;
                } else {
                    List<ContactModel> filteredList = new ArrayList<>();
                    for (ContactModel row : contactItems) {
                        // match on name, user id or username
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getUserId().contains(charSequence) || row.getUsername().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    // performFiltering runs on the Filter's worker thread, so the shown list is
                    // swapped only by publishResults, on the main thread, with the notify.
                    shownItems = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownItems;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //noinspection unchecked
                contactsFilteredItems = (ArrayList<ContactModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private void delete(final ContactModel contactModel, final int position) {
        // Shows a confirm dialog; only OK goes on to the server call, and cancel just closes it.
        AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(context, R.string.contacts_page_text_4, R.string.cancel);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeContact(contactModel, position);
            }
        });

        builder.show();
    }

    private void block(final ContactModel contactModel, final int position) {
        // Same confirm step as delete, but OK leads to the block request.
        AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(context, R.string.contacts_page_text_4_1, R.string.cancel);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                blockContact(contactModel, position);
            }
        });

        builder.show();
    }

    /**
     * position is the bind-time index into contactsFilteredItems. The edit item acts on it after
     * the menu closes.
     */
    private void callMenu(final ContactModel contactModel, final int position, View v) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.inflate(R.menu.menu_edit_block_delete);
        // The first item of the inflated menu is forced visible, whatever the menu resource sets.
        popup.getMenu().getItem(0).setVisible(true);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.edit: {
                        EditUsernameDialog.newInstance(context, contactModel, context.getString(R.string.contacts_page_text_7), new EditUsernameDialog.ButtonDialogAction() {
                            @Override
                            public void onOKButtonClicked(ContactModel contactModel) {
                                // The dialog's returned model only supplies the new username; the
                                // row updated is the one at the captured position in the shown
                                // list, which is then saved and redrawn.
                                contactsFilteredItems.get(position).setUsername(contactModel.getUsername());
                                dataBaseYSignDatasHelper.updateUsernameInTableContactsByUserId(contactsFilteredItems.get(position));
                                notifyDataSetChanged();
                            }
                        }).show(((ContactsActivity) context).getSupportFragmentManager(), "EditUsernameDialog");
                        return true;
                    }
                    case R.id.block: {
                        block(contactModel, position);
                        return true;
                    }
                    case R.id.delete: {
                        delete(contactModel, position);
                        return true;
                    }
                    default:
                        // Returning false for other ids leaves those clicks unhandled by this
                        // listener.
                        return false;
                }

            }
        });

        popup.show();
    }

    private void removeContact(final ContactModel contactModel, final int position) {
        JsonObject jsonObject = new JsonObject();
        // The id is trimmed and lower-cased before sending, so " Ana42 " is sent as "ana42".
        jsonObject.addProperty("contactId", String.valueOf(contactModel.getUserId().trim().toLowerCase()));

        // enqueue runs the request in the background; Retrofit on Android delivers both callbacks
        // on the main thread, where the list and adapter may be changed.
        Api.getApiAuthClient(context).removeContact(jsonObject).enqueue(new Callback<ResponseModel<LoginData>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel<LoginData>> call, @NonNull Response<ResponseModel<LoginData>> response) {
                if (response.isSuccessful()) {
                    Log.e("checkIfUserExistAndAdd", "checkIfUserExistAndAdd");

                    // The local row is deleted only after the server accepted the removal; if the
                    // local delete fails, both lists stay as they were and an error message shows.
                    if (dataBaseYSignDatasHelper.deleteContactFromTableContactsByContactId(contactModel)) {
                        AndroidUtils.informUser(context, R.string.contacts_page_text_5);

                        // Removes the contact itself, as positions may have moved since the menu
                        // opened, and from the full list too when a search shows another list.
                        contactsFilteredItems.remove(contactModel);
                        contactItems.remove(contactModel);
                        notifyDataSetChanged();

                        // The empty-state view is refreshed only when the context's class is
                        // exactly ContactsActivity, since getClass().equals excludes subclasses.
                        if ((contactsFilteredItems == null || contactsFilteredItems.isEmpty()) && context.getClass().equals(ContactsActivity.class)) {
                            ((ContactsActivity) context).checkAndSetViewForEmptyContacts();
                        }

                    } else {
                        AndroidUtils.informUser(context, R.string.contacts_page_text_6);
                    }
                } else {
                    // Only the first parsed error is read; status 10 adds its own message, and
                    // both branches then fall into onFailure, so the server-error message shows
                    // too.
                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));

                    if (error.getErrors().get(0).getStatus() == 10) {
                        AndroidUtils.informUser(context, R.string.add_contact_text7);
                        // onFailure is called directly to reuse its log and message; the new
                        // Throwable has no message, so the log shows "null".
                        onFailure(call, new Throwable());
                    } else {
                        onFailure(call, new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel<LoginData>> call, @NonNull Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context, R.string.server_error);
            }
        });
    }

    /**
     * Block runs three steps in order: server block, local contact delete, then insert into the
     * blocked table; each later step runs only if the earlier one succeeded.
     */
    private void blockContact(final ContactModel contactModel, final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("blockId", String.valueOf(contactModel.getUserId().trim().toLowerCase()));

        Api.getApiAuthClient(context).blockContact(jsonObject).enqueue(new Callback<com.talneRo.models.response.ResponseModel<Object>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel<Object>> call, @NonNull Response<ResponseModel<Object>> response) {
                if (response.isSuccessful()) {
                    if (dataBaseYSignDatasHelper.deleteContactFromTableContactsByContactId(contactModel)) {
                        // When the insert returns -1, nothing further happens: the contact is
                        // already gone from the contacts table but stays in both lists and no
                        // message shows.
                        if (dataBaseYSignDatasHelper.insertDataInTableBlockedCotacts(contactModel, SharedPreferencesUtil.getUserId(context)) != -1) {
                            AndroidUtils.informUser(context, R.string.contacts_page_text_5_1);

                            // Removal is by object, not position, for the same reason as in
                            // removeContact.
                            contactsFilteredItems.remove(contactModel);
                            contactItems.remove(contactModel);
                            notifyDataSetChanged();

                            if ((contactsFilteredItems == null || contactsFilteredItems.isEmpty()) && context.getClass().equals(ContactsActivity.class)) {
                                ((ContactsActivity) context).checkAndSetViewForEmptyContacts();
                            }
                        }

                    } else {
                        AndroidUtils.informUser(context, R.string.contacts_page_text_6_1);
                    }
                } else {
                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));

                    // Same error handling as removeContact: status 10 shows an extra message, then
                    // the server-error message follows.
                    if (error.getErrors().get(0).getStatus() == 10) {
                        AndroidUtils.informUser(context, R.string.add_contact_text7);
                        onFailure(call, new Throwable());
                    } else {
                        onFailure(call, new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel<Object>> call, @NonNull Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context, R.string.server_error);
            }
        });
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; its six fields are filled
     * by the generated binding when constructed.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.call_btn)
        ImageView call_btn;
        @BindView(R.id.message_btn)
        ImageView message_btn;
        @BindView(R.id.accept_decline_ly)
        LinearLayout accept_decline_ly;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.username)
        TextView username;

        private ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the generated binding for this holder and fills the annotated
            // fields from itemView, so they are set before the holder is returned for binding.
            ButterKnife.bind(this, itemView);
        }
    }

}
