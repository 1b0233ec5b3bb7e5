/*
 * Fills the receive header binding from an inflated layout and tracks whether a rebind is pending.
 * The id table drives mapBindings, and the private constructor casts each of the eight slots into
 * a base field. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a
 * lock on this object. No variables or observed fields are bound, so a rebind writes no view and
 * only clears the flag.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public class HeaderWalletReceiveBindingImpl extends HeaderWalletReceiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 8 in this order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currency_symbol, 1);
        sViewsWithIds.put(R.id.currency_name, 2);
        sViewsWithIds.put(R.id.currency_balance, 3);
        sViewsWithIds.put(R.id.currency_balance_us, 4);
        sViewsWithIds.put(R.id.currency_value, 5);
        sViewsWithIds.put(R.id.currency_value_change, 6);
        sViewsWithIds.put(R.id.my_wallet_addres, 7);
        sViewsWithIds.put(R.id.qr_code, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit set at first; invalidateAll in the constructor leaves 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeaderWalletReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is eight mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HeaderWalletReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to the base constructor: currency_balance (slot 3) first, currency_symbol
        // (slot 1) fourth, qr_code (slot 8) last.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released.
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
        // No field is observed, since the base class received a count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // True for any id; no value is kept.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind here.
            mDirtyFlags = 0;
        }
    }
}
