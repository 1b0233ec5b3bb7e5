/*
 * Fills the drawer row holder's three view fields from an inflated row and sets them back to null
 * on unbind. The row layout must contain views with these ids and types, or the lookup in the
 * constructor fails.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class DrawerAdapter$DrawerItemViewHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.DrawerItemViewHolder target;

  public DrawerAdapter$DrawerItemViewHolder_ViewBinding(DrawerAdapter.DrawerItemViewHolder target,
      View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'itemDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerAdapter.DrawerItemViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second call to unbind finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemDescription = null;
  }
}
