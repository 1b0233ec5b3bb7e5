/*
 * Wires the confirm-transaction dialog's eight text views and two buttons. The constructor finds
 * each view in the inflated layout and sets click listeners that call the dialog's confirm and
 * cancel handlers, and unbind undoes all of it. A missing id or a view of the wrong type makes the
 * lookup throw, naming the field involved.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ConfirmTransactionDialog_ViewBinding implements Unbinder {
  private ConfirmTransactionDialog target;

  /**
   * Keeps the confirm button so that unbind can detach its listener.
   */
  private View view2131296418;

  /**
   * Keeps the cancel button for the same reason.
   */
  private View view2131296388;

  @UiThread
  public ConfirmTransactionDialog_ViewBinding(ConfirmTransactionDialog target, View source) {
    this.target = target;

    View view;
    // Each text view is cast to TextView as it is found, so a layout using another widget type for
    // these ids fails here rather than when its text is set.
    target.my_wallet_addres = Utils.findRequiredViewAsType(source, R.id.my_wallet_addres, "field 'my_wallet_addres'", TextView.class);
    target.to_wallet_addres = Utils.findRequiredViewAsType(source, R.id.to_wallet_addres, "field 'to_wallet_addres'", TextView.class);
    target.amount_crypto = Utils.findRequiredViewAsType(source, R.id.amount_crypto, "field 'amount_crypto'", TextView.class);
    target.amount_symbol = Utils.findRequiredViewAsType(source, R.id.amount_symbol, "field 'amount_symbol'", TextView.class);
    target.amount_fiat = Utils.findRequiredViewAsType(source, R.id.amount_fiat, "field 'amount_fiat'", TextView.class);
    target.max_total_crypto = Utils.findRequiredViewAsType(source, R.id.max_total_crypto, "field 'max_total_crypto'", TextView.class);
    target.max_total_symbol = Utils.findRequiredViewAsType(source, R.id.max_total_symbol, "field 'max_total_symbol'", TextView.class);
    target.max_total_fiat = Utils.findRequiredViewAsType(source, R.id.max_total_fiat, "field 'max_total_fiat'", TextView.class);
    // The buttons are only wired to handlers and are not stored in dialog fields.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onOKButtonClicked'");
    view2131296418 = view;
    // Debounced so that a rapid double tap on confirm does not pass the transaction to the
    // callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelButtonClicked'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmTransactionDialog target = this.target;
    // Calling unbind twice throws rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the dialog once
    // the view goes away.
    target.my_wallet_addres = null;
    target.to_wallet_addres = null;
    target.amount_crypto = null;
    target.amount_symbol = null;
    target.amount_fiat = null;
    target.max_total_crypto = null;
    target.max_total_symbol = null;
    target.max_total_fiat = null;

    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
