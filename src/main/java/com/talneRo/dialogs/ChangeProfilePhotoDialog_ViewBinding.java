/*
 * Connects ChangeProfilePhotoDialog to its inflated layout for ButterKnife. No fields are bound;
 * the class only attaches debounced click listeners. The change button calls onChangeButtonClicked
 * and the delete button calls onDeleteButtonClicked, and both buttons are kept so unbind can
 * detach their listeners.
 */
package com.talneRo.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ChangeProfilePhotoDialog_ViewBinding implements Unbinder {
    private ChangeProfilePhotoDialog target;

    private View view7f09008b;

    private View view7f0900cd;

    @UiThread
    public ChangeProfilePhotoDialog_ViewBinding(final ChangeProfilePhotoDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no change_btn, naming the method in the message.
        view = Utils.findRequiredView(source, R.id.change_btn, "method 'onChangeButtonClicked'");
        view7f09008b = view;
        // Debouncing ignores fast repeat taps, so one tap notifies once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onChangeButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onDeleteButtonClicked'");
        view7f0900cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeleteButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
    }
}
