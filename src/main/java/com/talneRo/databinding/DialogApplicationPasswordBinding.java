/*
 * Holds typed references to the application-password dialog's three views, set once in the
 * constructor: an EditText, a TextView and a Button. Static inflate overloads build them from
 * R.layout.dialog_application_password, and bind overloads wrap a view already inflated from that
 * layout. The forms without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms, which call ViewDataBinding.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class DialogApplicationPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText editAppPassword;

  @NonNull
  public final TextView oldAppPassword;

  @NonNull
  public final Button saveBtn;

  /**
   * Parameters come in alphabetical field order, and the subclass relies on that order when it
   * passes views positionally.
   */
  protected DialogApplicationPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editAppPassword, TextView oldAppPassword, Button saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAppPassword = editAppPassword;
    this.oldAppPassword = oldAppPassword;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static DialogApplicationPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogApplicationPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogApplicationPasswordBinding>inflateInternal(inflater, R.layout.dialog_application_password, root, attachToRoot, component);
  }

  @NonNull
  public static DialogApplicationPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogApplicationPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root view gets no layout parameters from a container and is
    // not attached.
    return ViewDataBinding.<DialogApplicationPasswordBinding>inflateInternal(inflater, R.layout.dialog_application_password, null, false, component);
  }

  public static DialogApplicationPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogApplicationPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the given view.
    return (DialogApplicationPasswordBinding)bind(component, view, R.layout.dialog_application_password);
  }
}
