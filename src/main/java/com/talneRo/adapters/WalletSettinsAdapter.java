/*
 * Shows wallet setting rows in a RecyclerView, each with an icon, a name, a description and a copy
 * button. The constructor loads parallel name, description and icon arrays from resources and
 * builds the reference-currency list from the database's showing currency. It then overwrites some
 * descriptions with the saved security words and the ETH and BTC private keys. Row 0 shows the
 * selected currency and opens a popup list of currencies when tapped. Every other row toggles
 * masking of its description when tapped, and its copy button puts the description on the
 * clipboard.
 */
package com.talneRo.adapters;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneRo.R;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.ReferenceCourencyModel;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WalletSettinsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = WalletSettinsAdapter.class.getSimpleName();
    private Context context;
    private List<String> settingsItems;
    private List<String> settingsItemsDescriptions;
    private List<ReferenceCourencyModel> referenceCourencyList;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;
    private TypedArray iconArray;
    private String refCurrCode[];
    private String refCurrSymbol[];
    private PopupWindow popupWindow;
    private ReferenceCourencyAdapter referenceCourencyAdapter;

    public WalletSettinsAdapter(Context mContext, List<String> mSettingsItems) {
        this.settingsItems = mSettingsItems;
        this.context = mContext;
        dataBaseYSignHelper = new DataBaseYSignDatasHelper(mContext);
        iconArray = mContext.getResources().obtainTypedArray(R.array.wallet_settings_icons_array);
        // Arrays.asList gives a fixed-size list backed by the array: set works on it, but add or
        // remove would throw. The resource array needs at least four entries for the set calls
        // below.
        settingsItemsDescriptions = Arrays.asList(mContext.getResources().getStringArray(R.array.wallet_settings_description_array));

        // Must exist before populateCurrencyList runs below, which clears and refills it.
        referenceCourencyList = new ArrayList<>();

        refCurrCode = mContext.getResources().getStringArray(R.array.wallet_reference_courency_array);
        refCurrSymbol = mContext.getResources().getStringArray(R.array.wallet_reference_courency_symbol_array);

        populateCurrencyList();

        // Row 3's description is always replaced by the login data's random words, while rows 1
        // and 2 keep their resource text when the matching key from the database is empty.
        settingsItemsDescriptions.set(3, SharedPreferencesUtil.getLoginData(mContext).getWallet_random_words());

        String ethPrivateKey = dataBaseYSignHelper.getETHWalletPrivateKeyFromTableWallet();
        String btcPrivateKey = dataBaseYSignHelper.getBTCWalletPrivateKeyFromTableWallet();
        if (!ethPrivateKey.isEmpty()) settingsItemsDescriptions.set(1, ethPrivateKey);
        if (!btcPrivateKey.isEmpty()) settingsItemsDescriptions.set(2, btcPrivateKey);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // getItemViewType returns only TYPE_SETTINGS_ITEM_COPY, so this adapter's own rows never
        // reach the default branch.
        switch (viewType) {
            case Constants.TYPE_SETTINGS_ITEM_COPY:
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_settings_list, parent, false);
                viewHolder = new SettingsItemViewHolder(viewItem);
                break;
            default:
                throw new RuntimeException("No match for " + viewType + ".");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SettingsItemViewHolder) {
            final SettingsItemViewHolder itemHolder = (SettingsItemViewHolder) holder;

            // Row 0's name is a format template taking the currency code and then its symbol, and
            // the formatted result is parsed as HTML.
            if (position == 0) {
                String selCurrCode = "EUR";
                String selCurrSymbol = "\u20ac";

                // The loop keeps the last selected entry; when none is selected, as when the
                // database currency matches no code, it falls back to EUR and its symbol.
                for (int i = 0; i < referenceCourencyList.size(); i++) {
                    if (referenceCourencyList.get(i).isSelected()) {
                        selCurrCode = referenceCourencyList.get(i).getCode();
                        selCurrSymbol = referenceCourencyList.get(i).getSymbol();
                    }
                }
                String newName = String.format(settingsItems.get(position), selCurrCode, selCurrSymbol);
                itemHolder.itemName.setText(Html.fromHtml(newName));
            } else {
                itemHolder.itemName.setText(settingsItems.get(position));
                itemHolder.copy.setVisibility(View.VISIBLE);
            }

            itemHolder.itemDescription.setText(settingsItemsDescriptions.get(position));

            // The icon array is indexed by row position, and a missing entry yields -1 as the
            // resource id.
            itemHolder.itemImage.setImageResource(iconArray.getResourceId(position, -1));

            itemHolder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getText returns the underlying text, not its masked form, so the copy holds
                    // the full description even while it is shown as dots.
                    copyToClipboard(itemHolder.itemDescription.getText().toString().trim());
                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. A null transformation means the
                    // description is shown in clear, so a tap masks it and the next tap removes
                    // the mask.
                    if (position != 0) {
                        if (itemHolder.itemDescription.getTransformationMethod() == null)
                            itemHolder.itemDescription.setTransformationMethod(new PasswordTransformationMethod());
                        else
                            itemHolder.itemDescription.setTransformationMethod(null);
                    } else {
                        createCurrencyPopup(itemHolder.itemView);
                    }
                }
            });
        }
    }

    private String getItem(int position) {
        return settingsItems.get(position);
    }

    @Override
    public int getItemCount() {
        return settingsItems.size();
    }

    /**
     * The fields are package-private so the binding class can assign them, and ButterKnife.bind
     * uses that class to fill all four.
     */
    class SettingsItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.itemName)
        TextView itemName;
        @BindView(R.id.itemDescription)
        TextView itemDescription;
        @BindView(R.id.copy)
        ImageView copy;

        private SettingsItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createCurrencyPopup(View view) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the PopupWindow, not a view hierarchy, hosts this
        // layout.
        View popupLayout = inflater.inflate(R.layout.popup_reference_currency, null);

        RecyclerView recyclerView = popupLayout.findViewById(R.id.recycler_view);

        // The final true makes the popup focusable. The window is kept in a field so dismissPopup
        // can close it later.
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Shown below the tapped row, shifted 50 pixels up and centered horizontally.
        popupWindow.showAsDropDown(view, 0, -50, Gravity.CENTER_HORIZONTAL);

        // Any touch that reaches the popup's root layout closes it.
        popupLayout.setOnTouchListener((view1, motionEvent) -> {
            popupWindow.dismiss();
            return true;
        });
        setList(recyclerView, referenceCourencyAdapter);
    }

    private void setList(RecyclerView recyclerView, ReferenceCourencyAdapter currencyAdapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // A new currency adapter is built for each popup over the shared referenceCourencyList, so
        // it shows that list's current selection flags.
        ReferenceCourencyAdapter currencyRecyclerAdapter = new ReferenceCourencyAdapter(context, referenceCourencyList);
        recyclerView.setAdapter(currencyRecyclerAdapter);
    }

    /**
     * Rebuilds the currency list from the parallel code and symbol arrays, so the symbol array
     * must be at least as long as the code array. An entry is selected when its code equals the
     * database's showing currency, ignoring case and surrounding spaces; for example, " usd"
     * matches "USD". The database is queried once per entry.
     */
    public void populateCurrencyList() {
        referenceCourencyList.clear();
        for (int i = 0; i < refCurrCode.length; i++) {
            ReferenceCourencyModel model = new ReferenceCourencyModel();
            model.setCode(refCurrCode[i]);
            model.setSymbol(refCurrSymbol[i]);
            if (refCurrCode[i].toUpperCase().trim().equals(dataBaseYSignHelper.getShowingCurrencyFromTableWallet().toUpperCase().trim())) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }
            referenceCourencyList.add(model);
        }
    }

    /**
     * Needs a popup to have been created first, since popupWindow stays null until
     * createCurrencyPopup runs.
     */
    public void dismissPopup() {
        popupWindow.dismiss();
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("address", text);
        // The rows copy private keys and the security words, so the clip is marked sensitive
        // (ClipDescription.EXTRA_IS_SENSITIVE): the system then shows no preview of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PersistableBundle extras = new PersistableBundle();
            extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
            clip.getDescription().setExtras(extras);
        }
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.wallet_settings_text4), Toast.LENGTH_SHORT).show();
    }

    /**
     * Every row uses this one view type, which onCreateViewHolder maps to the settings row layout.
     */
    @Override
    public int getItemViewType(int position) {
        return Constants.TYPE_SETTINGS_ITEM_COPY;
    }
}
