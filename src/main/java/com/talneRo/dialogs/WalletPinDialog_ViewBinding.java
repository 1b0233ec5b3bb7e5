/*
 * Connects a WalletPinDialog to its inflated layout when ButterKnife.bind runs in onCreateView.
 * The constructor looks up the two PIN fields, the confirmation layout, the label, the forgot-PIN
 * layout and both buttons, throwing if any id is missing or of the wrong type; save and cancel get
 * debouncing listeners that call onOKButtonClicked and onCancelButtonClicked. The forgot-PIN
 * layout gets no listener here because the dialog attaches its own in onCreateView. unbind clears
 * all seven fields and both listeners, and throws if called twice.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;
import com.talneRo.utils.OtpEditText;

public class WalletPinDialog_ViewBinding implements Unbinder {
    private WalletPinDialog target;

    private View view2131296767;

    private View view2131296388;

    @UiThread
    public WalletPinDialog_ViewBinding(WalletPinDialog target, View source) {
        this.target = target;

        View view;
        target.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", OtpEditText.class);
        // The confirm_pin_ly layout is bound to the field confirm_password_ly, so the id and field
        // names differ.
        target.confirm_password_ly = Utils.findRequiredViewAsType(source, R.id.confirm_pin_ly, "field 'confirm_password_ly'", LinearLayout.class);
        target.confirm_pin = Utils.findRequiredViewAsType(source, R.id.confirm_pin, "field 'confirm_pin'", OtpEditText.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onOKButtonClicked'");
        target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
        view2131296767 = view;
        // Save routes to onOKButtonClicked, which handles both creating and checking the PIN
        // depending on the dialog's mode.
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
        target.pin_text = Utils.findRequiredViewAsType(source, R.id.pin_text, "field 'pin_text'", TextView.class);
        target.forgot_pin_btn = Utils.findRequiredViewAsType(source, R.id.forgot_pin_btn, "field 'forgot_pin_btn'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WalletPinDialog target = this.target;
        // The first unbind nulls the target, so this check rejects any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pin = null;
        target.confirm_password_ly = null;
        target.confirm_pin = null;
        target.save_btn = null;
        target.cancel_btn = null;
        target.pin_text = null;
        target.forgot_pin_btn = null;

        // Listeners are removed through the stored views, since the dialog's fields were already
        // cleared above.
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
    }
}
