/*
 * Wires ApplicationPasswordDialog to its inflated layout for ButterKnife. The constructor looks up
 * both text views and assigns them to the dialog's fields. It also attaches a debounced click
 * listener to the save button that calls onOKButtonClicked. unbind reverses all of this once.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ApplicationPasswordDialog_ViewBinding implements Unbinder {
    private ApplicationPasswordDialog target;

    /**
     * Keeps the save button so unbind can remove its listener.
     */
    private View view7f0901ff;

    @UiThread
    public ApplicationPasswordDialog_ViewBinding(final ApplicationPasswordDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that message.
        target.edit_app_password = Utils.findRequiredViewAsType(source, R.id.edit_app_password, "field 'edit_app_password'", EditText.class);
        target.old_app_password = Utils.findRequiredViewAsType(source, R.id.old_app_password, "field 'old_app_password'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onOKButtonClicked'");
        view7f0901ff = view;
        // The debouncing listener ignores repeat clicks that come before it re-enables, so a fast
        // double tap saves once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOKButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicationPasswordDialog target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_app_password = null;
        target.old_app_password = null;

        view7f0901ff.setOnClickListener(null);
        view7f0901ff = null;
    }
}
