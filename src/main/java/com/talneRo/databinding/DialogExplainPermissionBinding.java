/*
 * Gives typed access to the permission-explanation dialog: a title, an explanation text, and
 * cancel and OK buttons. The static inflate and bind helpers tie the binding to
 * R.layout.dialog_explain_permission. The non-deprecated forms supply DataBindingUtil's default
 * component and call the deprecated forms, which do the work through inflateInternal or bind. The
 * four final fields are set once by the protected constructor that the concrete subclass calls.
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

import com.talneRo.R;

public abstract class DialogExplainPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  /**
   * The binding declares no variable for this text, so callers set it through this field.
   */
  @NonNull
  public final TextView permissionExplainText;

  @NonNull
  public final TextView permissionTitle;

  /**
   * Parameters run alphabetically (cancel, OK, explanation, title), and a subclass must match that
   * order because both pairs share a type.
   */
  protected DialogExplainPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, Button okBtn, TextView permissionExplainText,
      TextView permissionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.permissionExplainText = permissionExplainText;
    this.permissionTitle = permissionTitle;
  }

  @NonNull
  public static DialogExplainPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes root the parent; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExplainPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets inflateInternal return the matching binding, which is then typed
    // as this class.
    return ViewDataBinding.<DialogExplainPermissionBinding>inflateInternal(inflater, R.layout.dialog_explain_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExplainPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExplainPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned view.
    return ViewDataBinding.<DialogExplainPermissionBinding>inflateInternal(inflater, R.layout.dialog_explain_permission, null, false, component);
  }

  public static DialogExplainPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExplainPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from dialog_explain_permission.
    return (DialogExplainPermissionBinding)bind(component, view, R.layout.dialog_explain_permission);
  }
}
