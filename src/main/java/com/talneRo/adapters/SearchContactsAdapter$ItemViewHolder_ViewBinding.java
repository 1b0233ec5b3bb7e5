/*
 * Fills the six view fields of a contact search row holder from its inflated row view, and clears
 * them again on unbind. The constructor must run first, and unbind may run only once after it.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchContactsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private SearchContactsAdapter.ItemViewHolder target;

  @UiThread
  public SearchContactsAdapter$ItemViewHolder_ViewBinding(SearchContactsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row view or the view has
    // another type, so a row layout missing any of these six views fails as soon as it is bound.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.call_btn = Utils.findRequiredViewAsType(source, R.id.call_btn, "field 'call_btn'", ImageView.class);
    target.message_btn = Utils.findRequiredViewAsType(source, R.id.message_btn, "field 'message_btn'", ImageView.class);
    target.accept_decline_ly = Utils.findRequiredViewAsType(source, R.id.accept_decline_ly, "field 'accept_decline_ly'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.call_btn = null;
    target.message_btn = null;
    target.accept_decline_ly = null;
    target.name = null;
    target.username = null;
  }
}
