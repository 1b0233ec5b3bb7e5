/*
 * Fills the six view fields of a contact row holder by looking each one up by id in the row view
 * and casting it to the field's type, and empties them again on unbind. ButterKnife's required
 * lookup throws if an id is missing from the layout or the view there has another type, so the row
 * layout must keep these ids and types.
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

public class ContactsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ItemViewHolder target;

  @UiThread
  public ContactsAdapter$ItemViewHolder_ViewBinding(ContactsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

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
    ContactsAdapter.ItemViewHolder target = this.target;
    // unbind works only once: the first call drops the target and nulls its fields, and any later
    // call throws.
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
