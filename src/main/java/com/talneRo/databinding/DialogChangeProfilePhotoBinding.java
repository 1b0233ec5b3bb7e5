/*
 * Gives callers typed access to the change and delete buttons of the profile-photo dialog, and
 * static helpers that create the binding. Each inflate overload without a component argument fills
 * in DataBindingUtil's default component and forwards to a deprecated overload that inflates
 * R.layout.dialog_change_profile_photo. bind does the same for a view that is already inflated.
 * The concrete subclass supplies both buttons once, through the protected constructor.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class DialogChangeProfilePhotoBinding extends ViewDataBinding {
  @NonNull
  public final Button changeBtn;

  @NonNull
  public final Button deleteBtn;

  protected DialogChangeProfilePhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button changeBtn, Button deleteBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeBtn = changeBtn;
    this.deleteBtn = deleteBtn;
  }

  @NonNull
  public static DialogChangeProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged: when it is true the inflated view is added to
    // root, and otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChangeProfilePhotoBinding>inflateInternal(inflater, R.layout.dialog_change_profile_photo, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout parameters,
    // and the caller must place it.
    return ViewDataBinding.<DialogChangeProfilePhotoBinding>inflateInternal(inflater, R.layout.dialog_change_profile_photo, null, false, component);
  }

  public static DialogChangeProfilePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeProfilePhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (DialogChangeProfilePhotoBinding)bind(component, view, R.layout.dialog_change_profile_photo);
  }
}
