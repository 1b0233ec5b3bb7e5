/*
 * Builds the activity_wallet_send binding. mapBindings scans the inflated tree into a twenty-slot
 * array: a FrameLayout root at 0 and nineteen id-mapped views at 1 to 19, as listed in
 * sViewsWithIds. The private constructor casts each slot to its widget type and passes it in
 * ActivityWalletSendBinding's parameter order, which differs from slot order. No variables or
 * observed fields exist, so invalidateAll only sets one dirty bit and requests a rebind, and
 * executeBindings only clears it.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneRo.R;

public class ActivityWalletSendBindingImpl extends ActivityWalletSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number must match the index the constructor reads; for example
        // R.id.amount_crypto is 12 and R.id.to_wallet_addres is 9.
        sViewsWithIds.put(R.id.swipe_container, 1);
        sViewsWithIds.put(R.id.currency_symbol, 2);
        sViewsWithIds.put(R.id.currency_name, 3);
        sViewsWithIds.put(R.id.currency_balance, 4);
        sViewsWithIds.put(R.id.currency_balance_us, 5);
        sViewsWithIds.put(R.id.currency_value, 6);
        sViewsWithIds.put(R.id.currency_value_change, 7);
        sViewsWithIds.put(R.id.my_wallet_addres, 8);
        sViewsWithIds.put(R.id.to_wallet_addres, 9);
        sViewsWithIds.put(R.id.paste, 10);
        sViewsWithIds.put(R.id.qr_code, 11);
        sViewsWithIds.put(R.id.amount_crypto, 12);
        sViewsWithIds.put(R.id.amount_symbol, 13);
        sViewsWithIds.put(R.id.amount_fiat, 14);
        sViewsWithIds.put(R.id.max_total_crypto, 15);
        sViewsWithIds.put(R.id.max_total_symbol, 16);
        sViewsWithIds.put(R.id.max_total_fiat, 17);
        sViewsWithIds.put(R.id.send_btn, 18);
        sViewsWithIds.put(R.id.recycler_view, 19);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts as all ones, so the binding reports pending work immediately.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWalletSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 20: the root slot plus nineteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityWalletSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows base parameter order: bindings[12] (amount_crypto) is first and bindings[9]
        // (to_wallet_addres) is last. A layout view whose type differs from its cast fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (EditText) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (Button) bindings[10]
            , (ImageView) bindings[11]
            , (RecyclerView) bindings[19]
            , (Button) bindings[18]
            , (SwipeRefreshLayout) bindings[1]
            , (EditText) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's inflation tag now that mboundView0 refers to it.
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be retrieved from that view.
        setRootTag(root);
        // Schedules the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because nothing finer needs tracking.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock to avoid holding this monitor while scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has reset the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, since the base was given a field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set and the value is dropped, because the layout declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole rebind is this reset; no view content is written.
            mDirtyFlags = 0;
        }
    }
}
