/*
 * Maps the views of dialog_privatekey_to_create_wallet into DialogPrivatekeyToCreateWalletBinding.
 * mapBindings fills a six-slot array using the static id table, with the root LinearLayout in slot
 * 0. The private constructor casts each slot and passes the views to the base class in that
 * class's parameter order. The binding has no variables or expressions, so invalidation and
 * execution only set and clear a single dirty bit.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public class DialogPrivatekeyToCreateWalletBindingImpl extends DialogPrivatekeyToCreateWalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five ids occupy slots 1 to 5, for example title at 1 and cancel_btn at 5, so the array
        // size given to mapBindings is 6.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.private_key, 2);
        sViewsWithIds.put(R.id.generate_wallet_btn, 3);
        sViewsWithIds.put(R.id.create_new_wallet_btn, 4);
        sViewsWithIds.put(R.id.cancel_btn, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // every flag set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogPrivatekeyToCreateWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPrivatekeyToCreateWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not the slot numbers. Slot 5 (cancel_btn)
        // becomes cancelBtn and slot 1 (title) becomes title. Swapping the slots of two Buttons
        // would still pass the casts.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag records this binding on the root so
        // that a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the flags from all ones to 0x1 and requests the first pass, so hasPendingBindings
        // is true right after construction.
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
        // Nothing is observed, so it always reports that no rebind is needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and reports success without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is clearing the pending bit, since no view property depends on data.
            mDirtyFlags = 0;
        }
    }
}
