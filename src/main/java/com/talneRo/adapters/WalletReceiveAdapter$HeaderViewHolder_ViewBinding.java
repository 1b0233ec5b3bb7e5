/*
 * Looks up the eight header views of WalletReceiveAdapter.HeaderViewHolder by resource id inside
 * the given root view and stores them in the holder's fields, then clears those fields again on
 * unbind. The constructor fills the fields and unbind empties them. A second unbind throws because
 * target is already null.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class WalletReceiveAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private WalletReceiveAdapter.HeaderViewHolder target;

  public WalletReceiveAdapter$HeaderViewHolder_ViewBinding(WalletReceiveAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class. The quoted field name is only used in that failure message.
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
    WalletReceiveAdapter.HeaderViewHolder target = this.target;
    // Nulling this.target before clearing the fields makes any repeated call stop at this check
    // instead of touching a released holder.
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
