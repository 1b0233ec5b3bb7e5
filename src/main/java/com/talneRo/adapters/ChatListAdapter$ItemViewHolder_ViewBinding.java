/*
 * Connects the seven views of one conversation row to the fields of ChatListAdapter.ItemViewHolder
 * and releases them again. The constructor finds each view by id under the row's root and stores
 * it in the holder, cast to the field's type. unbind drops the holder reference and nulls the same
 * fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.ItemViewHolder target;

  @UiThread
  public ChatListAdapter$ItemViewHolder_ViewBinding(ChatListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id makes findRequiredViewAsType throw with the quoted field name, so the row
    // layout must contain all seven ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.lastMsg = Utils.findRequiredViewAsType(source, R.id.lastMsg, "field 'lastMsg'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.unseenNumber = Utils.findRequiredViewAsType(source, R.id.unseenNumber, "field 'unseenNumber'", TextView.class);
    target.chatIcon = Utils.findRequiredViewAsType(source, R.id.chatIcon, "field 'chatIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.ItemViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.username = null;
    target.lastMsg = null;
    target.time = null;
    target.unseenNumber = null;
    target.chatIcon = null;
  }
}
