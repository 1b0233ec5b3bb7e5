/*
 * Lists contact files to import and lets the user pick exactly one of them by tapping. The only
 * shared state is selectedPosition. onBindViewHolder reads it to paint the chosen row turquoise
 * and the rest white. A tap overwrites it and then asks RecyclerView to rebind the affected rows.
 * getSelected hands the chosen model to the caller, or null while nothing has been tapped.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneRo.R;
import com.talneRo.models.ImportContactsFileModel;

import java.util.List;

public class ImportContactsFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ImportContactsFileAdapter.class.getSimpleName();
    private Context context;
    private List<ImportContactsFileModel> filesItems;
    /**
     * Index of the chosen row in filesItems, or NO_POSITION until the first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION; // no selection by default
    private static final int TYPE_ITEM = 1;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.extra_info)
        TextView extra_info;
        @BindView(R.id.size)
        TextView size;

        private ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ImportContactsFileAdapter(Context context, List<ImportContactsFileModel> filesItems) {
        this.filesItems = filesItems;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_import_contacts_list, parent, false);
                return new ItemViewHolder(view);

            default:
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ImportContactsFileModel item = getItem(position);

        if (holder instanceof ItemViewHolder) {
            // The background is set on every bind, in both branches, because holders are reused
            // and would otherwise keep the color of the row they showed before.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.turquoise_transparent));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.name.setText(item.getName());
            itemHolder.size.setText(item.getSize());

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View itemView) {

                    // Updating old as well as new positions
                    // handle single selection
                    int previousSelectedPosition = selectedPosition;
                    // Tapping the already selected row keeps it selected, so a tap never clears
                    // the choice.
                    selectedPosition = position;

                    // Example: with row 2 selected, tapping row 5 sets selectedPosition to 5 and
                    // rebinds rows 2 and 5, so 2 turns white and 5 turquoise. Tapping row 5 again
                    // rebinds only row 5.
                    if (previousSelectedPosition == selectedPosition) {
                        notifyItemChanged(selectedPosition);
                    } else {
                        notifyItemChanged(previousSelectedPosition);
                        notifyItemChanged(selectedPosition);
                    }
                }
            });
        }
    }

    private ImportContactsFileModel getItem(int position) {
        return filesItems.get(position);
    }

    @Override
    public int getItemCount() {
        return filesItems.size();
    }

    private void delete(ImportContactsFileModel file, int position) {
    }

    public ImportContactsFileModel getSelected() {
        // With nothing chosen the method returns null, so callers must check before using the
        // result.
        if (selectedPosition != RecyclerView.NO_POSITION) {
            return filesItems.get(selectedPosition);
        }
        return null;
    }
}
