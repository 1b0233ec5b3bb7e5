/*
 * Binds a ReferenceCourencyAdapter row holder to its currency code text and selection mark; unbind
 * clears both fields again.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ReferenceCourencyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws IllegalStateException.
   */
  private ReferenceCourencyAdapter.ItemViewHolder target;

  public ReferenceCourencyAdapter$ItemViewHolder_ViewBinding(
      ReferenceCourencyAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or holds a view of a different type.
    target.currency_code = Utils.findRequiredViewAsType(source, R.id.currency_code, "field 'currency_code'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferenceCourencyAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currency_code = null;
    target.selected = null;
  }
}
