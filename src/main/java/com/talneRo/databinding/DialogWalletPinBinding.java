/*
 * Declares the seven views of the PIN dialog that callers reach through a binding object, plus
 * static factories that build one. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.dialog_wallet_pin. The shorter overloads fill in DataBindingUtil's default
 * component. The bind pair wraps a view that already exists instead of inflating. Subclasses
 * supply the resolved views through the protected constructor, and the fields never change after
 * that.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;
import com.talneRo.utils.OtpEditText;

public abstract class DialogWalletPinBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final OtpEditText confirmPin;

  @NonNull
  public final LinearLayout confirmPinLy;

  @NonNull
  public final LinearLayout forgotPinBtn;

  @NonNull
  public final OtpEditText pin;

  @NonNull
  public final TextView pinText;

  @NonNull
  public final Button saveBtn;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The view arguments are
   * stored as given, so a subclass must pass views already resolved from the layout.
   */
  protected DialogWalletPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, OtpEditText confirmPin, LinearLayout confirmPinLy,
      LinearLayout forgotPinBtn, OtpEditText pin, TextView pinText, Button saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmPin = confirmPin;
    this.confirmPinLy = confirmPinLy;
    this.forgotPinBtn = forgotPinBtn;
    this.pin = pin;
    this.pinText = pinText;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static DialogWalletPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object here and passed through unchanged to inflateInternal, which
    // selects the binding class for this layout id.
    return ViewDataBinding.<DialogWalletPinBinding>inflateInternal(inflater, R.layout.dialog_wallet_pin, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWalletPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false matches the single-argument inflate, so both give a detached root.
    return ViewDataBinding.<DialogWalletPinBinding>inflateInternal(inflater, R.layout.dialog_wallet_pin, null, false, component);
  }

  public static DialogWalletPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWalletPinBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for the given view and layout id, and the result is narrowed to
    // this type, so the view must come from dialog_wallet_pin.
    return (DialogWalletPinBinding)bind(component, view, R.layout.dialog_wallet_pin);
  }
}
