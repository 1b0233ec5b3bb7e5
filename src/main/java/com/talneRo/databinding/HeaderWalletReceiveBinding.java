/*
 * Declares the eight views of the receive header and the static factories that build a binding for
 * it. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.header_wallet_receive. The shorter forms use DataBindingUtil's default component. The
 * bind overloads wrap an existing view instead. Fields are final and set once by the protected
 * constructor, which subclasses call with views already found in the layout. Two of the eight are
 * ImageViews (currencySymbol and qrCode), and the other six are TextViews.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class HeaderWalletReceiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView currencyBalance;

  @NonNull
  public final TextView currencyBalanceUs;

  @NonNull
  public final TextView currencyName;

  @NonNull
  public final ImageView currencySymbol;

  @NonNull
  public final TextView currencyValue;

  @NonNull
  public final TextView currencyValueChange;

  @NonNull
  public final TextView myWalletAddres;

  @NonNull
  public final ImageView qrCode;

  /**
   * Parameters are assigned in declared order; a subclass that swaps two TextView arguments would
   * still compile but fill the wrong fields.
   */
  protected HeaderWalletReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currencyBalance, TextView currencyBalanceUs, TextView currencyName,
      ImageView currencySymbol, TextView currencyValue, TextView currencyValueChange,
      TextView myWalletAddres, ImageView qrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyBalance = currencyBalance;
    this.currencyBalanceUs = currencyBalanceUs;
    this.currencyName = currencyName;
    this.currencySymbol = currencySymbol;
    this.currencyValue = currencyValue;
    this.currencyValueChange = currencyValueChange;
    this.myWalletAddres = myWalletAddres;
    this.qrCode = qrCode;
  }

  @NonNull
  public static HeaderWalletReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false borrows root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderWalletReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the layout id and the component unchanged.
    return ViewDataBinding.<HeaderWalletReceiveBinding>inflateInternal(inflater, R.layout.header_wallet_receive, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderWalletReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the header comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderWalletReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag match the single-argument form.
    return ViewDataBinding.<HeaderWalletReceiveBinding>inflateInternal(inflater, R.layout.header_wallet_receive, null, false, component);
  }

  public static HeaderWalletReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderWalletReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from header_wallet_receive.
    return (HeaderWalletReceiveBinding)bind(component, view, R.layout.header_wallet_receive);
  }
}
