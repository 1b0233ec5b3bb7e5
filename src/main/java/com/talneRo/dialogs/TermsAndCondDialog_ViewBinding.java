/*
 * Connects TermsAndCondDialog to its layout. The constructor assigns the title and text views to
 * the dialog's fields and gives the OK button a debouncing listener that calls onOKButtonClicked.
 * unbind clears the fields and that listener once; a second call throws IllegalStateException.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class TermsAndCondDialog_ViewBinding implements Unbinder {
  private TermsAndCondDialog target;

  /**
   * Holds the OK button so unbind can detach its listener.
   */
  private View view7f0901b0;

  public TermsAndCondDialog_ViewBinding(final TermsAndCondDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The OK button has no field in the dialog, only a click handler, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOKButtonClicked'");
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TermsAndCondDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;

    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
  }
}
