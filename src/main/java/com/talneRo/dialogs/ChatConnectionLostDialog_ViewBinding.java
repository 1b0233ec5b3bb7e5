/*
 * Connects the chat dialog's views to its fields and click handlers. The constructor looks up the
 * text view and both buttons in the inflated layout, and unbind later clears those fields and
 * listeners. Each lookup fails with an exception naming the field or method when the layout lacks
 * the id.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class ChatConnectionLostDialog_ViewBinding implements Unbinder {
  private ChatConnectionLostDialog target;

  /**
   * Held so that unbind can remove the OK button's listener.
   */
  private View view2131296688;

  private View view2131296388;

  @UiThread
  public ChatConnectionLostDialog_ViewBinding(ChatConnectionLostDialog target, View source) {
    this.target = target;

    View view;
    target.user_text = Utils.findRequiredViewAsType(source, R.id.user_text, "field 'user_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onOKButtonClicked'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", Button.class);
    view2131296688 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap cannot fire OK twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKButtonClicked();
      }
    });
    // The cancel button is only wired to a handler and is not stored in a dialog field.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelButtonClicked'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConnectionLostDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_text = null;
    target.ok_btn = null;

    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
