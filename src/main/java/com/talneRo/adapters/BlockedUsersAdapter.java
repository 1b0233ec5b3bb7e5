/*
 * Lists blocked contacts and lets the user unblock them. Each row shows an avatar, the contact's
 * name or its user id when the name is empty, and a framed username; tapping the row opens
 * SingleContactActivity for that contact. The unblock button sends an unblock request. Only on
 * success are the blocked-table row deleted, the contact written to the contacts table, the model
 * removed from the shared list and the list redrawn. A popup-menu path through callMenu offers
 * editing the name, unblocking, or deleting after confirmation through removeContact.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.activities.BlockedUsersActivity;
import com.talneRo.activities.ContactsActivity;
import com.talneRo.activities.SingleContactActivity;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.dialogs.EditUsernameDialog;
import com.talneRo.models.ContactModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;

    private static final String TAG = BlockedUsersAdapter.class.getSimpleName();

    private Context context;
    /**
     * The caller's list reference is kept, not copied, so removals made after a successful request
     * change that list too.
     */
    private List<ContactModel> blockedItems;

    /**
     * Local store updated after each accepted server request; its boolean results decide whether
     * the list changes.
     */
    private DataBaseYSignDatasHelper dataBaseYSignDatasHelper;

    public BlockedUsersAdapter(final Context context, List<ContactModel> blockedItems) {
        this.blockedItems = blockedItems;
        this.context = context;
        this.dataBaseYSignDatasHelper = new DataBaseYSignDatasHelper(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blocked_users, parent, false);
                vh = new ItemViewHolder(itemView);
                break;
            default:
                throw new RuntimeException("No match for " + viewType + ".");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model comes from the holder's adapter position, and is what the unblock handler
        // later removes from the list.
        final ContactModel item = blockedItems.get(holder.getAdapterPosition());
        // Passed on to unblockContact, which removes by model, not by this index.
        final int pos = position;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:

                final ItemViewHolder itemHolder = (ItemViewHolder) holder;

                // getName, getUsername and getAvatarURL are all checked with isEmpty, so the model
                // must return non-null strings for all three.
                String contactName = "";
                String userId = item.getUserId();
                String finalName;
                if (!item.getName().isEmpty()) {
                    contactName = item.getName();
                }

                // Example: name "" with user id "u42" shows "u42", while name "Ana" shows "Ana".
                finalName = (contactName.isEmpty()) ? userId : contactName;

                itemHolder.name.setText(finalName);

                String username = item.getUsername();
                if (!username.isEmpty()) {
                    // Example: username "bob" is shown as "- bob -"; an empty username hides the
                    // view, so a recycled row shows no earlier text.
                    String usernameFinalEdit = "- " + username + " -";
                    itemHolder.username.setVisibility(View.VISIBLE);
                    itemHolder.username.setText(usernameFinalEdit);
                } else itemHolder.username.setVisibility(View.GONE);

                // Picasso loads the avatar asynchronously, so the image may appear after the row
                // is drawn. An empty URL (no picture) is not loaded: Picasso refuses it, so the
                // image, and any earlier load still on its way to it, is cleared instead.
                if (!item.getAvatarURL().isEmpty())
                Picasso.get()
                        .load(item.getAvatarURL())
                        .into(itemHolder.image);
                else {
                    Picasso.get().cancelRequest(itemHolder.image);
                    itemHolder.image.setImageDrawable(null);
                }

                // The model itself goes into the intent, which requires ContactModel to be
                // Parcelable or Serializable.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SingleContactActivity.class);
                        intent.putExtra("contact", item);
                        intent.putExtra("isInMyContacts", true);
                        context.startActivity(intent);
                    }
                });

                // Each bind sets a fresh listener capturing the current item, so a recycled holder
                // never unblocks the model of its earlier row.
                itemHolder.unblock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unblockContact(item, pos);
                    }
                });

                break;
        }
    }

    private ContactModel getItem(int position) {
        return blockedItems.get(position);
    }

    @Override
    public int getItemCount() {
        return blockedItems.size();
    }

    /**
     * Asks for confirmation; only OK calls removeContact, and cancel changes nothing.
     */
    private void delete(final ContactModel contactModel, final int position) {
        AlertDialog.Builder dialog = AndroidUtils.createDialogBuilder(context, R.string.contacts_page_text_4, R.string.cancel);

        dialog.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeContact(contactModel, position);
            }
        });

        dialog.show();
    }

    /**
     * Builds the popup from menu_edit_block_delete, hides its first item and retitles its second;
     * which ids those are depends on the item order inside that menu resource.
     */
    private void callMenu(final ContactModel contactModel, final int position, View view) {
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_edit_block_delete, popup.getMenu());

        popup.getMenu().getItem(0).setVisible(false);
        popup.getMenu().getItem(1).setTitle(R.string.blocked_users_text0);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.edit:
                        // The edit dialog is shown with the BlockedUsersActivity's fragment
                        // manager, so this branch needs the context to be that activity.
                        EditUsernameDialog.newInstance(context, contactModel, context.getString(R.string.contacts_page_text_7), new EditUsernameDialog.ButtonDialogAction() {
                            @Override
                            public void onOKButtonClicked(ContactModel contactModel) {
                                // The edited name is copied into the model at the position given
                                // to callMenu, which must still be a valid index in blockedItems
                                // when OK is pressed.
                                ContactModel model = blockedItems.get(position);
                                model.setName(contactModel.getName());
                                notifyDataSetChanged();
                            }
                        }).show(((BlockedUsersActivity) context).getSupportFragmentManager(), "EditUsernameDialog");
                        return true;
                    case R.id.block:
                        // The block entry calls unblockContact, the same request as the row's
                        // unblock button.
                        unblockContact(contactModel, position);
                        return true;
                    case R.id.delete:
                        delete(contactModel, position);
                        return true;
                    default:
                        // Returning false leaves the click unconsumed.
                        return false;
                }
            }
        });

        popup.show();
    }

    /**
     * Sends {"contactId": user id}. On success it deletes the contact from the local blocked
     * table. Only if that delete succeeds is a confirmation shown and the model removed; otherwise
     * an error message appears and the list stays as it was.
     */
    private void removeContact(final ContactModel contactModel, final int position) {
        JsonObject body = new JsonObject();
        body.addProperty("contactId", String.valueOf(contactModel.getUserId()));
        Api.getApiAuthClient(context).removeContact(body)
                .enqueue(new Callback<ResponseModel<LoginData>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<LoginData>> call, Response<ResponseModel<LoginData>> response) {
                        if (response.isSuccessful()) {
                            if (dataBaseYSignDatasHelper.deleteContactFromTableBlockedContactsByContactId(contactModel)) {
                                AndroidUtils.informUser(context, R.string.contacts_page_text_5);

                                // The contact itself is removed: a position captured at bind time
                                // is stale once another pending request has removed a row.
                                blockedItems.remove(contactModel);
                                BlockedUsersAdapter.this.notifyDataSetChanged();

                                if ((blockedItems == null) || (blockedItems.isEmpty())) {
                                    // The class check is exact, so a subclass of ContactsActivity
                                    // does not get the empty-state call.
                                    if (context.getClass().equals(ContactsActivity.class)) {
                                        ((ContactsActivity) context).checkAndSetViewForEmptyContacts();
                                    }
                                }
                            } else {
                                AndroidUtils.informUser(context, R.string.contacts_page_text_6);
                            }


                        } else {
                            // The error body is parsed and its first entry is read, so it must
                            // carry at least one error. Example: status 10 shows add_contact_text7
                            // and then the server error, while any other status shows the server
                            // error alone. onFailure gets a message-less Throwable, so it logs
                            // "null".
                            APIError error = ErrorUtils.parseErrortoString(response);

                            Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                            Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));

                            if (error.getErrors().get(0).getStatus() != 10) {
                                onFailure(call, new Throwable());
                            } else {
                                AndroidUtils.informUser(context, R.string.add_contact_text7);
                                onFailure(call, new Throwable());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<LoginData>> call, Throwable t) {
                        Log.e("onFailure", String.valueOf(t.getMessage()));
                        AndroidUtils.informUser(context, R.string.server_error);
                    }
                });
    }

    private void unblockContact(final ContactModel contactModel, final int position) {
        JsonObject body = new JsonObject();
        // Example: a user id " AbC " is sent as "abc".
        body.addProperty("blockId", String.valueOf(contactModel.getUserId().trim().toLowerCase()));
        Api.getApiAuthClient(context).unblockContact(body)
                .enqueue(new Callback<ResponseModel<Object>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                        if (response.isSuccessful()) {

                            // Deletion from the blocked table comes first, then the contact is
                            // inserted or updated in the contacts table under the current user id;
                            // the row leaves the list only when both return true.
                            if (dataBaseYSignDatasHelper.deleteContactFromTableBlockedContactsByContactId(contactModel)) {
                                // If only this write returns false, no message appears and the
                                // list is left as it was.
                                if(dataBaseYSignDatasHelper.updateOrInsertNewContactInTableCotacts(contactModel, SharedPreferencesUtil.getUserId(context))) {
                                    AndroidUtils.informUser(context, R.string.blocked_users_text1);

                                    // remove(Object) drops the first element equal to
                                    // contactModel; the bound item is the instance taken from this
                                    // list, so it is found.
                                    blockedItems.remove(contactModel);
                                    BlockedUsersAdapter.this.notifyDataSetChanged();

                                    if ((blockedItems == null) || (blockedItems.isEmpty())) {
                                        // Exact class match again: the empty-state view is
                                        // refreshed only when the context is a
                                        // BlockedUsersActivity itself.
                                        if (context.getClass().equals(BlockedUsersActivity.class)) {
                                            ((BlockedUsersActivity) context).checkAndSetViewForEmptyBlockedUsers();
                                        }
                                    }
                                }
                            } else {
                                AndroidUtils.informUser(context, R.string.contacts_page_text_6);
                            }


                        } else {
                            // Same handling as in removeContact: status 10 adds add_contact_text7
                            // before the server error.
                            APIError error = ErrorUtils.parseErrortoString(response);

                            Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                            Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));

                            if (error.getErrors().get(0).getStatus() != 10) {
                                onFailure(call, new Throwable());
                            } else {
                                AndroidUtils.informUser(context, R.string.add_contact_text7);
                                onFailure(call, new Throwable());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                        Log.e("onFailure", String.valueOf(t.getMessage()));
                        AndroidUtils.informUser(context, R.string.server_error);
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.unblock)
        TextView unblock;

        /**
         * ButterKnife.bind fills the four row views; a layout lacking any of their ids throws
         * here.
         */
        private ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
