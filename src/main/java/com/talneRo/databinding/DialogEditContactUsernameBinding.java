/*
 * Offers typed access to the edit-contact-username dialog: a title, a username text field, and
 * cancel and OK buttons. Callers get an instance from inflate, which builds
 * R.layout.dialog_edit_contact_username, or from bind on a view that was already built from that
 * layout. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated ones. The four final fields are filled once by the protected constructor.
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

public abstract class DialogEditContactUsernameBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  /**
   * Callers read the entered username from this field; the binding itself never reads or writes
   * its text.
   */
  @NonNull
  public final EditText editUsername;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass the EditText second,
   * between the two buttons.
   */
  protected DialogEditContactUsernameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, EditText editUsername, Button okBtn,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.editUsername = editUsername;
    this.okBtn = okBtn;
    this.title = title;
  }

  @NonNull
  public static DialogEditContactUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the dialog view to root, and false only
    // borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditContactUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditContactUsernameBinding>inflateInternal(inflater, R.layout.dialog_edit_contact_username, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditContactUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditContactUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with null as the parent.
    return ViewDataBinding.<DialogEditContactUsernameBinding>inflateInternal(inflater, R.layout.dialog_edit_contact_username, null, false, component);
  }

  public static DialogEditContactUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditContactUsernameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here ties the cast to views built from dialog_edit_contact_username.
    return (DialogEditContactUsernameBinding)bind(component, view, R.layout.dialog_edit_contact_username);
  }
}
