/*
 * Gives final typed access to five views of the activity_register layout: the haveAcc text, the
 * password and repeatPassword fields, the register button and the settings image. It also offers
 * static factories for the binding. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with the activity_register id, and every bind overload reaches ViewDataBinding.bind with the
 * same id. The forms without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView haveAcc;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final EditText repeatPassword;

  @NonNull
  public final ImageView settingsBtn;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order.
   * ActivityRegisterBindingImpl therefore passes bindings[5], [2], [4], [3], [1]. Swapping the two
   * EditText arguments would still compile but would bind password to the repeat field.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView haveAcc, EditText password, Button registerBtn, EditText repeatPassword,
      ImageView settingsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.haveAcc = haveAcc;
    this.password = password;
    this.registerBtn = registerBtn;
    this.repeatPassword = repeatPassword;
    this.settingsBtn = settingsBtn;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root may still give layout parameters, but the returned root is not
    // added to it.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from a container are not applied and the caller
    // attaches the view.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_register, the id the lookup
    // uses.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
