/*
 * Implements the transaction-details binding by locating its views once. The constructor has
 * mapBindings fill a 24-slot array using sViewsWithIds, passes slots 1 to 23 to the parent
 * constructor in that constructor's parameter order, and keeps the ScrollView root from slot 0. No
 * variables or observed fields exist, so after construction the only state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public class ActivityWalletTransactionDetailsBindingImpl extends ActivityWalletTransactionDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slots run 1 to 23 with 0
        // left for the root, giving the length 24 used below.
        sViewsWithIds.put(R.id.currency_symbol, 1);
        sViewsWithIds.put(R.id.currency_name, 2);
        sViewsWithIds.put(R.id.transaction_symbol, 3);
        sViewsWithIds.put(R.id.value, 4);
        sViewsWithIds.put(R.id.value_in_fiat, 5);
        sViewsWithIds.put(R.id.transaction_error, 6);
        sViewsWithIds.put(R.id.transaction_hash, 7);
        sViewsWithIds.put(R.id.from_wallet_addres, 8);
        sViewsWithIds.put(R.id.to_wallet_addres, 9);
        sViewsWithIds.put(R.id.date, 10);
        sViewsWithIds.put(R.id.confirmations, 11);
        sViewsWithIds.put(R.id.block_number, 12);
        sViewsWithIds.put(R.id.more_details_btn, 13);
        sViewsWithIds.put(R.id.more_details_ly, 14);
        sViewsWithIds.put(R.id.more_details_eth_ly, 15);
        sViewsWithIds.put(R.id.nonce, 16);
        sViewsWithIds.put(R.id.gas_limit, 17);
        sViewsWithIds.put(R.id.gas_used, 18);
        sViewsWithIds.put(R.id.transaction_index, 19);
        sViewsWithIds.put(R.id.gas_price, 20);
        sViewsWithIds.put(R.id.transaction_fee, 21);
        sViewsWithIds.put(R.id.input_data_ly, 22);
        sViewsWithIds.put(R.id.input_data, 23);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWalletTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the private constructor runs, because that constructor's
        // super call reads views out of the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityWalletTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order. For example, slot 12
        // (R.id.block_number) comes first because blockNumber is the parent's first view
        // parameter, and slot 1 (currency_symbol) is fourth, matching currencySymbol.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            , (TextView) bindings[7]
            , (TextView) bindings[19]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the marker tag on the root, after which setRootTag records this binding on root
        // so later bind calls can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored, and every variableId, known or not,
        // yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the flags under the
            // same lock used to set them.
            mDirtyFlags = 0;
        }
    }
}
