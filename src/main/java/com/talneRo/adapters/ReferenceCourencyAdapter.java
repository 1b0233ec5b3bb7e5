/*
 * Lists reference currencies and lets the user pick one. Each row shows a currency's code and
 * symbol, with a mark on the selected entry. Tapping a row writes that code to the local database.
 * It then asks the hosting wallet settings screen to reload its currency list, refresh its own
 * adapter and close the popup that holds this list.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneRo.R;
import com.talneRo.activities.WalletSettingsActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.ReferenceCourencyModel;
import com.talneRo.utils.Constants;

import java.util.List;

public class ReferenceCourencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ReferenceCourencyAdapter.class.getSimpleName();
    private List<ReferenceCourencyModel> currencyItems;
    private Context context;
    /**
     * Opened once per adapter and reused by every row tap.
     */
    private DataBaseYSignDatasHelper dataBaseYSignHelper;

    public ReferenceCourencyAdapter(Context context, List<ReferenceCourencyModel> currencyItems){
        this.currencyItems  = currencyItems;
        this.context    = context;
        dataBaseYSignHelper = new DataBaseYSignDatasHelper(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view;
        switch (viewType){
            case Constants.TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reference_currency_list, parent, false);
                return new ItemViewHolder(view);
            default:
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.currency_code)
        TextView currency_code;

        @BindView(R.id.selected)
        ImageView  selected;

        private ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final ReferenceCourencyModel item  = currencyItems.get(position);
            // Example: a model with code "EUR" and symbol "€" shows "EUR (€)".
            itemHolder.currency_code.setText(item.getCode() + " ("+ item.getSymbol() + ")");
            if (item.isSelected()) {
                itemHolder.selected.setVisibility(View.VISIBLE);
            }
            else{
                // INVISIBLE rather than GONE keeps the mark's space, so the text lines up on
                // selected and unselected rows. This branch also clears a mark left on a recycled
                // holder.
                itemHolder.selected.setVisibility(View.INVISIBLE);
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Normalizes the code before storing it as the shown currency; for example, "
                    // eur" becomes "EUR". The database is updated before the list is reloaded, so
                    // the reload sees the new choice. The host context must be
                    // WalletSettingsActivity, because the casts that follow throw
                    // ClassCastException otherwise.
                    dataBaseYSignHelper.updateShowingCurrencyTableWallets(item.getCode().toUpperCase().trim());
                    ((WalletSettingsActivity) context).populateCurrencyList();
                    ((WalletSettingsActivity) context).refreshWalletSettingsAdapter();
                    ((WalletSettingsActivity) context).dismissPopup();
                }
            });
        }

    }


    private ReferenceCourencyModel getItem(int position) {
        return currencyItems.get(position);
    }


    @Override
    public int getItemCount() {
        return currencyItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The only view type, matching the single case in onCreateViewHolder.
        return Constants.TYPE_ITEM;
    }
}
