/*
 * Looks up the dialog's views, stores them in its fields, and wires the generate and cancel
 * buttons to onOKButtonClicked and onCancelButtonClicked. The listeners are
 * DebouncingOnClickListener instances, which ignore rapid repeat clicks. The constructor runs
 * during ButterKnife.bind. unbind reverses the binding and works once; a second call throws.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class PrivateKeyGenerateWalletFileDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a repeated call.
     */
    private PrivateKeyGenerateWalletFileDialog target;

    /**
     * Kept only so unbind can remove the generate button's listener; the next field does the same
     * for the cancel button.
     */
    private View view2131296538;
    private View view2131296388;

    @UiThread
    public PrivateKeyGenerateWalletFileDialog_ViewBinding(final PrivateKeyGenerateWalletFileDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.private_key = Utils.findRequiredViewAsType(source, R.id.private_key, "field 'private_key'", EditText.class);
        target.create_new_wallet_btn = Utils.findRequiredViewAsType(source, R.id.create_new_wallet_btn, "field 'create_new_wallet_btn'", Button.class);
        // Each clickable view is looked up once, then stored both in the dialog's field and in the
        // field kept for unbind.
        view = Utils.findRequiredView(source, R.id.generate_wallet_btn, "field 'generate_wallet_btn' and method 'onOKButtonClicked'");
        target.generate_wallet_btn = Utils.castView(view, R.id.generate_wallet_btn, "field 'generate_wallet_btn'", Button.class);
        view2131296538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOKButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'onCancelButtonClicked'");
        target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelButtonClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    /**
     * Clears the dialog's view fields so the fragment no longer holds views, then detaches both
     * click listeners.
     */
    @Override
    public void unbind() {
        PrivateKeyGenerateWalletFileDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.private_key = null;
        target.create_new_wallet_btn = null;
        target.generate_wallet_btn = null;
        target.cancel_btn = null;
        target.title = null;

        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
    }
}
