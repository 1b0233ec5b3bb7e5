/*
 * Fills the import-file row holder's four view fields from an inflated row and sets them back to
 * null on unbind. Each id must exist in the row with the given view type, or the constructor's
 * lookup fails.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ImportContactsFileAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ImportContactsFileAdapter.ItemViewHolder target;

  public ImportContactsFileAdapter$ItemViewHolder_ViewBinding(
      ImportContactsFileAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.extra_info = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'extra_info'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportContactsFileAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than quietly do
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.extra_info = null;
    target.size = null;
  }
}
