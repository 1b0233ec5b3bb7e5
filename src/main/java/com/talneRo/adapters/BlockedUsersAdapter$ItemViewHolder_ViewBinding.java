/*
 * Fills a blocked-user row holder's avatar, name, username and unblock views from its row view at
 * construction, throwing if any of the four ids is missing, and unbind nulls all four fields. Only
 * the first unbind succeeds; a later one throws because target is cleared first.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlockedUsersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BlockedUsersAdapter.ItemViewHolder target;

  public BlockedUsersAdapter$ItemViewHolder_ViewBinding(BlockedUsersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup also checks the view's type, so the avatar view in the layout must be a
    // CircleImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.unblock = Utils.findRequiredViewAsType(source, R.id.unblock, "field 'unblock'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockedUsersAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.username = null;
    target.unblock = null;
  }
}
