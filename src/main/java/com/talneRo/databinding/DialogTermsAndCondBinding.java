/*
 * Binds the three views of dialog_terms_and_cond: a title, a text and an OK button. Static
 * factories either inflate that layout or bind an already inflated view, with the layout id passed
 * to ViewDataBinding. The component-less overloads supply DataBindingUtil.getDefaultComponent()
 * and call the deprecated ones. DialogTermsAndCondBindingImpl and
 * DialogTermsAndCondBindingLargeImpl both extend this class and fill the fields through the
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

import com.talneRo.R;

public abstract class DialogTermsAndCondBinding extends ViewDataBinding {
  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Stores each view argument as given in its same-named field and passes _localFieldCount to
   * ViewDataBinding.
   */
  protected DialogTermsAndCondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button okBtn, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okBtn = okBtn;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static DialogTermsAndCondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here. If attachToRoot is true, the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTermsAndCondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTermsAndCondBinding>inflateInternal(inflater, R.layout.dialog_terms_and_cond, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTermsAndCondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTermsAndCondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is unattached.
    return ViewDataBinding.<DialogTermsAndCondBinding>inflateInternal(inflater, R.layout.dialog_terms_and_cond, null, false, component);
  }

  public static DialogTermsAndCondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTermsAndCondBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for view to this type, so the view should come from
    // dialog_terms_and_cond.
    return (DialogTermsAndCondBinding)bind(component, view, R.layout.dialog_terms_and_cond);
  }
}
