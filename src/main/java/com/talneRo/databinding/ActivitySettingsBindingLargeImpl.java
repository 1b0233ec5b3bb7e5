/*
 * Binds the activity_settings layout with the same slot table and steps as
 * ActivitySettingsBindingImpl. mapBindings walks the root once into five slots, the private
 * constructor casts slots 1 to 4 into the inherited fields, and slot 0 is kept as the root
 * LinearLayout. mDirtyFlags, changed only under synchronized(this), is the single piece of state:
 * invalidateAll sets it, hasPendingBindings checks it and executeBindings clears it.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySettingsBindingLargeImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // item_image maps to 1, name to 2, user_id to 3 and settings_recycler_view to 4, leaving 0
        // for the root.
        sViewsWithIds.put(R.id.item_image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.user_id, 3);
        sViewsWithIds.put(R.id.settings_recycler_view, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit set at first; invalidateAll in the constructor makes it 0x1, and from then on it
     * is only 0x1 or 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingsBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 holds the root and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read as 1, 2, 4, 3 to match the superclass's alphabetical parameters. Slot
        // 4 is the RecyclerView and slot 3 the userId text.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind for the first frame.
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
            // True for any nonzero value; the read takes the same lock as the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, as the local field count passed to super is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Keeps no variable and answers true for any id and value.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views, so only the flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
