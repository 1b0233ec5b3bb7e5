/*
 * Fills the same PIN dialog binding fields as DialogWalletPinBindingImpl, with the same id table
 * and slot order, so callers see identical fields whichever class is built. mapBindings gathers
 * the views, and the private constructor reorders them into the base constructor's parameters.
 * mDirtyFlags, guarded by this object's lock, is the only state: invalidateAll raises it,
 * executeBindings clears it and hasPendingBindings reads it. No variables are bound, so no view
 * content is written here.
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
import com.talneRo.utils.OtpEditText;

public class DialogWalletPinBindingLargeImpl extends DialogWalletPinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids and slots match DialogWalletPinBindingImpl entry for entry; changing one table
        // without the other would make the two classes fill different fields.
        sViewsWithIds.put(R.id.pin_text, 1);
        sViewsWithIds.put(R.id.pin, 2);
        sViewsWithIds.put(R.id.confirm_pin_ly, 3);
        sViewsWithIds.put(R.id.confirm_pin, 4);
        sViewsWithIds.put(R.id.forgot_pin_btn, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
        sViewsWithIds.put(R.id.save_btn, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit set at first; the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogWalletPinBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers the root in slot 0 plus slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogWalletPinBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: confirm_pin (slot 4) fills the second parameter
        // and confirm_pin_ly (slot 3) the third.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (OtpEditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (OtpEditText) bindings[2]
            , (TextView) bindings[1]
            , (Button) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be looked up later from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock, so the monitor is free when the rebind is scheduled.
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
        // No field is observed (count 0 was passed to the base), so false is returned for every
        // id.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every call reports true, although no variable is kept.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
