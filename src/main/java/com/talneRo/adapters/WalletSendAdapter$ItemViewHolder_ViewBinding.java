/*
 * Looks up the six views of a transaction history row by id, stores them in the item holder's
 * fields, and releases them on unbind(). ItemViewHolder's constructor creates this object through
 * ButterKnife.bind, so the fields are set before setItemView reads them.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class WalletSendAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WalletSendAdapter.ItemViewHolder target;

  public WalletSendAdapter$ItemViewHolder_ViewBinding(WalletSendAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every view must be present with the stated type, or construction fails with an error that
    // names the field.
    target.transaction_symbol = Utils.findRequiredViewAsType(source, R.id.transaction_symbol, "field 'transaction_symbol'", ImageView.class);
    target.transaction_error = Utils.findRequiredViewAsType(source, R.id.transaction_error, "field 'transaction_error'", ImageView.class);
    target.transaction_date = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transaction_date'", TextView.class);
    target.transaction_name = Utils.findRequiredViewAsType(source, R.id.transaction_name, "field 'transaction_name'", TextView.class);
    target.transaction_status_value = Utils.findRequiredViewAsType(source, R.id.transaction_status_value, "field 'transaction_status_value'", TextView.class);
    target.transaction_hash = Utils.findRequiredViewAsType(source, R.id.transaction_hash, "field 'transaction_hash'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletSendAdapter.ItemViewHolder target = this.target;
    // A second unbind() throws, because the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transaction_symbol = null;
    target.transaction_error = null;
    target.transaction_date = null;
    target.transaction_name = null;
    target.transaction_status_value = null;
    target.transaction_hash = null;
  }
}
