/*
 * Ties the options button, image and time views of a sent-image row to
 * ChatAdapter.RightIMGMessageViewHolder. Sent rows have no avatar, so only three fields are bound.
 * The holder's ButterKnife.bind call creates this binding.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ChatAdapter$RightIMGMessageViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.RightIMGMessageViewHolder target;

  public ChatAdapter$RightIMGMessageViewHolder_ViewBinding(ChatAdapter.RightIMGMessageViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in source with the right view class, or construction fails naming
    // the quoted field.
    target.msg_options = Utils.findRequiredViewAsType(source, R.id.msg_options, "field 'msg_options'", ImageView.class);
    target.msg_img = Utils.findRequiredViewAsType(source, R.id.msg_img, "field 'msg_img'", ImageView.class);
    target.msg_time = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msg_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.RightIMGMessageViewHolder target = this.target;
    // The member is nulled before the fields, so only the first unbind clears them and later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_options = null;
    target.msg_img = null;
    target.msg_time = null;
  }
}
