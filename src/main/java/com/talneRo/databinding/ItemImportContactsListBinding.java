/*
 * Gives typed access to the item_import_contacts_list row: an image and three text labels. Callers
 * either inflate the layout through the inflate overloads or wrap an existing row through bind.
 * The library then builds the concrete subclass, which passes the found views to the protected
 * constructor.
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

public abstract class ItemImportContactsListBinding extends ViewDataBinding {
  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  /**
   * The parent receives the component, the root and the observed-field count first, then the four
   * views are kept as final fields.
   */
  protected ItemImportContactsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView extraInfo, ImageView image, TextView name, TextView size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraInfo = extraInfo;
    this.image = image;
    this.name = name;
    this.size = size;
  }

  /**
   * If attachToRoot is false, root only provides layout params and the row stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ItemImportContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImportContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImportContactsListBinding>inflateInternal(inflater, R.layout.item_import_contacts_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImportContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImportContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImportContactsListBinding>inflateInternal(inflater, R.layout.item_import_contacts_list, null, false, component);
  }

  public static ItemImportContactsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Requires a root inflated from item_import_contacts_list, because the result is cast to this
   * type.
   */
  @Deprecated
  public static ItemImportContactsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemImportContactsListBinding)bind(component, view, R.layout.item_import_contacts_list);
  }
}
