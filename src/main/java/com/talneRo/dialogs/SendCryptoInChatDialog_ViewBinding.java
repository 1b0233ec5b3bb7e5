/*
 * Connects SendCryptoInChatDialog to its inflated layout. The constructor looks up each required
 * view by id, checks its type and assigns it to the dialog's fields, then gives the send button a
 * debouncing listener that calls onOKButtonClicked. unbind undoes this once, clearing the fields
 * and the listener; a second call throws IllegalStateException.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class SendCryptoInChatDialog_ViewBinding implements Unbinder {
  private SendCryptoInChatDialog target;

  /**
   * Kept so unbind can remove the listener from the send button.
   */
  private View view7f09021b;

  public SendCryptoInChatDialog_ViewBinding(final SendCryptoInChatDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.ysn = Utils.findRequiredViewAsType(source, R.id.ysn, "field 'ysn'", LinearLayout.class);
    target.eth = Utils.findRequiredViewAsType(source, R.id.eth, "field 'eth'", LinearLayout.class);
    target.btc = Utils.findRequiredViewAsType(source, R.id.btc, "field 'btc'", LinearLayout.class);
    target.ysn_sign = Utils.findRequiredViewAsType(source, R.id.ysn_sign, "field 'ysn_sign'", ImageView.class);
    target.eth_sign = Utils.findRequiredViewAsType(source, R.id.eth_sign, "field 'eth_sign'", ImageView.class);
    target.btc_sign = Utils.findRequiredViewAsType(source, R.id.btc_sign, "field 'btc_sign'", ImageView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onOKButtonClicked'");
    view7f09021b = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a fast double tap does not call onOKButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendCryptoInChatDialog target = this.target;
    // target is cleared before the fields, so any second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ysn = null;
    target.eth = null;
    target.btc = null;
    target.ysn_sign = null;
    target.eth_sign = null;
    target.btc_sign = null;
    target.balance = null;
    target.selected = null;
    target.amount = null;

    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
