/*
 * Looks up the six transaction-row views of WalletReceiveAdapter.ItemViewHolder by resource id
 * inside the given root view and stores them in the holder's fields, then clears them on unbind. A
 * second unbind throws, because target is nulled on the first.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class WalletReceiveAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WalletReceiveAdapter.ItemViewHolder target;

  public WalletReceiveAdapter$ItemViewHolder_ViewBinding(WalletReceiveAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the row layout or the view has another class. The
    // quoted name only labels that failure.
    target.transaction_symbol = Utils.findRequiredViewAsType(source, R.id.transaction_symbol, "field 'transaction_symbol'", ImageView.class);
    target.transaction_error = Utils.findRequiredViewAsType(source, R.id.transaction_error, "field 'transaction_error'", ImageView.class);
    target.transaction_date = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transaction_date'", TextView.class);
    target.transaction_name = Utils.findRequiredViewAsType(source, R.id.transaction_name, "field 'transaction_name'", TextView.class);
    target.transaction_status_value = Utils.findRequiredViewAsType(source, R.id.transaction_status_value, "field 'transaction_status_value'", TextView.class);
    target.transaction_hash = Utils.findRequiredViewAsType(source, R.id.transaction_hash, "field 'transaction_hash'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletReceiveAdapter.ItemViewHolder target = this.target;
    // Clearing this.target first makes a repeated unbind stop here rather than reach the holder
    // again.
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
