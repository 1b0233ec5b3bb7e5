/*
 * Holds the title and text views of the info popup, and offers static ways to create or attach
 * such a binding for R.layout.popup_info. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with the layout id. The concrete instance comes from
 * there; this class only stores the two views.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class PopupInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTitle;

  /**
   * A subclass must pass the text view before the title view.
   */
  protected PopupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoText, TextView infoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoText = infoText;
    this.infoTitle = infoTitle;
  }

  @NonNull
  public static PopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The popup is attached to root only when attachToRoot is true; root still supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupInfoBinding>inflateInternal(inflater, R.layout.popup_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the popup view comes back detached, with no layout parameters from a parent.
    return ViewDataBinding.<PopupInfoBinding>inflateInternal(inflater, R.layout.popup_info, null, false, component);
  }

  public static PopupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from popup_info.
    return (PopupInfoBinding)bind(component, view, R.layout.popup_info);
  }
}
