/*
 * Connects ChangePasswordDialog to its inflated layout for ButterKnife. The constructor finds the
 * three password fields by id and assigns them to the dialog. It then attaches a debounced
 * listener to the save button that calls onOKButtonClicked. unbind clears the fields and the
 * listener, and allows only a single call.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ChangePasswordDialog_ViewBinding implements Unbinder {
    private ChangePasswordDialog target;

    /**
     * Keeps the save button so unbind can detach its listener.
     */
    private View view7f0901ff;

    @UiThread
    public ChangePasswordDialog_ViewBinding(final ChangePasswordDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not an EditText, naming the field
        // in the message.
        target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
        target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
        target.confirm_password = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirm_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onOKButtonClicked'");
        view7f0901ff = view;
        // Debouncing ignores fast repeat taps, so a double tap sends one change request.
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
        ChangePasswordDialog target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.old_password = null;
        target.new_password = null;
        target.confirm_password = null;

        view7f0901ff.setOnClickListener(null);
        view7f0901ff = null;
    }
}
