/*
 * Binds a PrivacyAdapter row holder to its views. The constructor looks up the title, name,
 * description and switch in the inflated row and stores them in the holder's fields, and unbind
 * later clears them.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class PrivacyAdapter$PrivacyItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the bindings as released.
   */
  private PrivacyAdapter.PrivacyItemViewHolder target;

  public PrivacyAdapter$PrivacyItemViewHolder_ViewBinding(PrivacyAdapter.PrivacyItemViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'itemDescription'", TextView.class);
    target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAdapter.PrivacyItemViewHolder target = this.target;
    // A second unbind call ends here with an exception instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.itemName = null;
    target.itemDescription = null;
    target.switch_btn = null;
  }
}
