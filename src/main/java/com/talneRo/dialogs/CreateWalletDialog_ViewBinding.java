/*
 * Connects the create-wallet dialog's title and two buttons to its fields and routes button clicks
 * to its create and cancel handlers. unbind removes the listeners and clears the fields. A missing
 * id or a wrong view type makes the constructor throw with the name of the field or method.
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

public class CreateWalletDialog_ViewBinding implements Unbinder {
  private CreateWalletDialog target;

  /**
   * Kept so that unbind can remove the create button's listener.
   */
  private View view2131296438;

  private View view2131296388;

  @UiThread
  public CreateWalletDialog_ViewBinding(CreateWalletDialog target, View source) {
    this.target = target;

    View view;
    // One lookup both stores the create button in the dialog and gives it a click handler.
    view = Utils.findRequiredView(source, R.id.create_wallet_btn, "field 'create_wallet_btn' and method 'onOKButtonClicked'");
    target.create_wallet_btn = Utils.castView(view, R.id.create_wallet_btn, "field 'create_wallet_btn'", Button.class);
    view2131296438 = view;
    // Debounced so that a double tap cannot request two wallets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'onCancelButtonClicked'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClicked();
      }
    });
    // Each lookup is independent, so the title can be found after the buttons.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWalletDialog target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create_wallet_btn = null;
    target.cancel_btn = null;
    target.title = null;

    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
