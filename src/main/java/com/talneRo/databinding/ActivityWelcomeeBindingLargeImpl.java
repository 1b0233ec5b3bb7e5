/*
 * Binds the same activity_welcomee views as ActivityWelcomeeBindingImpl, with an identical
 * id-to-slot table, argument order and dirty-flag handling. Because the two constructors feed the
 * same parent, an edit to either id table or slot list has to match the other to keep both
 * consistent with ActivityWelcomeeBinding's parameters. The root in slot 0 is a LinearLayout here
 * as well.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.talneRo.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ActivityWelcomeeBindingLargeImpl extends ActivityWelcomeeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_view_pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.sign_up_button, 3);
        sViewsWithIds.put(R.id.log_in_button, 4);
        sViewsWithIds.put(R.id.import_button, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWelcomeeBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeeBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes each slot in ActivityWelcomeeBinding's parameter order. A slot holding a view of
        // another type fails its cast with ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ScrollingPagerIndicator) bindings[2]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (ViewPager) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets one dirty bit and requests a rebind, so a pending-bindings check right after
        // construction returns true.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // This layout binds no expressions, so executing bindings only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
