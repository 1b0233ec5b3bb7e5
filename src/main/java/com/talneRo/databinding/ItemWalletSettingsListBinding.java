/*
 * Holds the copy icon, image, name and description views of a wallet settings row, and offers
 * static ways to create or attach such a binding for R.layout.item_wallet_settings_list. The
 * overloads without a component argument add DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads. Those delegate to ViewDataBinding.inflateInternal, or to bind for an
 * existing view. The concrete instance comes from those calls; this class only keeps the views its
 * subclass passes to its constructor.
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

public abstract class ItemWalletSettingsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView copy;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  /**
   * A subclass must supply the views in this order: copy, description, image, name; each is
   * assigned as passed.
   */
  protected ItemWalletSettingsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView copy, TextView itemDescription, ImageView itemImage,
      TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copy = copy;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemName = itemName;
  }

  @NonNull
  public static ItemWalletSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters, and the row is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletSettingsListBinding>inflateInternal(inflater, R.layout.item_wallet_settings_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWalletSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the row detached, with no parent layout parameters
    // applied.
    return ViewDataBinding.<ItemWalletSettingsListBinding>inflateInternal(inflater, R.layout.item_wallet_settings_list, null, false, component);
  }

  public static ItemWalletSettingsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalletSettingsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type requires the view to have been inflated from
    // item_wallet_settings_list.
    return (ItemWalletSettingsListBinding)bind(component, view, R.layout.item_wallet_settings_list);
  }
}
