/*
 * Shows the navigation drawer as a list of titled rows. Each row takes its icon from a resource
 * array at the same index. The row count comes from the title list, and a row's position alone
 * decides its badge, its title color and what a tap does. Rows 0 to 2 open the messages, calls and
 * contacts screens in a fresh task, row 3 checks storage permissions, and rows 4 and 5 show a
 * coming-soon notice. Unseen message and call counts are read from the local database each time
 * those rows are bound. The context passed in must be a DrawerActivity, since clicks cast it to
 * one.
 */
package com.talneRo.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneRo.R;
import com.talneRo.activities.CallsListActivity;
import com.talneRo.activities.ChatListActivity;
import com.talneRo.activities.ContactsActivity;
import com.talneRo.activities.DrawerActivity;
import com.talneRo.activities.WalletActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.utils.Constants;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = DrawerAdapter.class.getSimpleName();
    private Context context;
    private List<String> drawerItems;
    /**
     * Drawer icons indexed by row position, so their order must match the order of drawerItems.
     */
    private TypedArray iconArray;

    /**
     * Used only for the unseen-count badges on rows 0 and 1.
     */
    private DataBaseYSignDatasHelper dataBaseySignHelper;

    /**
     * Holder for one drawer row; the ButterKnife binding fills its three views when it is
     * constructed.
     */
    class DrawerItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.itemName)
        TextView itemName;
        @BindView(R.id.itemDescription)
        TextView itemDescription;

        private DrawerItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public DrawerAdapter(Context context, List<String> drawerItems) {
        this.drawerItems = drawerItems;
        this.context = context;
        // The typed array is obtained once here and read on every bind.
        iconArray = context.getResources().obtainTypedArray(R.array.drawer_icons_array);

        dataBaseySignHelper = new DataBaseYSignDatasHelper(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Constants.TYPE_DRAWER_ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_list, parent, false);
                return new DrawerItemViewHolder(itemView);

            default:
                // getItemViewType only ever returns TYPE_DRAWER_ITEM, so reaching this branch
                // means the two methods disagree.
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final String item = getItem(position);

        if (holder instanceof DrawerItemViewHolder) {
            final DrawerItemViewHolder itemHolder = (DrawerItemViewHolder) holder;

            // getResourceId returns the -1 default when the array has no resource at this
            // position.
            itemHolder.itemImage.setImageResource(iconArray.getResourceId(position, -1));

            itemHolder.itemName.setText(item);

            switch (position) {
                case 0: // messages
                    // The badge is shown only for a positive count. For example, 3 unseen messages
                    // make the description visible with the text "3", while 0 hides it.
                    if (dataBaseySignHelper.getUnseenMsgsFromTableUsers() > 0) {
                        itemHolder.itemDescription.setVisibility(View.VISIBLE);
                        itemHolder.itemDescription.setText(String.valueOf(dataBaseySignHelper.getUnseenMsgsFromTableUsers()));
                    } else itemHolder.itemDescription.setVisibility(View.GONE);
                    break;

                case 1: // calls
                    if (dataBaseySignHelper.getUnseenCallsFromTableUsers() > 0) {
                        itemHolder.itemDescription.setVisibility(View.VISIBLE);
                        itemHolder.itemDescription.setText(String.valueOf(dataBaseySignHelper.getUnseenCallsFromTableUsers()));
                    } else itemHolder.itemDescription.setVisibility(View.GONE);
                    break;

                case 4:
                    // Rows 4 and 5 get gray titles, matching their coming-soon response to a tap.
                    itemHolder.itemName.setTextColor(context.getResources().getColor(R.color.gray));
                    break;

                case 5:
                    itemHolder.itemName.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
            }

            // The listener captures the position at bind time, and the switch below routes the tap
            // by that number.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    switch (position) {
                        case 0: // messages
                            Intent chatListIntent = new Intent(context, ChatListActivity.class);
                            chatListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            chatListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            chatListIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            context.startActivity(chatListIntent);
                            ((DrawerActivity) context).overridePendingTransition(0, 0);
                            break;

                        case 1: // calls
                            Intent callsListIntent = new Intent(context, CallsListActivity.class);
                            // NEW_TASK together with CLEAR_TASK clears the existing task before
                            // the calls screen starts, so Back does not return to the drawer's
                            // screen. The zero transition that follows suppresses the switch
                            // animation.
                            callsListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            callsListIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            context.startActivity(callsListIntent);
                            ((DrawerActivity) context).overridePendingTransition(0, 0);
                            break;

                        case 2: // contacts
                            Intent contactsIntent = new Intent(context, ContactsActivity.class);
                            contactsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            contactsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            context.startActivity(contactsIntent);
                            ((DrawerActivity) context).overridePendingTransition(0, 0);
                            break;

                        case 3: // wallet

                            // Both the write and the read external storage permissions must be
                            // granted. If either is missing, the activity's permission request is
                            // started with code 2 instead.
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission
                                            .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                Intent walletIntent = new Intent(context, WalletActivity.class);
                                walletIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // With both permissions granted, the wallet row shows the
                                // coming-soon notice.
                                Toast.makeText(context, context.getText(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                                ((DrawerActivity) context).overridePendingTransition(0, 0);
                            } else {
                                ((DrawerActivity) context).askForPermissions(2);
                            }
                            break;

                        case 4:
                            // Row 4, like row 5, answers a tap only with this notice.
                            Toast.makeText(context, context.getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                            break;

                        case 5:
                            Toast.makeText(context, context.getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    private String getItem(int position) {
        // RecyclerView only passes positions below getItemCount, so this stays inside the list.
        return drawerItems.get(position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the title list only, so the icon array must hold at least this many
        // entries.
        return drawerItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, the only case onCreateViewHolder accepts.
        return Constants.TYPE_DRAWER_ITEM;
    }

}
