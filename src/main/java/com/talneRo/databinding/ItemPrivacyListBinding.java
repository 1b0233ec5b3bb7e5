/*
 * Holds the four views of the privacy list row and offers static ways to create or attach such a
 * binding for R.layout.item_privacy_list. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and calls the deprecated overload that takes one. Those
 * overloads call ViewDataBinding.inflateInternal or bind with the layout id. The object that comes
 * back is a concrete subclass; this class only keeps the views that the subclass hands to its
 * constructor.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class ItemPrivacyListBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final TextView title;

  /**
   * The views arrive already looked up, and the subclass chooses which binding slot feeds each
   * parameter, so its super call must list them in this same order.
   */
  protected ItemPrivacyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDescription, TextView itemName, Switch switchBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDescription = itemDescription;
    this.itemName = itemName;
    this.switchBtn = switchBtn;
    this.title = title;
  }

  @NonNull
  public static ItemPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's parent is used for layout parameters, and the row is attached to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrivacyListBinding>inflateInternal(inflater, R.layout.item_privacy_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is not attached, and its root layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<ItemPrivacyListBinding>inflateInternal(inflater, R.layout.item_privacy_list, null, false, component);
  }

  public static ItemPrivacyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrivacyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must have been inflated from
    // item_privacy_list.
    return (ItemPrivacyListBinding)bind(component, view, R.layout.item_privacy_list);
  }
}
