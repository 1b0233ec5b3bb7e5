/*
 * Fills DialogSendCryptoInChatBinding from an inflated dialog_send_crypto_in_chat tree.
 * mapBindings places each listed view id in its slot of an eleven-entry array, with the root
 * LinearLayout in slot 0. The private constructor then casts each slot and hands the views to the
 * base class in its alphabetical parameter order. Nothing is bound from data, so the dirty flag
 * only marks a requested rebind, and executeBindings clears it.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public class DialogSendCryptoInChatBindingImpl extends DialogSendCryptoInChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The rows come in pairs with consecutive slots: ysn 1 and ysn_sign 2, eth 3 and 4, btc 5
        // and 6. Then come selected 7, balance 8, amount 9 and send_btn 10, so 10 ids plus the
        // root slot give 11.
        sViewsWithIds.put(R.id.ysn, 1);
        sViewsWithIds.put(R.id.ysn_sign, 2);
        sViewsWithIds.put(R.id.eth, 3);
        sViewsWithIds.put(R.id.eth_sign, 4);
        sViewsWithIds.put(R.id.btc, 5);
        sViewsWithIds.put(R.id.btc_sign, 6);
        sViewsWithIds.put(R.id.selected, 7);
        sViewsWithIds.put(R.id.balance, 8);
        sViewsWithIds.put(R.id.amount, 9);
        sViewsWithIds.put(R.id.send_btn, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // every flag set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSendCryptoInChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogSendCryptoInChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to parameters, for example 9 to amount, 5 to btc and 1 to ysn. The three
        // LinearLayout slots (5, 3, 1) and the three ImageView slots (6, 4, 2) could be exchanged
        // without a cast error, which would silently mismatch rows and their images.
        super(bindingComponent, root, 0
            , (EditText) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
            , (Button) bindings[10]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, the root's tag is cleared, and setRootTag stores this binding on root for
        // later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 from their all-ones start and schedules the first executeBindings.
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
            // True from construction until the first executeBindings, and again after every
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe and nothing to mark dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and reports true while keeping nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag to 0. No view property is written, because the layout binding has no
            // expressions.
            mDirtyFlags = 0;
        }
    }
}
