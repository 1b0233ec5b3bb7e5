/*
 * Exposes the six views of the item_call row as public final fields: a status image, date and time
 * labels, a circular avatar and two name labels. A row is created through the inflate overloads,
 * or an existing view is wrapped through bind. In both cases the library resolves the concrete
 * subclass for the layout and fills the fields through the protected constructor.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView callStatus;

  @NonNull
  public final TextView date;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView username;

  /**
   * Parameters run in alphabetical field order, and subclasses must pass views in that same order.
   * Swapping two TextView arguments would still compile but would label the wrong views.
   */
  protected ItemCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView callStatus, TextView date, CircleImageView image, TextView name, TextView time,
      TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callStatus = callStatus;
    this.date = date;
    this.image = image;
    this.name = name;
    this.time = time;
    this.username = username;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the row is not added to it,
   * so a list can add the row itself later.
   */
  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCallBinding>inflateInternal(inflater, R.layout.item_call, root, attachToRoot, component);
  }

  /**
   * Passes the default component, which is null unless the app set one.
   */
  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCallBinding>inflateInternal(inflater, R.layout.item_call, null, false, component);
  }

  /**
   * Expects the root view of an item_call layout, since the result is cast to this type.
   */
  public static ItemCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCallBinding)bind(component, view, R.layout.item_call);
  }
}
