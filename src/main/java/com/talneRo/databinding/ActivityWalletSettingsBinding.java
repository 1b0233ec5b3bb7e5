/*
 * Gives typed access to the one named view of the activity_wallet_settings layout, a RecyclerView.
 * The static factories either inflate R.layout.activity_wallet_settings through
 * ViewDataBinding.inflateInternal or wrap an existing root through bind. Either way, a subclass
 * constructor supplies the view and fills the final field once. The overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to the forms that take one.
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

import com.talneRo.R;

public abstract class ActivityWalletSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView settingsRecyclerView;

  /**
   * The only view parameter is settingsRecyclerView, passed after the base arguments.
   */
  protected ActivityWalletSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView settingsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsRecyclerView = settingsRecyclerView;
  }

  @NonNull
  public static ActivityWalletSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityWalletSettingsBinding>inflateInternal(inflater, R.layout.activity_wallet_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityWalletSettingsBinding>inflateInternal(inflater, R.layout.activity_wallet_settings, null, false, component);
  }

  public static ActivityWalletSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of an inflated activity_wallet_settings layout; the cast narrows the base
    // helper's return type.
    return (ActivityWalletSettingsBinding)bind(component, view, R.layout.activity_wallet_settings);
  }
}
