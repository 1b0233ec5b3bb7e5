/*
 * Abstract data binding for the activity_add_contact layout, exposing four of its views as typed
 * final fields. The static inflate and bind overloads pass the layout id to ViewDataBinding
 * helpers, and the undeprecated ones supply DataBindingUtil's default component. The concrete
 * ActivityAddContactBindingImpl fills the fields through the protected constructor.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class ActivityAddContactBinding extends ViewDataBinding {
  @NonNull
  public final Button addBtn;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView settingsBtn;

  @NonNull
  public final EditText userId;

  /**
   * The subclass passes the views already cast from its own index order, and 0 as the local field
   * count, since the layout observes no variables.
   */
  protected ActivityAddContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addBtn, TextView forgotPassword, ImageView settingsBtn, EditText userId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.forgotPassword = forgotPassword;
    this.settingsBtn = settingsBtn;
    this.userId = userId;
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddContactBinding>inflateInternal(inflater, R.layout.activity_add_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no parent layout params;
    // the caller attaches the view itself, as with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddContactBinding>inflateInternal(inflater, R.layout.activity_add_contact, null, false, component);
  }

  public static ActivityAddContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddContactBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id and casts it, so the view has to be the root of
    // activity_add_contact.
    return (ActivityAddContactBinding)bind(component, view, R.layout.activity_add_contact);
  }
}
