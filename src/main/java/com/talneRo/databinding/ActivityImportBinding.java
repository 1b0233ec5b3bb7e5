/*
 * Exposes the settings ImageView, import Button and dontHaveOne TextView of activity_import, and
 * offers static factories for the binding. All four inflate overloads converge on inflateInternal
 * with R.layout.activity_import. The overloads without a component take DataBindingUtil's default.
 * bind wraps a view that already exists and casts the result to this type.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class ActivityImportBinding extends ViewDataBinding {
  @NonNull
  public final TextView dontHaveOne;

  @NonNull
  public final Button importBtn;

  @NonNull
  public final ImageView settingsBtn;

  /**
   * Keeps the views in the order the subclass supplies them: text, button, then image.
   */
  protected ActivityImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dontHaveOne, Button importBtn, ImageView settingsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dontHaveOne = dontHaveOne;
    this.importBtn = importBtn;
    this.settingsBtn = settingsBtn;
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, matching the non-deprecated entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityImportBinding>inflateInternal(inflater, R.layout.activity_import, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached anywhere.
    return ViewDataBinding.<ActivityImportBinding>inflateInternal(inflater, R.layout.activity_import, null, false, component);
  }

  public static ActivityImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImportBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to pick the binding class. The cast holds only for views built from
    // activity_import.
    return (ActivityImportBinding)bind(component, view, R.layout.activity_import);
  }
}
