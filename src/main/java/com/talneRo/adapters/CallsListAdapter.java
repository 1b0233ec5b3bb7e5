/*
 * Shows the stored call history as a list of rows and reacts to taps on them. Each bind turns a
 * CallModel into a ContactModel that the avatar tap, row tap and long press pass on. The avatar
 * opens the contact screen, the row resumes or starts a call, and a long press offers deletion
 * behind a confirm dialog. callsItems holds every call and callsFilteredItems holds what is shown;
 * both refer to one list until a non-empty search replaces the shown one. Every position used here
 * indexes the shown list.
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
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.activities.CallsListActivity;
import com.talneRo.activities.ICallSActivity;
import com.talneRo.activities.ReceiveCallSActivity;
import com.talneRo.activities.SingleContactActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.CallModel;
import com.talneRo.models.ContactModel;
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.services.ReceiveCallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CallsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final String TAG = CallsListAdapter.class.getSimpleName();
    /**
     * The only view type. getItemViewType returns it for every position, so the throw in
     * onCreateViewHolder is reached only if that changes.
     */
    private static final int TYPE_ITEM = 1;

    private Context context;
    /**
     * callsItems is the full history and the source for every search; callsFilteredItems supplies
     * the rows, the count and the positions.
     */
    private List<CallModel> callsItems, callsFilteredItems;

    private DataBaseYSignDatasHelper dataBaseYSignHelper;

    /**
     * Both fields take the caller's list itself, so removals made here also change the caller's
     * list.
     */
    public CallsListAdapter(Context context, List<CallModel> callsItems) {
        this.callsFilteredItems = callsItems;
        this.callsItems = callsItems;
        this.context = context;

        // One database helper serves the whole adapter: the contact-visibility lookup on avatar
        // taps and the delete of a call row.
        dataBaseYSignHelper = new DataBaseYSignDatasHelper(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call, parent, false));
        }
        throw new RuntimeException("No match for " + viewType + ".");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The model comes from the shown list at the holder's adapter position. The ContactModel
        // is built fresh on each bind and carries only the fields that the contact and call
        // screens receive.
        final CallModel callModel = callsFilteredItems.get(holder.getAdapterPosition());
        final ContactModel contactModel = new ContactModel();

        contactModel.setUserId(callModel.getContact_id());

        contactModel.setName(callModel.getContact_name());
        contactModel.setAvatarURL(callModel.getAvatarURL());
        contactModel.setContactOwner(callModel.getCall_owner());
        contactModel.setUsername(callModel.getContact_username());

        if (holder instanceof ItemViewHolder) {
            AndroidUtils.setNameUsernameForShow(contactModel, ((ItemViewHolder) holder).name, ((ItemViewHolder) holder).username);

            ((ItemViewHolder) holder).date.setText(AndroidUtils.getChatDateTimeString(context, callModel.getCall_time()));
            ((ItemViewHolder) holder).time.setText(callModel.getCall_duration());

            // getAvatarURL must not return null here. An empty URL skips the Picasso load and
            // clears the image, and any earlier load still on its way to it.
            if (!callModel.getAvatarURL().isEmpty())
                Picasso.get()
                        .load(callModel.getAvatarURL())
                        .into(((ItemViewHolder) holder).image);
            else {
                Picasso.get().cancelRequest(((ItemViewHolder) holder).image);
                ((ItemViewHolder) holder).image.setImageDrawable(null);
            }
            // Any status other than these three constants matches no case and leaves whatever icon
            // an earlier bind put on this recycled holder.
            switch (callModel.getCall_status()) {
                case Constants.STATUS_CALL_IN:
                    ((ItemViewHolder) holder).call_status.setImageResource(R.drawable.ic_i_call);
                    break;
                case Constants.STATUS_RECEIVE_CALL:
                    ((ItemViewHolder) holder).call_status.setImageResource(R.drawable.ic_i_receive_call);
                    break;
                case Constants.STATUS_MISS_CALL:
                    ((ItemViewHolder) holder).call_status.setImageResource(R.drawable.ic_miss_call);
                    break;
            }

            ((ItemViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isInMyContacts extra is true only when the contacts table reports
                    // CONTACT_VISIBLE for this user id; every other result sends false.
                    Intent intent = new Intent(context, SingleContactActivity.class);
                    intent.putExtra("contact", contactModel);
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
                    // checkIsInCall sorts the tap into three cases. An ongoing call with this
                    // contact is brought back, no call starts one through ICallSActivity, and a
                    // call with someone else only shows a toast.
                    switch (AndroidUtils.checkIsInCall(context, contactModel.getUserId())) {
                        case Constants.IN_CALL_WITH_THIS_USER:
                            // An ongoing call with this contact reopens the screen of whichever
                            // floating service still runs, outgoing first, then incoming. If
                            // neither runs, the stored busy-call data is removed and this tap
                            // opens nothing.
                            if (AndroidUtils.isMyServiceRunning(CallFloatingViewService.class, context)) {
                                Log.e("SERVIS", "vec radi; CallFloatingViewService");

                                Intent intent = new Intent(context, ICallSActivity.class);
                                intent.putExtra("contact", contactModel);
                                context.startActivity(intent);
                            } else if (AndroidUtils.isMyServiceRunning(ReceiveCallFloatingViewService.class, context)) {
                                Log.e("SERVIS", "vec radi; ReceiveCallFloatingViewService");

                                Intent intent = new Intent(context, ReceiveCallSActivity.class);
                                intent.putExtra("contact", contactModel);
                                context.startActivity(intent);
                            } else
                                SharedPreferencesUtil.removeBusyCallData(context);
                            break;
                        case Constants.NOT_IN_CALL:
                            Intent intent = new Intent(context, ICallSActivity.class);
                            intent.putExtra("contact", contactModel);
                            context.startActivity(intent);
                            break;
                        case Constants.IN_CALL_WITH_OTHER_USER:
                            AndroidUtils.informUser(context, R.string.toast_in_call);
                            break;
                    }
                }
            });

            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                // The long press passes the position captured at bind. Each change this adapter
                // makes to the shown list ends in notifyDataSetChanged, which rebinds the rows and
                // so renews that captured value.
                public boolean onLongClick(View v) {
                    callMenu(callModel, position, ((ItemViewHolder) holder).itemView);
                    return true;
                }
            });
        }
    }

    /**
     * Indexes the shown list, not the full history.
     */
    private CallModel getItem(int position) {
        return callsFilteredItems.get(position);
    }

    @Override
    public int getItemCount() {
        // The count follows the shown list, so during a search it is the number of matches.
        return callsFilteredItems.size();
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
                // An empty query shows the full history list itself again; otherwise a fresh list
                // collects the matches in history order.
                String charString = charSequence.toString();
                // This runs on the Filter's worker thread, so the shown list is swapped only in
                // publishResults, on the main thread, together with the notify.
                List<CallModel> shownItems;
                if (charString.isEmpty()) {
                    shownItems = callsItems;
                } else {
                    List<CallModel> filteredList = new ArrayList<>();
                    for (CallModel row : callsItems) {
                        // Name and username match case-insensitively as substrings, and the id
                        // matches case-sensitively against the raw query. For example, query "an"
                        // matches name "Ana" because "ana" contains "an".
                        if (row.getContact_name().toLowerCase().contains(charString.toLowerCase()) || row.getContact_id().contains(charSequence) || row.getContact_username().toLowerCase().contains(charString.toLowerCase()))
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
                // Replacing the shown list and notifying in the same step keeps list and rows in
                // step, since every row is rebound from the new list.
                callsFilteredItems = (ArrayList<CallModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the six views of one call row; ButterKnife.bind fills the annotated fields by id when
     * the holder is made.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.call_status)
        ImageView call_status;

        private ItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only the positive button set here goes on to deleteCall, with the same call and position.
     */
    private void delete(final CallModel callModel, final int position) {
        AlertDialog.Builder dialog = AndroidUtils.createDialogBuilder(context, R.string.calls_list_page_text_3, R.string.cancel);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteCall(callModel, position);
            }
        });

        dialog.show();
    }

    private void deleteCall(CallModel callModel, int position) {
        // The database delete comes first. The lists and rows change only when it reports success,
        // and a failure just shows a toast.
        if (dataBaseYSignHelper.deleteCallFromTableCallsById(callModel.getId())) {
            AndroidUtils.informUser(context, R.string.calls_list_page_text_1);

            // The position indexes callsFilteredItems, the list currently shown. Under a search
            // the full list is another list, and loses the call too.
            callsFilteredItems.remove(position);
            callsItems.remove(callModel);
            // This is a full notifyDataSetChanged rather than a single-row removal, so every row
            // is rebound and the positions captured by long-press listeners match the shortened
            // list.
            notifyDataSetChanged();

            // getClass().equals matches only when the context is exactly CallsListActivity, so the
            // empty-state view is requested only there and only once no rows remain.
            if ((callsFilteredItems == null || callsFilteredItems.isEmpty()) && context.getClass().equals(CallsListActivity.class))
                ((CallsListActivity) context).checkAndSetViewForEmptyCalls();
        } else
            AndroidUtils.informUser(context, R.string.calls_list_page_text_2);
    }

    /**
     * Shows a popup over the pressed row; the call and its position ride along in the listener to
     * the delete dialog.
     */
    private void callMenu(final CallModel callModel, final int position, View view) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.menu_edit_block_delete);
        // only the delete entry is offered here
        popup.getMenu().getItem(0).setVisible(false);
        popup.getMenu().getItem(1).setVisible(false);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Only the delete id is handled and returns true; any other item returns false and
                // does nothing here.
                switch (item.getItemId()) {
                    case R.id.delete:
                        delete(callModel, position);
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

}
