/*
 * Shows a wallet's transaction history in a RecyclerView. Tapping a row opens either a block
 * explorer page or a details screen. On each bind, setItemView receives the row's
 * HistoryTransactionModel and picks the label, icon, sign and colour from three things: the wallet
 * currency's id, whether the wallet address is the sender, and the pending flag. Every row and the
 * click handler share the currency models and the wallet address passed to the constructor. The
 * list reference is stored as given, not copied.
 */
package com.talneRo.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneRo.R;
import com.talneRo.activities.WalletTransactionDetailsActivity;
import com.talneRo.models.HistoryTransactionModel;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;

import java.util.List;

import org.web3j.utils.Convert;

public class WalletSendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = WalletSendAdapter.class.getSimpleName();

    /**
     * These are the view type codes. onCreateViewHolder maps HEADER to the header layout and DATA
     * to the transaction row layout, and throws for any other value.
     */
    private static final int HEADER = 1;
    private static final int DATA = 2;

    private Context context;

    /**
     * walletCurrency's id picks the branch in setItemView and in the click handler.
     * walletCurrencyFee is forwarded to the details screen only when that id is YSIGN_ID.
     */
    private WalletCurrencyModel walletCurrency;
    private WalletCurrencyModel walletCurrencyFee;
    /**
     * For YSIGN_ID and ETHEREUM_ID rows, this is compared case-insensitively with each
     * transaction's sender to tell outgoing rows from incoming ones. BITCOIN_ID rows use the
     * transaction category instead.
     */
    private String walletAddress;

    /**
     * Positions map one to one onto this list: getItemCount returns its size and getItem indexes
     * it directly.
     */
    private List<HistoryTransactionModel> transactionItemsList;

    public WalletSendAdapter(Context context, List<HistoryTransactionModel> transactionItemsList,
                             WalletCurrencyModel walletCurrency,
                             WalletCurrencyModel walletCurrencyFee,
                             String walletAddress) {

        this.transactionItemsList = transactionItemsList;
        this.context = context;

        this.walletCurrency = walletCurrency;
        this.walletCurrencyFee = walletCurrencyFee;

        this.walletAddress = walletAddress;
    }

    /**
     * Every position reports DATA, so each row is created and bound as a transaction item.
     */
    @Override
    public int getItemViewType(int position) {
        return DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                // attachToRoot is false because RecyclerView attaches the row itself. The parent
                // is still passed so the layout's params are resolved against it.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header_wallet_send, parent, false);
                return new HeaderViewHolder(view);
            case DATA:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_history_transaction_wallet, parent, false);
                return new ItemViewHolder(view);
            default:
                // An unknown view type throws instead of returning null, which RecyclerView cannot
                // use as a holder.
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The model is read before the holder type is checked, so the position must lie within the
        // list for any holder.
        final HistoryTransactionModel transactionModel = getItem(position);
        if (holder instanceof HeaderViewHolder) {
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            setItemView(itemHolder, transactionModel);
            // Recycled views have their listener replaced here, so a click always acts on the
            // model captured for the current position.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A pending transaction opens the explorer page for its hash in the browser:
                    // etherscan for YSIGN_ID and ETHEREUM_ID, blockchain.com for BITCOIN_ID. Any
                    // other currency id does nothing.
                    if (transactionModel.isPending()) {
                        switch (walletCurrency.getId()) {
                            case Constants.YSIGN_ID:
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://etherscan.io/tx/" + transactionModel.getHash())));
                                break;
                            case Constants.ETHEREUM_ID:
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://etherscan.io/tx/" + transactionModel.getHash())));
                                break;
                            case Constants.BITCOIN_ID:
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://www.blockchain.com/btc/tx/" + transactionModel.getHash())));
                                break;
                        }
                    } else {
                        // A confirmed transaction opens WalletTransactionDetailsActivity with the
                        // currency and transaction models as extras. These putExtra calls only
                        // compile because the models are Serializable or Parcelable.
                        Intent detailsIntent = new Intent(context, WalletTransactionDetailsActivity.class);
                        detailsIntent.putExtra("currency", walletCurrency);
                        if (walletCurrency.getId() == Constants.YSIGN_ID) {
                            // The fee currency is added only for YSIGN_ID, so for other currencies
                            // the details screen receives no "feeCurrency" extra.
                            detailsIntent.putExtra("feeCurrency", walletCurrencyFee);
                        }
                        detailsIntent.putExtra("transaction", transactionModel);
                        context.startActivity(detailsIntent);
                    }
                }
            });
        }
    }

    private HistoryTransactionModel getItem(int position) {
        return transactionItemsList.get(position);
    }

    @Override
    public int getItemCount() {
        return transactionItemsList.size();
    }

    /**
     * The generated _ViewBinding class fills these fields from the header layout. onBindViewHolder
     * writes nothing into them.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.currency_name)
        TextView currency_name;
        @BindView(R.id.currency_symbol)
        ImageView currency_symbol;
        @BindView(R.id.currency_balance)
        TextView currency_balance;
        @BindView(R.id.currency_balance_us)
        TextView currency_balance_us;
        @BindView(R.id.currency_value)
        TextView currency_value;
        @BindView(R.id.currency_value_change)
        TextView currency_value_change;
        @BindView(R.id.my_wallet_addres)
        TextView my_wallet_addres;
        @BindView(R.id.qr_code)
        ImageView qr_code;

        private HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, before setItemView writes to them on
     * each bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.transaction_symbol)
        ImageView transaction_symbol;
        @BindView(R.id.transaction_error)
        ImageView transaction_error;
        @BindView(R.id.transaction_date)
        TextView transaction_date;
        @BindView(R.id.transaction_name)
        TextView transaction_name;
        @BindView(R.id.transaction_status_value)
        TextView transaction_status_value;
        @BindView(R.id.transaction_hash)
        TextView transaction_hash;

        private ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills one transaction row. Date and hash are set for every currency; the rest depends on
     * walletCurrency's id. YSIGN_ID and ETHEREUM_ID rows compare the sender with the wallet
     * address and prefix "-" or "+". Their confirmed amounts pass through weiToEth, while pending
     * ones show the stored value as is. BITCOIN_ID rows use the category and never convert.
     * Outgoing amounts are dark grey, incoming ones turquoise, and pending labels orange.
     */
    private void setItemView(ItemViewHolder holder, HistoryTransactionModel data) {
        holder.transaction_date.setText(AndroidUtils.getChatDateTimeStringMillisec(context, data.getTimeStamp()));
        holder.transaction_hash.setText(data.getHash());
        // A recycled holder may have shown a pending or failed row: its name colour and error
        // icon start reset.
        holder.transaction_name.setTextColor(context.getResources().getColor(R.color.black));
        holder.transaction_error.setVisibility(View.INVISIBLE);
        switch (walletCurrency.getId()) {
            case Constants.YSIGN_ID:
                // Both addresses are lower-cased so that mixed-case hex matches. For example,
                // "0xAbC1" and "0xabc1" count as the same sender.
                if (data.getFrom().toLowerCase().equals(walletAddress.toLowerCase())) {
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    // A pending send shows data.getValue() unconverted, with the pending label
                    // prefix and the pending icon.
                    if (data.isPending()) {
                        holder.transaction_name.setText(context.getString(R.string.pending) + " " +
                                context.getString(R.string.send) + context.getString(R.string.wallet_send_text14));
                        holder.transaction_name.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.transaction_status_value.setText("-" + data.getValue() + " " + walletCurrency.getCode());
                        holder.transaction_symbol.setImageResource(R.drawable.ic_pending_transaction);
                    } else {
                        holder.transaction_name.setText(context.getString(R.string.send) + context.getString(R.string.wallet_send_text14));
                        holder.transaction_status_value.setText("-" + weiToEth(data.getValue()) + " " + walletCurrency.getCode());
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_contract);
                    }
                } else {
                    holder.transaction_name.setText(context.getString(R.string.receive) + context.getString(R.string.wallet_send_text14));
                    holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_contract);
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.turquoise));
                    holder.transaction_status_value.setText("+" + weiToEth(data.getValue()) + " " + walletCurrency.getCode());
                }
                break;
            case Constants.ETHEREUM_ID:
                if (data.getFrom().toLowerCase().equals(walletAddress.toLowerCase())) {
                    // An input of "0x" carries no call data, so the row is a plain ether transfer
                    // with the out or in icon. Any other input gets the contract icon and a label
                    // suffix, wallet_send_text14 for sends and wallet_send_text15 for receipts.
                    if (data.getInput().toLowerCase().equals("0x")) {
                        if (data.isPending()) {
                            holder.transaction_name.setText(context.getString(R.string.pending) + " " +
                                    context.getString(R.string.sent));
                            holder.transaction_name.setTextColor(context.getResources().getColor(R.color.orange));
                            holder.transaction_status_value.setText("-" + data.getValue() + " " + walletCurrency.getCode());
                            holder.transaction_symbol.setImageResource(R.drawable.ic_pending_transaction);
                        } else {
                            holder.transaction_name.setText(context.getString(R.string.sent));
                            holder.transaction_status_value.setText("-" + weiToEth(data.getValue()) + " " + walletCurrency.getCode());
                            holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_out);
                        }
                    } else {
                        if (data.isPending()) {
                            holder.transaction_name.setText(context.getString(R.string.pending) + " " +
                                    context.getString(R.string.sent) + context.getString(R.string.wallet_send_text14));
                            holder.transaction_name.setTextColor(context.getResources().getColor(R.color.orange));
                            holder.transaction_status_value.setText("-" + data.getValue() + " " + walletCurrency.getCode());
                            holder.transaction_symbol.setImageResource(R.drawable.ic_pending_transaction);
                        } else {
                            holder.transaction_name.setText(context.getString(R.string.sent) + context.getString(R.string.wallet_send_text14));
                            holder.transaction_status_value.setText("-" + weiToEth(data.getValue()) + " " + walletCurrency.getCode());
                            holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_contract);
                        }
                    }
                    // This runs after both inner branches, so every outgoing ETHEREUM_ID row is
                    // dark grey, pending or not.
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    if (data.getInput().toLowerCase().equals("0x")) {
                        holder.transaction_name.setText(context.getString(R.string.received));
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_in);
                    } else {
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_contract);
                        holder.transaction_name.setText(context.getString(R.string.received) + context.getString(R.string.wallet_send_text15));
                    }
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.turquoise));
                    holder.transaction_status_value.setText("+" + weiToEth(data.getValue()) + " " + walletCurrency.getCode());
                }
                // The error icon is decided only for confirmed rows, where a getIsError() of "1"
                // shows it. Pending rows keep the INVISIBLE state set at the top.
                if (!data.isPending()) {
                    if (data.getIsError().equals("1")) {
                        holder.transaction_error.setVisibility(View.VISIBLE);
                    } else {
                        holder.transaction_error.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case Constants.BITCOIN_ID:
                // The category is compared lower-cased, so "Sent" and "sent" both match. Sent
                // amounts are shown with no sign and received ones with "+", and both are shown
                // exactly as stored.
                if (data.getCategory().toLowerCase().equals("sent")) {
                    if (!data.isPending()) {
                        holder.transaction_name.setText(context.getString(R.string.sent));
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_out);
                    } else {
                        holder.transaction_name.setText(context.getString(R.string.pending) + " " + context.getString(R.string.sent));
                        holder.transaction_name.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.transaction_symbol.setImageResource(R.drawable.ic_pending_transaction);
                    }
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    holder.transaction_status_value.setText(data.getValue() + " " + walletCurrency.getCode());
                } else if (data.getCategory().toLowerCase().equals("received")) {
                    if (!data.isPending()) {
                        holder.transaction_name.setText(context.getString(R.string.received));
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_in);
                    } else {
                        holder.transaction_name.setText(context.getString(R.string.pending) + " " + context.getString(R.string.received));
                        holder.transaction_name.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.transaction_symbol.setImageResource(R.drawable.ic_pending_transaction);
                    }
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.turquoise));
                    holder.transaction_status_value.setText("+" + data.getValue() + " " + walletCurrency.getCode());
                }
                // Bitcoin rows never show the error icon.
                holder.transaction_error.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Divides the wei string by 10^18. stripTrailingZeros drops padding zeros, and toPlainString
     * keeps the result out of exponent form. For example, "1500000000000000000" gives "1.5", and
     * "10000000000000000000" becomes 1E+1 after stripping but prints as "10". A string that is not
     * a decimal number makes the BigDecimal parse throw.
     */
    private String weiToEth(String weiValue) {
        return Convert.fromWei(weiValue, Convert.Unit.ETHER).stripTrailingZeros().toPlainString();
    }

    /**
     * Puts the text on the system clipboard under the label "address" and confirms with a short
     * toast showing wallet_receive_text3.
     */
    private void copyToClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("address", data);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.wallet_receive_text3), Toast.LENGTH_SHORT).show();
    }
}
