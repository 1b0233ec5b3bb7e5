/*
 * Maps the chat layout's view tree onto typed fields. The static id-to-slot table guides
 * mapBindings while it walks the root into an array of 18 entries. The private constructor casts
 * each entry to its widget type and hands them to the superclass in its parameter order. A dirty
 * flag under the instance lock marks a pending rebind. Rebinding only resets that flag, since no
 * variables or observables exist.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityChatBindingLargeImpl extends ActivityChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put assigns a view id to the array index it will occupy. Index 0 is never assigned
        // here because it holds the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.username, 4);
        sViewsWithIds.put(R.id.call, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.empty_chat, 7);
        sViewsWithIds.put(R.id.blocked_info, 8);
        sViewsWithIds.put(R.id.reply_ly, 9);
        sViewsWithIds.put(R.id.reply_username, 10);
        sViewsWithIds.put(R.id.reply_text, 11);
        sViewsWithIds.put(R.id.close_reply, 12);
        sViewsWithIds.put(R.id.input_ly, 13);
        sViewsWithIds.put(R.id.attach, 14);
        sViewsWithIds.put(R.id.send_crypto, 15);
        sViewsWithIds.put(R.id.message_text, 16);
        sViewsWithIds.put(R.id.send_btn, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All ones at construction; it drops to 1 in invalidateAll and to 0 in executeBindings, and
     * hasPendingBindings only compares it against 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChatBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 17 need an array of 18, so adding an id at 18 would also require raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pair slots with parameters by position, not by index: the third argument is slot
        // 5, which the table gives to R.id.call.
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[12]
            , (TextView) bindings[7]
            , (CircleImageView) bindings[2]
            , (LinearLayout) bindings[13]
            , (EditText) bindings[16]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (ImageView) bindings[17]
            , (ImageView) bindings[15]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root, after mapBindings has read it, before setRootTag stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag in use. Setting it before requestRebind guarantees that
                // the scheduled pass sees pending work.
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
        // There are no observed local fields (0 is passed to super), so no field change ever asks
        // for a rebind.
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
            // Only resets the flag because there is nothing to evaluate; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
