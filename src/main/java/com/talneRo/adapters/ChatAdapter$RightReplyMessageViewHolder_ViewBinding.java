/*
 * Ties the five views of a sent reply row to ChatAdapter.RightReplyMessageViewHolder: options
 * button, quoted author, quoted text, new message text and time. Sent rows carry no avatar. The
 * binding is created by ButterKnife.bind in the holder's constructor and can be unbound once.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ChatAdapter$RightReplyMessageViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.RightReplyMessageViewHolder target;

  public ChatAdapter$RightReplyMessageViewHolder_ViewBinding(
      ChatAdapter.RightReplyMessageViewHolder target, View source) {
    this.target = target;

    // The lookups are all required and run in field order, so a layout missing several ids fails
    // on the first of them, with an error naming the quoted field.
    target.msg_options = Utils.findRequiredViewAsType(source, R.id.msg_options, "field 'msg_options'", ImageView.class);
    target.msg_reply_username = Utils.findRequiredViewAsType(source, R.id.msg_reply_username, "field 'msg_reply_username'", TextView.class);
    target.msg_reply_txt = Utils.findRequiredViewAsType(source, R.id.msg_reply_txt, "field 'msg_reply_txt'", TextView.class);
    target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", TextView.class);
    target.msg_time = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msg_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.RightReplyMessageViewHolder target = this.target;
    // The local copy lets the fields be cleared after the member is nulled; a repeat call sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_options = null;
    target.msg_reply_username = null;
    target.msg_reply_txt = null;
    target.msg_text = null;
    target.msg_time = null;
  }
}
