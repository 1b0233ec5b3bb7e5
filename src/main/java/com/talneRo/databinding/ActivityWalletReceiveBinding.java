/*
 * Gives typed access to the SwipeRefreshLayout and RecyclerView of the activity_wallet_receive
 * layout. The static factories either inflate R.layout.activity_wallet_receive or bind to a root
 * that is already inflated. The subclass constructor fills both final fields once. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the forms that take one, so
 * every path ends in a ViewDataBinding helper.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneRo.R;

public abstract class ActivityWalletReceiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The two views arrive in this order, recyclerView before swipeContainer; their types differ, so
   * a swap would not compile.
   */
  protected ActivityWalletReceiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static ActivityWalletReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityWalletReceiveBinding>inflateInternal(inflater, R.layout.activity_wallet_receive, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied.
    return ViewDataBinding.<ActivityWalletReceiveBinding>inflateInternal(inflater, R.layout.activity_wallet_receive, null, false, component);
  }

  public static ActivityWalletReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated activity_wallet_receive layout; the cast narrows the base
    // helper's result.
    return (ActivityWalletReceiveBinding)bind(component, view, R.layout.activity_wallet_receive);
  }
}
