/*
 * Holds the title, the private key input and three buttons of the
 * dialog_privatekey_to_create_wallet layout, and offers static factories to inflate that layout or
 * bind an existing tree. The inflate overloads with a parent respect attachToRoot, while the
 * parentless ones pass null and false. All overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variant, which calls
 * ViewDataBinding.inflateInternal.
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

public abstract class DialogPrivatekeyToCreateWalletBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button createNewWalletBtn;

  @NonNull
  public final Button generateWalletBtn;

  @NonNull
  public final EditText privateKey;

  @NonNull
  public final TextView title;

  /**
   * A subclass passes the views in this fixed order: the three buttons, then the EditText, then
   * the title. Two buttons placed in swapped positions would still compile, but the fields would
   * then point at the wrong views.
   */
  protected DialogPrivatekeyToCreateWalletBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, Button createNewWalletBtn, Button generateWalletBtn,
      EditText privateKey, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.createNewWalletBtn = createNewWalletBtn;
    this.generateWalletBtn = generateWalletBtn;
    this.privateKey = privateKey;
    this.title = title;
  }

  @NonNull
  public static DialogPrivatekeyToCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so that the layout id appears in only two places in
    // this class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivatekeyToCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrivatekeyToCreateWalletBinding>inflateInternal(inflater, R.layout.dialog_privatekey_to_create_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivatekeyToCreateWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root has no layout parameters from a container, and it is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivatekeyToCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPrivatekeyToCreateWalletBinding>inflateInternal(inflater, R.layout.dialog_privatekey_to_create_wallet, null, false, component);
  }

  public static DialogPrivatekeyToCreateWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivatekeyToCreateWalletBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view tree inflated from dialog_privatekey_to_create_wallet.
    return (DialogPrivatekeyToCreateWalletBinding)bind(component, view, R.layout.dialog_privatekey_to_create_wallet);
  }
}
