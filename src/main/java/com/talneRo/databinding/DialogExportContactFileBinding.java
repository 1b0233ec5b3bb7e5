/*
 * Exposes the export-contact-file dialog's title, file-name text field, and cancel and OK buttons,
 * along with factory methods. The inflate helpers build R.layout.dialog_export_contact_file and
 * bind wraps an already inflated view. Overloads without a component fill in DataBindingUtil's
 * default component before delegating to the deprecated variants. The protected constructor sets
 * the four final fields once, from views the subclass maps out of the layout.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class DialogExportContactFileBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  /**
   * Callers read the typed file name from here; the binding never fills or reads its text.
   */
  @NonNull
  public final EditText fileName;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView title;

  /**
   * Alphabetical parameter order: the EditText is second, and the two buttons sit on either side
   * of it.
   */
  protected DialogExportContactFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, EditText fileName, Button okBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.fileName = fileName;
    this.okBtn = okBtn;
    this.title = title;
  }

  @NonNull
  public static DialogExportContactFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; attachToRoot chooses between adding the view to root and only using
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExportContactFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExportContactFileBinding>inflateInternal(inflater, R.layout.dialog_export_contact_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExportContactFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExportContactFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment.
    return ViewDataBinding.<DialogExportContactFileBinding>inflateInternal(inflater, R.layout.dialog_export_contact_file, null, false, component);
  }

  public static DialogExportContactFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExportContactFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here ties the cast to views from dialog_export_contact_file.
    return (DialogExportContactFileBinding)bind(component, view, R.layout.dialog_export_contact_file);
  }
}
