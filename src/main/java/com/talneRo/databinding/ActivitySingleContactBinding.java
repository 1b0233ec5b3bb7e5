/*
 * Gives typed access to the views of the activity_single_contact layout: four buttons, a round
 * image, an info image and three text views. Each static factory ends in a ViewDataBinding helper
 * that either inflates R.layout.activity_single_contact or attaches to an already inflated root.
 * Either way it returns an instance of a subclass whose constructor passes the nine views up, so
 * the public final fields are set once and never change. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent(), so both paths reach the same helper.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySingleContactBinding extends ViewDataBinding {
  @NonNull
  public final Button addContact;

  @NonNull
  public final Button call;

  @NonNull
  public final Button edit;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final Button message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView username;

  /**
   * Only subclasses call this, and the views must arrive in exactly this parameter order. call,
   * edit and message are all Button, so swapping two of them still compiles but leaves a field
   * pointing at the wrong view.
   */
  protected ActivitySingleContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addContact, Button call, Button edit, CircleImageView image,
      ImageView infoButton, Button message, TextView name, TextView userId, TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContact = addContact;
    this.call = call;
    this.edit = edit;
    this.image = image;
    this.infoButton = infoButton;
    this.message = message;
    this.name = name;
    this.userId = userId;
    this.username = username;
  }

  @NonNull
  public static ActivitySingleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySingleContactBinding>inflateInternal(inflater, R.layout.activity_single_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a container until
    // something adds it to one.
    return ViewDataBinding.<ActivitySingleContactBinding>inflateInternal(inflater, R.layout.activity_single_contact, null, false, component);
  }

  public static ActivitySingleContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleContactBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated activity_single_contact layout; the cast is needed
    // because the base helper is typed as ViewDataBinding.
    return (ActivitySingleContactBinding)bind(component, view, R.layout.activity_single_contact);
  }
}
