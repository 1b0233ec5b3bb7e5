/*
 * Declares the typed handles for the finish-registration layout: a finish Button, an idKey
 * TextView and an info ImageView. Static methods inflate R.layout.activity_finish_registration or
 * attach to an existing view. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). All paths end in inflateInternal or the inherited static
 * bind.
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

public abstract class ActivityFinishRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final Button finishButton;

  @NonNull
  public final TextView idKey;

  @NonNull
  public final ImageView infoButton;

  /**
   * Only stores the views it receives. Subclasses must pass finishButton, idKey and infoButton in
   * this order.
   */
  protected ActivityFinishRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button finishButton, TextView idKey, ImageView infoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishButton = finishButton;
    this.idKey = idKey;
    this.infoButton = infoButton;
  }

  @NonNull
  public static ActivityFinishRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinishRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root. If it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityFinishRegistrationBinding>inflateInternal(inflater, R.layout.activity_finish_registration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFinishRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinishRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag return the layout's root unattached to any container.
    return ViewDataBinding.<ActivityFinishRegistrationBinding>inflateInternal(inflater, R.layout.activity_finish_registration, null, false, component);
  }

  public static ActivityFinishRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFinishRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The (Object, View, int) argument order picks ViewDataBinding's static bind over this
    // overload, so there is no recursion. The result is cast to this binding type.
    return (ActivityFinishRegistrationBinding)bind(component, view, R.layout.activity_finish_registration);
  }
}
