/*
 * Ties the single text view of the unseen-messages marker row to
 * ChatAdapter.NewUnseenMsgsViewHolder. The holder's ButterKnife.bind call creates it.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ChatAdapter$NewUnseenMsgsViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.NewUnseenMsgsViewHolder target;

  public ChatAdapter$NewUnseenMsgsViewHolder_ViewBinding(ChatAdapter.NewUnseenMsgsViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: if source lacks msg_text, it fails with an error naming that field.
    target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.NewUnseenMsgsViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_text = null;
  }
}
