/*
 * Finds the ten identified views of the transaction-confirmation dialog under its root
 * LinearLayout and hands them to the superclass. The static table gives each view id a slot, and
 * mapBindings fills an eleven-slot array from it. The constructor then picks slots in the order
 * the superclass parameters expect. No variables are bound, so the only state is a dirty-flag word
 * that invalidateAll sets to one bit and executeBindings clears.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public class DialogConfirmTransactionBindingImpl extends DialogConfirmTransactionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the table order, from 1 for my_wallet_addres to 10 for confirm_btn; slot 0
        // is the root, hence the count of 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_wallet_addres, 1);
        sViewsWithIds.put(R.id.to_wallet_addres, 2);
        sViewsWithIds.put(R.id.amount_crypto, 3);
        sViewsWithIds.put(R.id.amount_symbol, 4);
        sViewsWithIds.put(R.id.amount_fiat, 5);
        sViewsWithIds.put(R.id.max_total_crypto, 6);
        sViewsWithIds.put(R.id.max_total_symbol, 7);
        sViewsWithIds.put(R.id.max_total_fiat, 8);
        sViewsWithIds.put(R.id.cancel_btn, 9);
        sViewsWithIds.put(R.id.confirm_btn, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogConfirmTransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogConfirmTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordering happens here: amountCrypto is the first parameter but reads slot 3,
        // amountFiat reads slot 5 and amountSymbol reads slot 4. Adding a view needs a table
        // entry, a larger slot count and a parameter in the right position.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Slot 0 is the root, and the cast requires the layout root to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the superclass rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
