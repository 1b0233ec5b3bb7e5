/*
 * Fills an ItemViewHolder's language text and selection icon from its row view at construction,
 * throwing if either id is missing, and unbind clears both fields again.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class AppLanguageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AppLanguageAdapter.ItemViewHolder target;

  public AppLanguageAdapter$ItemViewHolder_ViewBinding(AppLanguageAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppLanguageAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call clears it
    // before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.language = null;
    target.selected = null;
  }
}
