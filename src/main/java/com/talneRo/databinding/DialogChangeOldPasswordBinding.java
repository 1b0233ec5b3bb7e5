/*
 * Gives typed access to the change-password dialog's views through public final fields set once in
 * the constructor: three EditTexts and a Button. Static inflate overloads create them from
 * R.layout.dialog_change_old_password, and bind overloads wrap a view already inflated from it.
 * The forms without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * forms, which hand the layout id to ViewDataBinding.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class DialogChangeOldPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final Button saveBtn;

  /**
   * All three text fields share the EditText type, so only the parameter order (confirmPassword,
   * newPassword, oldPassword) decides which view lands in which field. A subclass passing them out
   * of order would compile and silently mix up the old, new and confirmation inputs.
   */
  protected DialogChangeOldPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText confirmPassword, EditText newPassword, EditText oldPassword,
      Button saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static DialogChangeOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and forwards to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChangeOldPasswordBinding>inflateInternal(inflater, R.layout.dialog_change_old_password, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeOldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no container
    // and no parent layout parameters.
    return ViewDataBinding.<DialogChangeOldPasswordBinding>inflateInternal(inflater, R.layout.dialog_change_old_password, null, false, component);
  }

  public static DialogChangeOldPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeOldPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind build this binding for a view already inflated from
    // dialog_change_old_password.
    return (DialogChangeOldPasswordBinding)bind(component, view, R.layout.dialog_change_old_password);
  }
}
