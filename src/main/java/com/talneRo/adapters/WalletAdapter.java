/*
 * Shows a list of WalletCurrencyModel entries as wallet rows in a RecyclerView, each with an icon,
 * a price, a 24-hour change, balances and a send/receive button row that can be shown or hidden.
 * onCreateViewHolder inflates item_wallet into an ItemViewHolder, and onBindViewHolder fills it
 * from the model at that position and installs click listeners. The context must be a
 * WalletActivity, because the listeners cast it to start send activities for a result and to open
 * wallet dialogs. The show-buttons flag lives in each model, so a row click flips it and rebinds
 * that row.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneRo.R;
import com.talneRo.activities.WalletActivity;
import com.talneRo.activities.WalletReceiveActivity;
import com.talneRo.activities.WalletSendActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;

import java.util.List;
import java.util.Locale;

public class WalletAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = WalletAdapter.class.getSimpleName();
    /**
     * Held by reference, so getItem and getItemCount always read the caller's current list.
     */
    private List<WalletCurrencyModel> currencyItems;
    private Context context;
    /**
     * getItemViewType returns this for every position, so it is the only type onCreateViewHolder
     * receives from this adapter.
     */
    private static final int TYPE_ITEM = 1;
    private DataBaseYSignDatasHelper dataBaseYSignDatasHelper;

    public WalletAdapter(Context context, List<WalletCurrencyModel> currencyItems) {

        this.currencyItems = currencyItems;
        this.context = context;
        dataBaseYSignDatasHelper = new DataBaseYSignDatasHelper(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM: {
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is passed only so layout params are applied.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet, parent, false);
                return new ItemViewHolder(view);
            }
            default:
                // Any view type other than TYPE_ITEM is rejected with an exception.
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final WalletCurrencyModel walletCurrencyModel = getItem(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.currency_name.setText(walletCurrencyModel.getName());
            walletCurrencyModel.setCode(walletCurrencyModel.getCode());
            // YSIGN rows show a coming-soon text in place of a price.
            if(walletCurrencyModel.getId() == Constants.YSIGN_ID) {
                itemHolder.currency_value.setText(context.getString(R.string.coming_soon));
            } else {
                // Price is the dollar value divided by rateUsdEu, then the display currency suffix
                // is added; for example, 200 / 2 gives "100.00" plus the suffix. Locale.ROOT keeps
                // a dot as the decimal separator on every device.
                itemHolder.currency_value.setText(
                        String.format(Locale.ROOT,"%.2f", (walletCurrencyModel.getValue_in_us_dollars())

                                /walletCurrencyModel.getRateUsdEu())
                         + walletCurrencyModel.getShowingCurrency());
            }

            switch (walletCurrencyModel.getId()) {
                case Constants.ETHEREUM_ID:
                    itemHolder.currency_symbol.setImageResource(R.drawable.ic_ethereum);
                    break;
                case Constants.BITCOIN_ID:
                    itemHolder.currency_symbol.setImageResource(R.drawable.ic_bitcoin);
                    break;
                case Constants.EOS_ID:
                    itemHolder.currency_symbol.setImageResource(R.drawable.ic_eos);
                    break;
                case Constants.YSIGN_ID:
                    itemHolder.currency_symbol.setImageResource(R.drawable.ic_ysign);
                    break;
            }

            // Recycled holders keep their previous text, so YSIGN rows explicitly blank the change
            // and fiat balance instead of leaving them unset.
            if (walletCurrencyModel.getId() != Constants.YSIGN_ID) {

                String valueChangeIcon;

                // Only a negative change is shown red; zero counts as a rise and is shown green
                // with the upward marker.
                if (walletCurrencyModel.getValue_cnange_in_24_h() < 0) {

                    itemHolder.currency_value_change.setTextColor(context.getResources().getColor(R.color.red));
                    valueChangeIcon = "%\u25be";

                } else {

                    itemHolder.currency_value_change.setTextColor(context.getResources().getColor(R.color.green));
                    valueChangeIcon = "%\u25b4";
                }
                itemHolder.currency_value_change.setText(String.format(Locale.ROOT, "%.2f",walletCurrencyModel.getValue_cnange_in_24_h()) + valueChangeIcon);

                // Fiat balance is price times crypto balance divided by rateUsdEu; for example,
                // 200 * 0.5 / 2 gives "50.00" plus the suffix.
                itemHolder.currency_balance_us.setText(
                        String.format(Locale.ROOT, "%.2f",walletCurrencyModel.getValue_in_us_dollars() *
                                walletCurrencyModel.getCurrency_balance_crypto() /
                                walletCurrencyModel.getRateUsdEu()) + walletCurrencyModel.getShowingCurrency());
            } else {
                itemHolder.currency_balance_us.setText("");
                itemHolder.currency_value_change.setText("");
            }

            // YES shows the rounded crypto balance with its code, YES_NEED_GENERATE offers import,
            // and any other state offers wallet creation.
            switch (walletCurrencyModel.getHave_wallet()){
                case Constants.YES:
                    itemHolder.currency_balance.setText(AndroidUtils.trimAndRoundDecimalForWallet(walletCurrencyModel.getCurrency_balance_crypto()) + " " + walletCurrencyModel.getCode());
                    break;
                case Constants.YES_NEED_GENERATE:
                    itemHolder.currency_balance.setText(context.getString(R.string.import_));
                    break;
                default:
                    itemHolder.currency_balance.setText(context.getString(R.string.create));
                    break;
            }

            // Visibility is read from the model on every bind, so the expanded state follows the
            // item, not the recycled holder.
            if (walletCurrencyModel.isButton_visible()) {
                itemHolder.button_holder.setVisibility(View.VISIBLE);
            } else {
                itemHolder.button_holder.setVisibility(View.GONE);
            }

            // Listeners capture this bind's model and position and are replaced on each rebind;
            // each send type uses its own request code so WalletActivity can tell the results
            // apart.
            itemHolder.sendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (walletCurrencyModel.getId() == Constants.ETHEREUM_ID) {
                        Intent intent = new Intent(context, WalletSendActivity.class);
                        intent.putExtra("currency", walletCurrencyModel);
                        ((WalletActivity) context).startActivityForResult(intent, Constants.INTENT_REQUEST_SEND_ETH_TRANSACTION);
                    } else if(walletCurrencyModel.getId()==Constants.YSIGN_ID) {
                        Intent intent = new Intent(context, WalletSendActivity.class);
                        intent.putExtra("currency", walletCurrencyModel);
                        if(walletCurrencyModel.getId()==Constants.YSIGN_ID) {
                            // The entry right after a YSIGN item in currencyItems is passed as its
                            // fee currency, so that position is expected to exist.
                            intent.putExtra("feeCurrency", currencyItems.get(position + 1));
                        }
                        ((WalletActivity) context).startActivityForResult(intent, Constants.INTENT_REQUEST_SEND_YSN_TRANSACTION);
                    }else if(walletCurrencyModel.getId()==Constants.BITCOIN_ID) {
                        Intent intent = new Intent(context, WalletSendActivity.class);
                        intent.putExtra("currency", walletCurrencyModel);
                        ((WalletActivity) context).startActivityForResult(intent, Constants.INTENT_REQUEST_SEND_BTC_TRANSACTION);
                    } else {
                        // Currencies other than Ethereum, YSIGN and Bitcoin only inform the user
                        // that sending is coming soon.
                        AndroidUtils.informUser(context, R.string.coming_soon);
                    }
                }
            });

            itemHolder.receiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receiving uses a plain startActivity, since no result is read back, and any
                    // context can start it.
                    Intent intent = new Intent(context, WalletReceiveActivity.class);
                    intent.putExtra("currency", walletCurrencyModel);
                    if (walletCurrencyModel.getId() == Constants.YSIGN_ID) {
                        intent.putExtra("feeCurrency", currencyItems.get(position + 1));
                    }
                    context.startActivity(intent);

                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row tap depends on wallet state: an existing wallet toggles its buttons,
                    // while the other states open WalletActivity's generate or create dialogs.
                    switch (walletCurrencyModel.getHave_wallet()) {
                        case Constants.YES:
                            if (walletCurrencyModel.isButton_visible()) {
                                walletCurrencyModel.setButton_visible(false);
                            } else {
                                walletCurrencyModel.setButton_visible(true);
                            }
                            // Rebinds just this row so the new button_visible value is applied
                            // without refreshing the whole list.
                            notifyItemChanged(position);
                            break;
                        case Constants.YES_NEED_GENERATE:
                            ((WalletActivity) context).onGenerateWalletDialog(walletCurrencyModel.getId());
                            break;
                        default:
                            try {
                                ((WalletActivity) context).createWalletsDialog(walletCurrencyModel.getId());
                            } catch (Exception e) {
                                // Errors from the create-wallet dialog are printed and the tap is
                                // otherwise ignored.
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });

        }
    }

    private WalletCurrencyModel getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return currencyItems.get(position);
    }


    @Override
    public int getItemCount() {
        return currencyItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }


    /**
     * Fields are package-private so the generated WalletAdapter$ItemViewHolder_ViewBinding can
     * assign and clear them directly.
     */
    class ItemViewHolder
            extends RecyclerView.ViewHolder {

        @BindView(R.id.currency_symbol)
        ImageView currency_symbol;

        @BindView(R.id.currency_name)
        TextView currency_name;

        @BindView(R.id.currency_value)
        TextView currency_value;

        @BindView(R.id.currency_value_change)
        TextView currency_value_change;

        @BindView(R.id.currency_balance)
        TextView currency_balance;

        @BindView(R.id.currency_balance_us)
        TextView currency_balance_us;

        @BindView(R.id.button_holder)
        LinearLayout button_holder;

        @BindView(R.id.sendBtn)
        Button sendBtn;

        @BindView(R.id.receiveBtn)
        Button receiveBtn;



        private ItemViewHolder(View view) {
            super(view);
            // Runs the binding class for this holder, so every annotated field is non-null before
            // onBindViewHolder uses it.
            ButterKnife.bind(this, view);
        }

    }


}
