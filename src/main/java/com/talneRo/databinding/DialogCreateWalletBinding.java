/*
 * Provides typed fields for the create-wallet dialog's title text and its cancel and create
 * buttons, and static ways to build the binding. The public inflate and bind overloads supply
 * DataBindingUtil's default component and delegate to deprecated overloads tied to
 * R.layout.dialog_create_wallet. The concrete subclass fills the three final fields once, through
 * the protected constructor.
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

public abstract class DialogCreateWalletBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button createWalletBtn;

  @NonNull
  public final TextView title;

  /**
   * The local field count is passed on to ViewDataBinding; the subclass passes 0 because the
   * layout observes nothing.
   */
  protected DialogCreateWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, Button createWalletBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.createWalletBtn = createWalletBtn;
    this.title = title;
  }

  @NonNull
  public static DialogCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the layout id, so the object it returns is the binding for this
    // dialog layout, cast to this type.
    return ViewDataBinding.<DialogCreateWalletBinding>inflateInternal(inflater, R.layout.dialog_create_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and no attachment.
    return ViewDataBinding.<DialogCreateWalletBinding>inflateInternal(inflater, R.layout.dialog_create_wallet, null, false, component);
  }

  public static DialogCreateWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_create_wallet.
    return (DialogCreateWalletBinding)bind(component, view, R.layout.dialog_create_wallet);
  }
}
