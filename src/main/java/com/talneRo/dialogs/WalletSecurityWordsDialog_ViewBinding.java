/*
 * Connects WalletSecurityWordsDialog to its inflated layout. The constructor looks up each view by
 * id, stores it in the dialog's fields, and attaches debounced click listeners that call
 * onOKButtonClicked and onCancelButtonClicked. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once per binder.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class WalletSecurityWordsDialog_ViewBinding implements Unbinder {
    private WalletSecurityWordsDialog target;

    /**
     * view7f0901b0 holds the OK button and view7f090084 the cancel button; they are kept so unbind
     * can detach their listeners.
     */
    private View view7f0901b0;
    private View view7f090084;

    @UiThread
    public WalletSecurityWordsDialog_ViewBinding(final WalletSecurityWordsDialog target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws here, with the quoted field name in the message.
        target.security_words = Utils.findRequiredViewAsType(source, R.id.security_words, "field 'security_words'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onOKButtonClicked'");
        target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", Button.class);
        view7f0901b0 = view;
        // A debouncing listener drops a click that arrives too soon after one already handled, so
        // a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOKButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'onCancelButtonClicked'");
        target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelButtonClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletSecurityWordsDialog target = this.target;
        // target is cleared first, so a second unbind throws instead of touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.security_words = null;
        target.ok_btn = null;
        target.cancel_btn = null;
        target.title = null;

        view7f0901b0.setOnClickListener(null);
        view7f0901b0 = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
    }
}
