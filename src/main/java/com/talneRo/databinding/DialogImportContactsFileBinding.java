/*
 * Gives typed access to the four views of the dialog_import_contacts_file layout: a title text, a
 * RecyclerView, and cancel and OK buttons. Instances come from inflating that layout or from
 * binding a view that is already inflated. Every factory ends in a ViewDataBinding helper called
 * with R.layout.dialog_import_contacts_file. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the final fields through the
 * protected constructor.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneRo.R;

public abstract class DialogImportContactsFileBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Only subclasses call this, passing views they have already looked up. Each view argument is
   * stored as given in its matching field, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogImportContactsFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, Button okBtn, RecyclerView recyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static DialogImportContactsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument overload with the default component filled in. If
    // attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImportContactsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImportContactsFileBinding>inflateInternal(inflater, R.layout.dialog_import_contacts_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImportContactsFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImportContactsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent and attachToRoot is false, the returned binding's root view is
    // detached until the caller places it somewhere.
    return ViewDataBinding.<DialogImportContactsFileBinding>inflateInternal(inflater, R.layout.dialog_import_contacts_file, null, false, component);
  }

  public static DialogImportContactsFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImportContactsFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the cast expects the view to
    // come from dialog_import_contacts_file.
    return (DialogImportContactsFileBinding)bind(component, view, R.layout.dialog_import_contacts_file);
  }
}
