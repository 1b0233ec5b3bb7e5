/*
 * Connects BuyYsnTokensDialog to its inflated layout for ButterKnife. The constructor finds the
 * amount field, the token text and the warning view by id and assigns them to the dialog. It also
 * attaches a debounced listener to the confirm button that calls onOKButtonClicked. unbind clears
 * those fields and that listener exactly once.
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

public class BuyYsnTokensDialog_ViewBinding implements Unbinder {
    private BuyYsnTokensDialog target;

    /**
     * Holds the confirm button so unbind can detach its listener.
     */
    private View view7f0900a2;

    @UiThread
    public BuyYsnTokensDialog_ViewBinding(final BuyYsnTokensDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or of the wrong type, naming the field in the
        // message.
        target.eth_amount = Utils.findRequiredViewAsType(source, R.id.eth_amount, "field 'eth_amount'", EditText.class);
        target.tokens_amount = Utils.findRequiredViewAsType(source, R.id.tokens_amount, "field 'tokens_amount'", TextView.class);
        target.warning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'warning'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onOKButtonClicked'");
        view7f0900a2 = view;
        // Debouncing ignores rapid repeat taps, so a fast double tap confirms only once.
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
        BuyYsnTokensDialog target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eth_amount = null;
        target.tokens_amount = null;
        target.warning = null;

        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
    }
}
