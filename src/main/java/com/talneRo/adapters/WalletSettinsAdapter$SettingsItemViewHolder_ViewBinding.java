/*
 * ButterKnife binding for a settings row holder: it looks up the four views by id under the row
 * view and assigns them to the holder's fields, and unbind clears those fields again.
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

public class WalletSettinsAdapter$SettingsItemViewHolder_ViewBinding implements Unbinder {
  private WalletSettinsAdapter.SettingsItemViewHolder target;

  @UiThread
  public WalletSettinsAdapter$SettingsItemViewHolder_ViewBinding(WalletSettinsAdapter.SettingsItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the row layout must contain all four views.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'itemDescription'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletSettinsAdapter.SettingsItemViewHolder target = this.target;
    // The target reference is nulled just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemDescription = null;
    target.copy = null;
  }
}
