/*
 * Builds the activity_call binding by scanning an inflated tree once. The static sViewsWithIds
 * table maps 23 view ids to slots 1 to 23, mapBindings fills a 24-slot array, and the private
 * constructor casts each slot to the type the superclass expects. With no variables or observable
 * fields, the dirty flag only records that a first pass is pending, and executeBindings clears it
 * without touching any view.
 */
package com.talneRo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

public class ActivityCallBindingImpl extends ActivityCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is absent from the table because it holds the root FrameLayout. For example,
        // R.id.accept_call maps to 23, the last index of the 24-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_holder, 1);
        sViewsWithIds.put(R.id.remote_gl_surface_view, 2);
        sViewsWithIds.put(R.id.local_gl_surface_view, 3);
        sViewsWithIds.put(R.id.default_view_holder, 4);
        sViewsWithIds.put(R.id.big_img, 5);
        sViewsWithIds.put(R.id.pulse1, 6);
        sViewsWithIds.put(R.id.pulse2, 7);
        sViewsWithIds.put(R.id.pulse3, 8);
        sViewsWithIds.put(R.id.pulse4, 9);
        sViewsWithIds.put(R.id.item_image, 10);
        sViewsWithIds.put(R.id.name, 11);
        sViewsWithIds.put(R.id.username, 12);
        sViewsWithIds.put(R.id.call_status, 13);
        sViewsWithIds.put(R.id.call_time, 14);
        sViewsWithIds.put(R.id.buttons_call_holder, 15);
        sViewsWithIds.put(R.id.video_call, 16);
        sViewsWithIds.put(R.id.microphone, 17);
        sViewsWithIds.put(R.id.speakers, 18);
        sViewsWithIds.put(R.id.rotate_camera, 19);
        sViewsWithIds.put(R.id.end_call, 20);
        sViewsWithIds.put(R.id.buttons_receive_call_holder, 21);
        sViewsWithIds.put(R.id.decline_call, 22);
        sViewsWithIds.put(R.id.accept_call, 23);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts as all ones so hasPendingBindings is true even before the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root slot plus the 23 table entries, so it must grow if the table gains an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: acceptCall comes from
        // slot 23 and bigImg from slot 5. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (Button) bindings[23]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (Button) bindings[22]
            , (FrameLayout) bindings[4]
            , (Button) bindings[20]
            , (CircleImageView) bindings[10]
            , (SurfaceViewRenderer) bindings[3]
            , (Button) bindings[17]
            , (TextView) bindings[11]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (SurfaceViewRenderer) bindings[2]
            , (Button) bindings[19]
            , (Button) bindings[18]
            , (TextView) bindings[12]
            , (Button) bindings[16]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings rather than running it; the flag set above keeps the binding
        // pending until then.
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
            // Reports any variableId as set while storing nothing, since no variable fields exist
            // to receive it.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. With no expressions to evaluate, views keep what the layout
            // or callers gave them.
            mDirtyFlags = 0;
        }
    }
}
