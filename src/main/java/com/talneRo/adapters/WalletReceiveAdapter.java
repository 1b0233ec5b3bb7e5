/*
 * Feeds a RecyclerView on the wallet receive screen. Position 0 is a header with the selected
 * currency's name, balance, price, 24-hour change, receive address and its QR code, and every
 * later position is one transaction row. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it through setHeaderView or
 * setItemView. The header loads the wallet address from the local database into a field that the
 * rows then use to decide whether a transaction went out or came in. Tapping a row opens either an
 * explorer page (pending) or the details activity (confirmed).
 */
package com.talneRo.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.talneRo.R;
import com.talneRo.activities.WalletReceiveActivity;
import com.talneRo.activities.WalletTransactionDetailsActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.HistoryTransactionModel;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;

import java.util.List;
import java.util.Locale;

import org.web3j.utils.Convert;

/**
 * Adapter position p maps straight to list element p, so element 0 sits under the header and is
 * never drawn as a transaction. getItemCount counts it as the header slot.
 */
public class WalletReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = WalletReceiveAdapter.class.getSimpleName();
    /**
     * Kept by reference and read by index. Changes to the caller's list only show after the
     * matching notify call on this adapter.
     */
    private List<HistoryTransactionModel> transactionItemsList;
    private Context context;
    /**
     * Its id drives every branch in binding and tapping. setHeaderView is the only method that
     * checks it for null.
     */
    private WalletCurrencyModel walletCurrency;
    /**
     * Opened in the constructor from the same context. Here it is used only to read the ETH or BTC
     * receive address.
     */
    private DataBaseYSignDatasHelper dataBaseYsignHelper;
    /**
     * Assigned only in setHeaderView. setItemView compares it with each transaction's sender, so
     * rows depend on the header having been bound with a currency that sets it.
     */
    private String walletAddress;
    /**
     * Forwarded to the details screen only when the currency id is YSIGN_ID.
     */
    private WalletCurrencyModel walletCurrencyFee;

    public WalletReceiveAdapter(Context context,
                                List<HistoryTransactionModel> transactionItemsList,
                                WalletCurrencyModel walletCurrency,
                                WalletCurrencyModel walletCurrencyFee) {
        this.transactionItemsList = transactionItemsList;
        this.context = context;
        this.walletCurrency = walletCurrency;
        this.walletCurrencyFee = walletCurrencyFee;

        dataBaseYsignHelper = new DataBaseYSignDatasHelper(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only yields TYPE_HEADER or TYPE_ITEM, and any other value reaches the
        // default branch and throws.
        switch (viewType) {
            // Header.
            case Constants.TYPE_HEADER: {
                // Passing parent with attachToRoot false applies the parent's layout params but
                // leaves adding the view to RecyclerView.
                View headerLayoutView =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.header_wallet_receive, parent, false);
                viewHolder = new HeaderViewHolder(headerLayoutView);
            }
            break;
            // Transaction item.
            case Constants.TYPE_ITEM: {
                View itemViewLayout =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_history_transaction_wallet, parent, false);
                viewHolder = new ItemViewHolder(itemViewLayout);
            }
            break;

            default:
                throw new RuntimeException("No match for " + viewType + ".");

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Fetched for the header position too, where the element is simply not used.
        final HistoryTransactionModel transactionModel = getItem(position);
        if (viewHolder instanceof HeaderViewHolder) {
            setHeaderView((HeaderViewHolder) viewHolder);
        } else if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            setItemView(holder, transactionModel);
            // A fresh listener is set on every bind, replacing the one a recycled view carried, so
            // the captured transactionModel always belongs to the row now shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pending transactions open a browser page for their hash through ACTION_VIEW
                    // instead of the details screen. YSIGN and ETHEREUM both use the Ethereum
                    // explorer and BITCOIN the Bitcoin one. Any other id, such as EOS_ID, matches
                    // no case, so the tap does nothing.
                    if (transactionModel.isPending()) {
                        switch (walletCurrency.getId()) {
                            case Constants.YSIGN_ID:
                                Intent transactionInTokenIntent =
                                        new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://etherscan.io/tx/" + transactionModel.getHash()));
                                context.startActivity(transactionInTokenIntent);
                                break;
                            case Constants.ETHEREUM_ID:
                                Intent transactionInETHIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://etherscan.io/tx/" + transactionModel.getHash()));
                                context.startActivity(transactionInETHIntent);
                                break;
                            case Constants.BITCOIN_ID:
                                Intent transactionInBTCIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://www.blockchain.com/btc/tx/" + transactionModel.getHash()));
                                context.startActivity(transactionInBTCIntent);
                                break;
                        }
                    } else {
                        // The extra keys currency, feeCurrency and transaction are what
                        // WalletTransactionDetailsActivity receives.
                        Intent walletTransactionsDetailsIntent = new Intent(context, WalletTransactionDetailsActivity.class);
                        walletTransactionsDetailsIntent.putExtra("currency", walletCurrency);
                        if (walletCurrency.getId() == Constants.YSIGN_ID) {
                            walletTransactionsDetailsIntent.putExtra("feeCurrency", walletCurrencyFee);
                        }
                        walletTransactionsDetailsIntent.putExtra("transaction", transactionModel);
                        context.startActivity(walletTransactionsDetailsIntent);
                    }
                }
            });

        }
    }

    /**
     * Throws IndexOutOfBoundsException outside the list's range. RecyclerView only asks for
     * positions below getItemCount.
     */
    private HistoryTransactionModel getItem(int position) {
        return transactionItemsList.get(position);
    }

    @Override
    public int getItemCount() {
        // Includes the header slot: a list of 5 shows the header plus 4 rows (elements 1 to 4). An
        // empty list shows nothing, not even the header.
        return transactionItemsList.size();
    }

    private void setHeaderView(final HeaderViewHolder holder) {

        if (walletCurrency != null) {

            // For YSIGN the fiat balance is removed from the layout (GONE), while price and change
            // keep their space but are hidden (INVISIBLE). They are still filled below, just not
            // seen, and nothing here makes them visible again.
            if (walletCurrency.getId() == Constants.YSIGN_ID) {
                holder.currency_balance_us.setVisibility(View.GONE);
                holder.currency_value.setVisibility(View.INVISIBLE);
                holder.currency_value_change.setVisibility(View.INVISIBLE);
            }

            holder.currency_name.setText(walletCurrency.getName() + " (" + walletCurrency.getCode() + ")");
            holder.currency_balance.setText(AndroidUtils.trimAndRoundDecimalForWallet(walletCurrency.getCurrency_balance_crypto()) +
                    " " + walletCurrency.getCode());
            // Fiat balance is the price times the crypto balance divided by the rate. For example,
            // 2000 × 0.5 / 1.25 = 800, which shows as "(800.00" plus the showing currency plus
            // ")". Locale.ROOT keeps a dot as the decimal separator.
            holder.currency_balance_us.setText("(" + String.format(Locale.ROOT, "%.2f", (walletCurrency.getValue_in_us_dollars() *
                    walletCurrency.getCurrency_balance_crypto() / walletCurrency.getRateUsdEu())) +
                    walletCurrency.getShowingCurrency() + ")");
            // Price per coin uses the same rate, e.g. 2000 / 1.25 gives 1600.00 followed by the
            // showing currency.
            holder.currency_value.setText(String.format(Locale.ROOT, "%.2f", (walletCurrency.getValue_in_us_dollars() / walletCurrency.getRateUsdEu()))
                    + walletCurrency.getShowingCurrency());
            String valueChangeIcon;
            String valueChangeSign;
            // Only a negative change is red and unsigned; zero counts as a rise and gets green
            // with "+".
            if (walletCurrency.getValue_cnange_in_24_h() < 0) {
                holder.currency_value_change.setTextColor(context.getResources().getColor(R.color.red));
                valueChangeIcon = "%\u25be";
                valueChangeSign = "";
            } else {
                holder.currency_value_change.setTextColor(context.getResources().getColor(R.color.green));
                valueChangeIcon = "%\u25b4";
                valueChangeSign = "+";
            }
            // A change of -3.456 prints as "-3.46" with the negative suffix, and 2 prints as
            // "+2.00" with the positive suffix. The minus comes from the format itself.
            holder.currency_value_change.setText(valueChangeSign
                    + String.format(Locale.ROOT, "%.2f", walletCurrency.getValue_cnange_in_24_h()) + valueChangeIcon);
            // EOS_ID sets only the icon, so walletAddress keeps whatever it held before. Any id
            // outside these four cases changes neither the icon nor the address.
            switch (walletCurrency.getId()) {
                case Constants.YSIGN_ID:
                    holder.currency_symbol.setImageResource(R.drawable.ic_ysign);
                    walletAddress = dataBaseYsignHelper.getETHWalletAddressFromTableWallet();
                    break;
                case Constants.ETHEREUM_ID:
                    //ETH
                    holder.currency_symbol.setImageResource(R.drawable.ic_ethereum);
                    walletAddress = dataBaseYsignHelper.getETHWalletAddressFromTableWallet();
                    break;
                case Constants.BITCOIN_ID:
                    //BTC
                    holder.currency_symbol.setImageResource(R.drawable.ic_bitcoin);
                    walletAddress = dataBaseYsignHelper.getBTCWalletAddressFromTableWallet();
                    break;
                case Constants.EOS_ID:
                    holder.currency_symbol.setImageResource(R.drawable.ic_eos);
                    break;
            }
            holder.my_wallet_addres.setText(walletAddress);
            // An encoding failure is only printed. qr_code then keeps the image it had before.
            try {
                holder.qr_code.setImageBitmap(AndroidUtils.generateQRCodeBitmapFromText(walletAddress));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        } else {
            // Without a currency the user sees a server error and the host is finished. The cast
            // requires the context to be a WalletReceiveActivity.
            AndroidUtils.informUser(context, R.string.server_error);
            ((WalletReceiveActivity) context).finish();
        }

        // Attached even on the null path, outside the currency check. A tap on the right-hand
        // drawable of the address copies the shown text.
        holder.my_wallet_addres.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
                // drawable.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The hit zone is the rightmost strip as wide as that drawable. For example, a
                    // 600 px wide view with a 48 px icon copies when the finger lifts at x ≥ 552.
                    if (event.getX() >= (holder.my_wallet_addres.getWidth() -
                            holder.my_wallet_addres.getCompoundDrawables()[DRAWABLE_RIGHT]
                                    .getBounds().width())) {
                        copyToClipboard(holder.my_wallet_addres.getText().toString());
                        // Returning true consumes the release. Returning false elsewhere leaves
                        // normal touch handling, such as text selection, untouched.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Direction for YSIGN and ETHEREUM comes from comparing the sender with walletAddress, while
     * BITCOIN uses the model's category. An id matching no case leaves name, value and icon as the
     * recycled view had them.
     */
    private void setItemView(ItemViewHolder holder, final HistoryTransactionModel transactionModel) {

        //Set transaction date.
        holder.transaction_date.setText(AndroidUtils.getChatDateTimeStringMillisec
                (context, transactionModel.getTimeStamp()));
        //Set transaction hash.
        holder.transaction_hash.setText(transactionModel.getHash());
        // A recycled holder may have shown a pending or failed row: its name colour and error
        // icon start reset.
        holder.transaction_name.setTextColor(context.getResources().getColor(R.color.black));
        holder.transaction_error.setVisibility(View.INVISIBLE);

        // Set right transaction status.
        switch (walletCurrency.getId()) {
            case Constants.YSIGN_ID:
                // The sender is compared with the header's address ignoring case, so mixed-case
                // and lowercase spellings of one address count as the same. Anything else counts
                // as incoming.
                if (transactionModel.getFrom().toLowerCase().equals(walletAddress.toLowerCase())) {
                    // Transaction is 'out'.
                    if (transactionModel.isPending()) {
                        // Pending transaction.
                        holder.transaction_name.setText(context.getString(R.string.pending) + " " + context.getString(R.string.send) + context.getString(R.string.wallet_send_text14));
                        holder.transaction_name.setTextColor(context.getResources().getColor(R.color.orange));
                        // Pending values are printed as stored, while confirmed ones go through
                        // weiToEth.
                        holder.transaction_status_value.setText("-" + transactionModel.getValue() + " " + walletCurrency.getCode());
                        holder.transaction_symbol.setImageResource(R.drawable.ic_pending_transaction);
                    } else {
                        // Confirmed transaction.
                        holder.transaction_name.setText(context.getString(R.string.send) + context.getString(R.string.wallet_send_text14));
                        holder.transaction_status_value.setText("-" + weiToEth(transactionModel.getValue()) + " " + walletCurrency.getCode());
                        holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_contract);
                    }
                } else {
                    // Transaction is 'in'.
                    holder.transaction_name.setText(context.getString(R.string.receive) + context.getString(R.string.wallet_send_text14));
                    holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_contract);
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.turquoise));
                    holder.transaction_status_value.setText("+" + weiToEth(transactionModel.getValue()) + " " + walletCurrency.getCode());
                }
                break;
            case Constants.ETHEREUM_ID:
                // This uses the same case-insensitive sender check as YSIGN. Here the input data
                // also splits plain transfers from contract calls.
                if (transactionModel.getFrom().toLowerCase().equals(walletAddress.toLowerCase())) {
                    // Transaction is 'out'.

                    // If pending.
                    if (transactionModel.isPending()) {
                        // Pending transactions.
                        // Default transaction.
                        if (transactionModel.getInput().toLowerCase().equals("0x")) {
                            // An input of "0x" means the transaction carries no call data, so it
                            // is treated as a plain transfer. Any other input adds the
                            // wallet_send_text14 suffix and, once confirmed, the contract icon.
                            holder.transaction_name.setText(context.getString(R.string.pending) + " " + context.getString(R.string.sent));
                        } else {
                            // Other contract.
                            holder.transaction_name.setText(context.getString(R.string.pending) + " " + context.getString(R.string.sent) + context.getString(R.string.wallet_send_text14));
                        }

                        holder.transaction_name.setTextColor(context.getResources().getColor(R.color.orange));
                        // A pending value is not converted from wei, unlike the confirmed branches
                        // below.
                        holder.transaction_status_value.setText("-" + transactionModel.getValue() + " " + walletCurrency.getCode());
                        holder.transaction_symbol.setImageResource(R.drawable.ic_pending_transaction);
                    } else {
                        // Confirmed transactions.
                        // Default transaction.
                        if (transactionModel.getInput().toLowerCase().equals("0x")) {
                            holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_out);
                            holder.transaction_name.setText(context.getString(R.string.sent));
                            holder.transaction_status_value.setText("-" + weiToEth(transactionModel.getValue()) + " " + walletCurrency.getCode());
                        } else {
                            // Other contract.
                            holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_contract);
                            holder.transaction_name.setText(context.getString(R.string.sent) + context.getString(R.string.wallet_send_text14));
                            holder.transaction_status_value.setText("-" + weiToEth(transactionModel.getValue()) + " " + walletCurrency.getCode());
                        }
                    }
                    // Set once after both branches, so every outgoing ETH row ends in dark gray.
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    // Transaction is 'in'.
                    if (transactionModel.getInput().toLowerCase().equals("0x")) {
                        holder.transaction_name.setText(context.getString(R.string.received));
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_in);
                    } else {
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_contract);
                        holder.transaction_name.setText(context.getString(R.string.received) + context.getString(R.string.wallet_send_text15));
                    }
                    // Incoming ETH rows are always turquoise with a "+" and a converted value.
                    // Contract calls get the wallet_send_text15 suffix instead.
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.turquoise));
                    holder.transaction_status_value.setText("+" + weiToEth(transactionModel.getValue()) + " " + walletCurrency.getCode());
                }

                // The error flag is read only for confirmed rows. It is compared as a string, so
                // only "1" shows the icon, and pending rows keep the INVISIBLE set at the top.
                if (!transactionModel.isPending()) {
                    // Set error icon if there is any.
                    if (transactionModel.getIsError().equals("1")) {
                        holder.transaction_error.setVisibility(View.VISIBLE);
                    } else {
                        holder.transaction_error.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            // Bitcoin direction comes from the category compared ignoring case. A category other
            // than sent or received sets no name, icon or value.
            case Constants.BITCOIN_ID:
                // Transaction is 'out'.
                // Set transaction name.
                if (transactionModel.getCategory().toLowerCase().equals("sent")) {
                    if (!transactionModel.isPending()) {
                        holder.transaction_name.setText(context.getString(R.string.sent));
                        //Set transaction symbol.
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_out);
                    } else {
                        holder.transaction_name.setText(context.getString(R.string.pending) + " " + context.getString(R.string.sent));
                        holder.transaction_name.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.transaction_symbol.setImageResource(R.drawable.ic_pending_transaction);
                    }
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    // Bitcoin amounts are printed as stored, with no unit conversion, for pending
                    // and confirmed rows alike.
                    holder.transaction_status_value.setText("-" + transactionModel.getValue() + " " + walletCurrency.getCode());
                    // Transaction is 'in'.
                } else if (transactionModel.getCategory().toLowerCase().equals("received")) {
                    // Set transaction name.
                    if (!transactionModel.isPending()) {
                        holder.transaction_name.setText(context.getString(R.string.received));
                        //Set transaction symbol.
                        holder.transaction_symbol.setImageResource(R.drawable.ic_transaction_in);
                    } else {
                        holder.transaction_name.setText(context.getString(R.string.pending) + " " + context.getString(R.string.received));
                        holder.transaction_name.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.transaction_symbol.setImageResource(R.drawable.ic_pending_transaction);
                    }
                    holder.transaction_status_value.setTextColor(context.getResources().getColor(R.color.turquoise));
                    holder.transaction_status_value.setText("+" + transactionModel.getValue() + " " + walletCurrency.getCode());
                }

                //Hide error icon.
                holder.transaction_error.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Divides a wei string by 10^18 and drops trailing zeros. For example, "1500000000000000000"
     * becomes "1.5" and "1000000000000000000" becomes "1". toPlainString avoids exponent notation.
     */
    private String weiToEth(String transactionValue) {
        return Convert.fromWei(transactionValue, Convert.Unit.ETHER).stripTrailingZeros().toPlainString();
    }

    /**
     * Puts the address on the system clipboard under the R.string.address label, then confirms
     * with a short toast.
     */
    private void copyToClipboard(String copyAddress) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.address), copyAddress);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.wallet_receive_text3),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * ButterKnife fills these fields in the constructor. Every id must exist in
     * header_wallet_receive, or binding throws.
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

        private HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound the same way from item_history_transaction_wallet. A missing id or wrong view class
     * makes binding throw.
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

        private ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Only position 0 is the header, and every later position is a transaction row.
        if (position == 0) {
            viewType = Constants.TYPE_HEADER;
        } else {
            viewType = Constants.TYPE_ITEM;
        }
        return viewType;
    }
}
