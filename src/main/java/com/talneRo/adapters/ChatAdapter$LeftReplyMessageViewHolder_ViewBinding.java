/*
 * Ties the six views of a received reply row to ChatAdapter.LeftReplyMessageViewHolder: avatar,
 * options button, the quoted author and quoted text, the new message text and its time. The holder
 * constructor's ButterKnife.bind call creates this binding, and unbind clears all six fields
 * exactly once.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ChatAdapter$LeftReplyMessageViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.LeftReplyMessageViewHolder target;

  public ChatAdapter$LeftReplyMessageViewHolder_ViewBinding(
      ChatAdapter.LeftReplyMessageViewHolder target, View source) {
    this.target = target;

    // The lookups run in field order against the row view source; each one is required, so a
    // layout lacking any of these ids fails on the first missing one, and the error names that
    // field.
    target.contact_picture = Utils.findRequiredViewAsType(source, R.id.contact_picture, "field 'contact_picture'", ImageView.class);
    target.msg_options = Utils.findRequiredViewAsType(source, R.id.msg_options, "field 'msg_options'", ImageView.class);
    target.msg_reply_username = Utils.findRequiredViewAsType(source, R.id.msg_reply_username, "field 'msg_reply_username'", TextView.class);
    target.msg_reply_txt = Utils.findRequiredViewAsType(source, R.id.msg_reply_txt, "field 'msg_reply_txt'", TextView.class);
    target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", TextView.class);
    target.msg_time = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msg_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.LeftReplyMessageViewHolder target = this.target;
    // Reads target into a local and nulls the member before clearing, so the holder's fields can
    // be reset while any repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contact_picture = null;
    target.msg_options = null;
    target.msg_reply_username = null;
    target.msg_reply_txt = null;
    target.msg_text = null;
    target.msg_time = null;
  }
}
