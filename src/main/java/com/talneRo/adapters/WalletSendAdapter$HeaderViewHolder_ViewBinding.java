/*
 * Holds the eight header views of a wallet send row holder. The constructor looks up each view by
 * id in the inflated layout and stores it in the holder's fields, and unbind() drops them again.
 * The holder's constructor creates this object through ButterKnife.bind, so the fields are filled
 * before the holder is used.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class WalletSendAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, which is how a second unbind() call is detected.
   */
  private WalletSendAdapter.HeaderViewHolder target;

  public WalletSendAdapter$HeaderViewHolder_ViewBinding(WalletSendAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or its
    // view has another type, so the header layout must hold all eight views.
    target.currency_name = Utils.findRequiredViewAsType(source, R.id.currency_name, "field 'currency_name'", TextView.class);
    target.currency_symbol = Utils.findRequiredViewAsType(source, R.id.currency_symbol, "field 'currency_symbol'", ImageView.class);
    target.currency_balance = Utils.findRequiredViewAsType(source, R.id.currency_balance, "field 'currency_balance'", TextView.class);
    target.currency_balance_us = Utils.findRequiredViewAsType(source, R.id.currency_balance_us, "field 'currency_balance_us'", TextView.class);
    target.currency_value = Utils.findRequiredViewAsType(source, R.id.currency_value, "field 'currency_value'", TextView.class);
    target.currency_value_change = Utils.findRequiredViewAsType(source, R.id.currency_value_change, "field 'currency_value_change'", TextView.class);
    target.my_wallet_addres = Utils.findRequiredViewAsType(source, R.id.my_wallet_addres, "field 'my_wallet_addres'", TextView.class);
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalletSendAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice throws instead of doing nothing: the target is cleared before its fields, so
    // this check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currency_name = null;
    target.currency_symbol = null;
    target.currency_balance = null;
    target.currency_balance_us = null;
    target.currency_value = null;
    target.currency_value_change = null;
    target.my_wallet_addres = null;
    target.qr_code = null;
  }
}
