/*
 * Shows contacts found by search in a RecyclerView, one row per contact, and wires each row to
 * actions. A tap opens the contact's detail screen. The call button starts or resumes a call,
 * depending on the current call state. The message button records a chat entry in the local
 * database before it opens the chat. A long press offers a menu whose one visible item adds the
 * person to the user's contacts through the server; after a successful add, the local contacts
 * table is synced from the reply and the row leaves the list.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.activities.ChatActivity;
import com.talneRo.activities.ICallSActivity;
import com.talneRo.activities.ReceiveCallSActivity;
import com.talneRo.activities.SingleContactActivity;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.ChatModel;
import com.talneRo.models.ContactModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.services.ReceiveCallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SearchContactsAdapter.class.getSimpleName();

    private static final int TYPE_ITEM = 1;

    /**
     * The caller's list itself is kept, not copied, so a removal after an add also changes the
     * list the caller holds.
     */
    private List<ContactModel> searchItems;

    private Context context;

    /**
     * Local database helper, created once per adapter and used for both chat rows and the contacts
     * table.
     */
    private DataBaseYSignDatasHelper dataBaseYSignHelper;

    public SearchContactsAdapter(Context context, List<ContactModel> searchItems) {

        this.searchItems = searchItems;
        this.context = context;

        dataBaseYSignHelper = new DataBaseYSignDatasHelper(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contact, parent, false);
            return new ItemViewHolder(view);
        }

        // getItemViewType returns TYPE_ITEM for every row, so this is reached only if some other
        // view type is requested.
        throw new RuntimeException("No match for " + viewType + ".");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The contact is looked up by the holder's current adapter position, while the listeners
        // below capture the position argument as it was at bind time.
        final ContactModel contactModel = searchItems.get(holder.getAdapterPosition());

        if (holder instanceof ItemViewHolder) {

            String contactId = contactModel.getUserId();

            // getName and getAvatarURL are called without null checks, so both must return
            // non-null strings; an empty name shows the user id as the title and hides the second
            // line.
            if(contactModel.getName().isEmpty()){

                ((ItemViewHolder) holder).name.setText(contactId);
                ((ItemViewHolder) holder).username.setVisibility(View.GONE);

            }else{

                ((ItemViewHolder) holder).name.setText(contactModel.getName());
                ((ItemViewHolder) holder).username.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).username.setText(contactId);
            }

            // The avatar is loaded only for a non-empty URL. With an empty URL the image view is
            // cleared, and any earlier load still on its way to it is cancelled.
            if(!contactModel.getAvatarURL().isEmpty()) {

                Picasso.get()
                        .load(contactModel.getAvatarURL())
                        .into(((ItemViewHolder) holder).image);
            }else{

                Picasso.get().cancelRequest(((ItemViewHolder) holder).image);
                ((ItemViewHolder) holder).image.setImageDrawable(null);
            }

            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the detail screen with the contact and a flag saying it is not yet
                    // among the user's contacts.
                    Intent intent = new Intent(context, SingleContactActivity.class);

                    intent.putExtra("isInMyContacts", false);
                    intent.putExtra("contact", contactModel);

                    context.startActivity(intent);
                }
            });

            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // The add-to-contacts menu is anchored on the row; returning true consumes the
                    // long press so no tap follows it.
                    callMenu(contactModel, position, ((ItemViewHolder) holder).itemView);

                    return true;
                }
            });

            ((ItemViewHolder) holder).call_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // call contact
                    int inCall = AndroidUtils.checkIsInCall(context, contactModel.getUserId());

                    // The call state for this contact picks the screen. With no call, the outgoing
                    // call screen opens. With a call already to this contact, the screen of
                    // whichever floating call service is running opens again. With a call to
                    // someone else, only a notice is shown. Any other value does nothing.
                    switch (inCall) {

                        case Constants.NOT_IN_CALL:    //nije u pozivu

                            Intent intent = new Intent(context, ICallSActivity.class);
                            intent.putExtra("contact", contactModel);
                            context.startActivity(intent);

                            break;
                        case Constants.IN_CALL_WITH_THIS_USER:     //u pozivu

                            if (AndroidUtils.isMyServiceRunning(CallFloatingViewService.class, context)) {

                                Log.e("SERVIS", "vec radi; CallFloatingViewService");

                                Intent iCallSIntent = new Intent(context, ICallSActivity.class);
                                iCallSIntent.putExtra("contact", contactModel);
                                context.startActivity(iCallSIntent);

                            } else if (AndroidUtils.isMyServiceRunning(ReceiveCallFloatingViewService.class, context)) {

                                Log.e("SERVIS", "vec radi; ReceiveCallFloatingViewService");

                                Intent receiveCallIntent = new Intent(context, ReceiveCallSActivity.class);
                                receiveCallIntent.putExtra("contact", contactModel);
                                context.startActivity(receiveCallIntent);
                            }else{

                                // A call with this contact is recorded but neither call service is
                                // running, so the stored busy-call data is cleared and no screen
                                // opens.
                                SharedPreferencesUtil.removeBusyCallData(context);
                            }
                            break;

                        case Constants.IN_CALL_WITH_OTHER_USER:     //trenutno ima neki drugi poziv

                            AndroidUtils.informUser(context, R.string.toast_in_call);
                            break;
                    }
                }
            });

            ((ItemViewHolder) holder).message_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        ChatModel chatModel = new ChatModel();

                        // requireNonNull throws NullPointerException when no user id is stored, so
                        // a chat entry is never built without an owner.
                        chatModel.setChat_owner(Objects.requireNonNull(SharedPreferencesUtil.getUserId(context)));
                        chatModel.setChat_with_contact_id(contactModel.getUserId());
                        Calendar calendar = Calendar.getInstance();
                        // The timestamp is local device time, formatted with the default locale as
                        // year-month-day and hours:minutes:seconds on a 24-hour clock.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        String dateTime = simpleDateFormat.format(new Date(calendar.getTimeInMillis()));
                        chatModel.setMsg_time(dateTime);
                        chatModel.setMsg_seen(0);

                        // The chat entry is updated or inserted first; only then does the chat
                        // screen open with the same contact.
                        dataBaseYSignHelper.updateOrInsertNewChatInTableChat(chatModel, contactModel);

                        Intent intent = new Intent(context, ChatActivity.class);
                        // REORDER_TO_FRONT brings a chat screen that already exists in this task
                        // forward instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("contact",contactModel);
                        context.startActivity(intent);
                }
            });

        }

    }

    private ContactModel getItem(int position) {
        return searchItems.get(position);
    }

    @Override
    public int getItemCount() {
        return searchItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    //LONG CLICK
    private void callMenu(final ContactModel contactModel, final int position, View view){

        // Reuses the edit/block/delete menu: the first item gets the add label and the next two
        // are hidden, so only one choice is offered.
        PopupMenu popupMenu = new PopupMenu(context,view);
        popupMenu.inflate(R.menu.menu_edit_block_delete);
        popupMenu.getMenu().getItem(0).setTitle(R.string.search_contacts_text2);
        popupMenu.getMenu().getItem(1).setVisible(false);
        popupMenu.getMenu().getItem(2).setVisible(false);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Only the item with the edit id, now labelled as the add action, starts the
                // request.
                if (item.getItemId() == R.id.edit) {

                    addContact(contactModel,position);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    private void addContact(final ContactModel model, final int position){

        final JsonObject jsonObject = new JsonObject();
        // The body is a JSON object with one contactId property; for example, user id u42 gives
        // {"contactId":"u42"}.
        jsonObject.addProperty("contactId", String.valueOf(model.getUserId()));

        Call<ResponseModel<LoginData>> call = Api.getApiAuthClient(context).addContact(jsonObject);

        // Retrofit runs the request in the background and, on Android, delivers these callbacks on
        // the main thread, so the list and adapter change on the UI thread.
        call.enqueue(new Callback<ResponseModel<LoginData>>() {
            @Override
            public void onResponse(@NotNull Call<ResponseModel<LoginData>> call, @NotNull Response<ResponseModel<LoginData>> response) {

                if (response.isSuccessful()) {

                    // A successful reply without a contacts list changes nothing and shows
                    // nothing.
                    if (response.body().getData().getContacts() != null) {

                        Log.e("nije null", "nije null");

                        // The local contacts table is brought in line with the contact list in the
                        // reply, for the current user.
                        dataBaseYSignHelper.updateInsertOrRemoveContactsInTableCotacts(response.body().getData().getContacts(), SharedPreferencesUtil.getUserId(context));

                        AndroidUtils.informUser(context, R.string.add_contact_text4);

                        // The contact itself is removed: the position captured when the row was
                        // bound is stale once an earlier add has removed a row.
                        searchItems.remove(model);
                        notifyDataSetChanged();
                    }

                } else {

                    // Error replies are parsed from the error body, and only the first error entry
                    // is read, so the list must hold at least one entry.
                    APIError errors = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(errors.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(errors.getErrors().get(0).getStatus()));

                    switch (errors.getErrors().get(0).getStatus()){

                        // Status 10 shows its own notice and then the generic server error as
                        // well, because onFailure is called directly; every other status shows
                        // only the server error.
                        case 10:

                            AndroidUtils.informUser(context,R.string.add_contact_text7);
                            onFailure(call, new Throwable());
                            break;
                        default:
                            onFailure(call, new Throwable());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseModel<LoginData>> call, @NotNull Throwable t) {

                // Handles both network failures and the error replies routed here above; an empty
                // Throwable has no message, so the log reads "null".
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context,R.string.server_error);
            }
        });
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields through the matching
     * _ViewBinding class when the holder is built.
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


        private ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
