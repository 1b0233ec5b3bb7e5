/*
 * Fills the nine view fields of a WalletAdapter.ItemViewHolder from an inflated wallet row and
 * later clears them. The constructor looks up each id under the given source view through
 * Utils.findRequiredViewAsType, which fails when a required view is missing or has the wrong type.
 * unbind sets every field back to null and can succeed only once per binding.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class WalletAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which then marks this binding as already cleared.
   */
  private WalletAdapter.ItemViewHolder target;

  /**
   * Runs when ButterKnife.bind is called from ItemViewHolder's constructor, so all fields are set
   * before the adapter binds any data.
   */
  public WalletAdapter$ItemViewHolder_ViewBinding(WalletAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.currency_symbol = Utils.findRequiredViewAsType(source, R.id.currency_symbol, "field 'currency_symbol'", ImageView.class);
    target.currency_name = Utils.findRequiredViewAsType(source, R.id.currency_name, "field 'currency_name'", TextView.class);
    target.currency_value = Utils.findRequiredViewAsType(source, R.id.currency_value, "field 'currency_value'", TextView.class);
    target.currency_value_change = Utils.findRequiredViewAsType(source, R.id.currency_value_change, "field 'currency_value_change'", TextView.class);
    target.currency_balance = Utils.findRequiredViewAsType(source, R.id.currency_balance, "field 'currency_balance'", TextView.class);
    target.currency_balance_us = Utils.findRequiredViewAsType(source, R.id.currency_balance_us, "field 'currency_balance_us'", TextView.class);
    target.button_holder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'button_holder'", LinearLayout.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", Button.class);
    target.receiveBtn = Utils.findRequiredViewAsType(source, R.id.receiveBtn, "field 'receiveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    WalletAdapter.ItemViewHolder target = this.target;
    // A second unbind call finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the holder be collected even while this binding object is
    // still kept.
    this.target = null;

    target.currency_symbol = null;
    target.currency_name = null;
    target.currency_value = null;
    target.currency_value_change = null;
    target.currency_balance = null;
    target.currency_balance_us = null;
    target.button_holder = null;
    target.sendBtn = null;
    target.receiveBtn = null;
  }
}
