/*
 * Exposes the OK and cancel buttons and the userText view of the dialog_send_file layout.
 * Instances come from static methods that either inflate R.layout.dialog_send_file through
 * ViewDataBinding.inflateInternal or wrap an existing tree with bind. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so callers choose only between
 * inflating with a parent, inflating without one, or binding a view they already have.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class DialogSendFileBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView userText;

  /**
   * A subclass supplies the views in the order cancelBtn, okBtn, userText. The two buttons share a
   * type, so swapping them would compile and reverse the fields.
   */
  protected DialogSendFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, Button okBtn, TextView userText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.userText = userText;
  }

  @NonNull
  public static DialogSendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters, and it takes the root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSendFileBinding>inflateInternal(inflater, R.layout.dialog_send_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false, returning a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSendFileBinding>inflateInternal(inflater, R.layout.dialog_send_file, null, false, component);
  }

  public static DialogSendFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSendFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when view is the root of a dialog_send_file tree, otherwise the cast cannot
    // hold.
    return (DialogSendFileBinding)bind(component, view, R.layout.dialog_send_file);
  }
}
