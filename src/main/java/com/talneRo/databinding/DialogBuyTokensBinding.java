/*
 * Gives typed access to the buy-tokens dialog's four views, set once in the constructor: a confirm
 * Button, an EditText and two TextViews. Static inflate overloads create them from
 * R.layout.dialog_buy_tokens, and bind overloads wrap an existing view from that layout. The forms
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated forms, which
 * call ViewDataBinding.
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

public abstract class DialogBuyTokensBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditText ethAmount;

  @NonNull
  public final TextView tokensAmount;

  @NonNull
  public final TextView warning;

  /**
   * Takes views in field order: confirmBtn, ethAmount, tokensAmount, warning. The two TextViews
   * share a type, so swapping their arguments would compile and mislabel them.
   */
  protected DialogBuyTokensBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmBtn, EditText ethAmount, TextView tokensAmount, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.ethAmount = ethAmount;
    this.tokensAmount = tokensAmount;
    this.warning = warning;
  }

  @NonNull
  public static DialogBuyTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyTokensBinding>inflateInternal(inflater, R.layout.dialog_buy_tokens, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBuyTokensBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and inflates the view detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBuyTokensBinding>inflateInternal(inflater, R.layout.dialog_buy_tokens, null, false, component);
  }

  public static DialogBuyTokensBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyTokensBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_buy_tokens, and the layout id selects the binding that
    // ViewDataBinding.bind builds.
    return (DialogBuyTokensBinding)bind(component, view, R.layout.dialog_buy_tokens);
  }
}
