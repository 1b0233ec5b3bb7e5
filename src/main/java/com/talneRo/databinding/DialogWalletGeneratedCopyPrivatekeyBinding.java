/*
 * Typed access to the four views of dialog_wallet_generated_copy_privatekey: a title, a privateKey
 * text view, and cancel and OK buttons. Static factories inflate that layout or bind an already
 * inflated view, always through ViewDataBinding with
 * R.layout.dialog_wallet_generated_copy_privatekey. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants. A subclass that has already
 * looked up the views hands them to the protected constructor, and the final fields hold them for
 * the binding's lifetime.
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

public abstract class DialogWalletGeneratedCopyPrivatekeyBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView privateKey;

  @NonNull
  public final TextView title;

  /**
   * Each view argument is stored unchanged in its same-named field, and _localFieldCount is
   * forwarded to ViewDataBinding.
   */
  protected DialogWalletGeneratedCopyPrivatekeyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, Button okBtn, TextView privateKey, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.privateKey = privateKey;
    this.title = title;
  }

  @NonNull
  public static DialogWalletGeneratedCopyPrivatekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true, the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletGeneratedCopyPrivatekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is inflated, and the result is typed as this binding.
    return ViewDataBinding.<DialogWalletGeneratedCopyPrivatekeyBinding>inflateInternal(inflater, R.layout.dialog_wallet_generated_copy_privatekey, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWalletGeneratedCopyPrivatekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletGeneratedCopyPrivatekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view.
    return ViewDataBinding.<DialogWalletGeneratedCopyPrivatekeyBinding>inflateInternal(inflater, R.layout.dialog_wallet_generated_copy_privatekey, null, false, component);
  }

  public static DialogWalletGeneratedCopyPrivatekeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWalletGeneratedCopyPrivatekeyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's binding for view to this type, so the view is expected to come from
    // dialog_wallet_generated_copy_privatekey.
    return (DialogWalletGeneratedCopyPrivatekeyBinding)bind(component, view, R.layout.dialog_wallet_generated_copy_privatekey);
  }
}
