/*
 * Connects a WalletGeneratedPrivateKeyCopyDialog to its inflated layout when ButterKnife.bind runs
 * in onCreateView. The constructor fills the key, title and both button fields from the layout,
 * throwing if an id is missing or has the wrong type, and gives OK and Cancel debouncing click
 * listeners that call onOKButtonClicked and onCancelButtonClicked. unbind may run once: it clears
 * the four fields and removes both listeners, and a second call throws.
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

public class WalletGeneratedPrivateKeyCopyDialog_ViewBinding implements Unbinder {
    private WalletGeneratedPrivateKeyCopyDialog target;

    private View view2131296688;

    private View view2131296388;

    @UiThread
    public WalletGeneratedPrivateKeyCopyDialog_ViewBinding(WalletGeneratedPrivateKeyCopyDialog target, View source) {
        this.target = target;

        View view;
        target.private_key = Utils.findRequiredViewAsType(source, R.id.private_key, "field 'private_key'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onOKButtonClicked'");
        target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", Button.class);
        view2131296688 = view;
        // The debouncing listener ignores taps that follow too closely on an accepted one, so a
        // fast double tap runs the database update and callback once.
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

    @CallSuper
    @Override
    public void unbind() {
        WalletGeneratedPrivateKeyCopyDialog target = this.target;
        // The first unbind nulls the target, so this check rejects any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.private_key = null;
        target.ok_btn = null;
        target.cancel_btn = null;
        target.title = null;

        // The stored button views let the listeners be removed even though the dialog's fields are
        // already null.
        view2131296688.setOnClickListener(null);
        view2131296688 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
    }
}
