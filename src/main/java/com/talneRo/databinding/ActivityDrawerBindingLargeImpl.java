/*
 * Fills the drawer binding from an inflated layout. An id-to-slot table drives mapBindings over
 * the root into an array of 10. The private constructor casts each slot to its widget type in
 * superclass parameter order. Slot 0 is the DrawerLayout root and lands directly in the inherited
 * drawerLayout field. A lock-guarded dirty flag is set by invalidateAll and cleared by
 * executeBindings, which has no expressions to run.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityDrawerBindingLargeImpl extends ActivityDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indexes start at 1 because index 0 holds the root. For example, logout at 9 is the
        // highest, so 10 slots are needed.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.item_image, 3);
        sViewsWithIds.put(R.id.key_digits, 4);
        sViewsWithIds.put(R.id.drawer_recycler_view, 5);
        sViewsWithIds.put(R.id.my_qr_code, 6);
        sViewsWithIds.put(R.id.scann_qr_code, 7);
        sViewsWithIds.put(R.id.settings, 8);
        sViewsWithIds.put(R.id.logout, 9);
    }
    // views
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDrawerBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDrawerBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (DrawerLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (CircleImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (Toolbar) bindings[1]
            );
        // Reads the drawerLayout field only after super has assigned it. Clearing the tag here and
        // then calling setRootTag leaves this binding attached to the root.
        this.drawerLayout.setTag(null);
        setRootTag(root);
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
                // Any nonzero flag, including the initial all-ones value, counts as pending.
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
            // Always reports success and keeps nothing, because this class declares no variable
            // fields.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
