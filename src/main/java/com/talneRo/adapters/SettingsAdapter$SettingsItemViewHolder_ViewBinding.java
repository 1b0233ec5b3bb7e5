/*
 * Fills a settings row holder's icon, title and description fields from the row view, and clears
 * them on unbind, which may run only once.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class SettingsAdapter$SettingsItemViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.SettingsItemViewHolder target;

  @UiThread
  public SettingsAdapter$SettingsItemViewHolder_ViewBinding(SettingsAdapter.SettingsItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw and name the field, so the
    // settings row layout needs all three views.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'itemDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.SettingsItemViewHolder target = this.target;
    // The target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemDescription = null;
  }
}
