/*
 * Connects SendInSettingsPermissionDenyDialog to its layout. The constructor assigns the two text
 * views and the OK button to the dialog's fields, and gives the OK and cancel buttons debouncing
 * listeners that call the matching dialog methods. unbind clears the fields and both listeners
 * once; a second call throws IllegalStateException.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class SendInSettingsPermissionDenyDialog_ViewBinding implements Unbinder {
  private SendInSettingsPermissionDenyDialog target;

  /**
   * Holds the OK button so unbind can detach its listener.
   */
  private View view7f0901b0;

  /**
   * Holds the cancel button, which has a click handler but no field in the dialog.
   */
  private View view7f090084;

  public SendInSettingsPermissionDenyDialog_ViewBinding(final SendInSettingsPermissionDenyDialog target,
      View source) {
    this.target = target;

    View view;
    target.permission_title = Utils.findRequiredViewAsType(source, R.id.permission_title, "field 'permission_title'", TextView.class);
    target.permission_explain_text = Utils.findRequiredViewAsType(source, R.id.permission_explain_text, "field 'permission_explain_text'", TextView.class);
    // The OK button is needed both as a field and for its click handler, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onOKButtonClicked'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", Button.class);
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKButtonClicked();
      }
    });
    // A missing cancel_btn in the layout makes this throw, even though the dialog keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelButtonClicked'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendInSettingsPermissionDenyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permission_title = null;
    target.permission_explain_text = null;
    // Both listeners are removed below, so neither button can call back into a cleared dialog.
    target.ok_btn = null;

    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
