/*
 * Gives typed access to four views of the activity_wallet layout: the buy-tokens and settings
 * buttons, a SwipeRefreshLayout and a RecyclerView. The static factories either inflate
 * R.layout.activity_wallet through ViewDataBinding.inflateInternal or wrap an existing root
 * through bind. Both return a subclass instance whose constructor fills the final fields once. The
 * overloads without a component forward DataBindingUtil.getDefaultComponent().
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneRo.R;

public abstract class ActivityWalletBinding extends ViewDataBinding {
  @NonNull
  public final Button buyTokensBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button settingsBtn;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Subclasses must pass views in this order; buyTokensBtn and settingsBtn share the type Button,
   * so swapping them would compile yet bind the wrong buttons.
   */
  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buyTokensBtn, RecyclerView recyclerView, Button settingsBtn,
      SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyTokensBtn = buyTokensBtn;
    this.recyclerView = recyclerView;
    this.settingsBtn = settingsBtn;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places the returned root itself.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  public static ActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated activity_wallet layout and casts the base helper's result.
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
