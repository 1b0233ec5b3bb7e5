/*
 * Declares the two views of a language list item, a label and a selection image, and the static
 * factories for its binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_app_languages. The short forms supply DataBindingUtil's default component. bind
 * wraps a view that already exists.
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

public abstract class ItemAppLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final TextView language;

  @NonNull
  public final ImageView selected;

  /**
   * The two views are stored in parameter order: language first, then selected.
   */
  protected ItemAppLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView language, ImageView selected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.language = language;
    this.selected = selected;
  }

  @NonNull
  public static ItemAppLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; true adds the item to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes to inflateInternal unchanged.
    return ViewDataBinding.<ItemAppLanguagesBinding>inflateInternal(inflater, R.layout.item_app_languages, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppLanguagesBinding>inflateInternal(inflater, R.layout.item_app_languages, null, false, component);
  }

  public static ItemAppLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view from item_app_languages.
    return (ItemAppLanguagesBinding)bind(component, view, R.layout.item_app_languages);
  }
}
