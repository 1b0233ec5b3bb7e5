/*
 * Ties the avatar, options button, message text and time views of a received text row to
 * ChatAdapter.LeftMessageViewHolder. The holder's ButterKnife.bind call creates it, and a single
 * unbind call releases them.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ChatAdapter$LeftMessageViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.LeftMessageViewHolder target;

  public ChatAdapter$LeftMessageViewHolder_ViewBinding(ChatAdapter.LeftMessageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is done inside source only and checks the view's class; a missing view fails
    // with an error that names the quoted field.
    target.contact_picture = Utils.findRequiredViewAsType(source, R.id.contact_picture, "field 'contact_picture'", ImageView.class);
    target.msg_options = Utils.findRequiredViewAsType(source, R.id.msg_options, "field 'msg_options'", ImageView.class);
    target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", TextView.class);
    target.msg_time = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msg_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.LeftMessageViewHolder target = this.target;
    // After the first unbind, target is null, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contact_picture = null;
    target.msg_options = null;
    target.msg_text = null;
    target.msg_time = null;
  }
}
