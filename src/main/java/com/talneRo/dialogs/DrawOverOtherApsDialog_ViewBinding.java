/*
 * Binds the permission dialog's title, explanation text and OK button to its fields, and routes
 * clicks on OK and cancel to the dialog's handlers. unbind clears the fields and listeners. Each
 * lookup throws, naming the field or method, if the layout lacks the id or holds the wrong view
 * type.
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

public class DrawOverOtherApsDialog_ViewBinding implements Unbinder {
  private DrawOverOtherApsDialog target;

  /**
   * Kept so that unbind can detach the OK listener.
   */
  private View view2131296688;

  private View view2131296388;

  @UiThread
  public DrawOverOtherApsDialog_ViewBinding(DrawOverOtherApsDialog target, View source) {
    this.target = target;

    View view;
    target.permission_title = Utils.findRequiredViewAsType(source, R.id.permission_title, "field 'permission_title'", TextView.class);
    target.permission_explain_text = Utils.findRequiredViewAsType(source, R.id.permission_explain_text, "field 'permission_explain_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onOKButtonClicked'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", Button.class);
    view2131296688 = view;
    // Debounced so that a quick double tap does not run the OK callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKButtonClicked();
      }
    });
    // Cancel has only a handler; the dialog holds no field for it.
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
    DrawOverOtherApsDialog target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permission_title = null;
    target.permission_explain_text = null;
    // Clearing these lets the views and the dialog be freed separately once the view is destroyed.
    target.ok_btn = null;

    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
