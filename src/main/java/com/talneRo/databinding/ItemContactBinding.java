/*
 * Wraps the item_contact row and exposes its views as final fields: a container layout, two image
 * views, a circular avatar and two text labels. The inflate overloads create the row from the
 * layout, and the bind overloads attach to a row already inflated. In each case the library
 * instantiates the concrete subclass and passes the views into the protected constructor.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemContactBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acceptDeclineLy;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final ImageView messageBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView username;

  /**
   * The inner LinearLayout is exposed like any other view, so callers can act on that whole group
   * at once.
   */
  protected ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acceptDeclineLy, ImageView callBtn, CircleImageView image, ImageView messageBtn,
      TextView name, TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptDeclineLy = acceptDeclineLy;
    this.callBtn = callBtn;
    this.image = image;
    this.messageBtn = messageBtn;
    this.name = name;
    this.username = username;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflater adds the row to root immediately. With false, root only
   * shapes the row's layout params.
   */
  @NonNull
  @Deprecated
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, null, false, component);
  }

  /**
   * Forwards with the default component, which is null unless the app set one.
   */
  public static ItemContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type, so the view must come from item_contact.
   */
  @Deprecated
  public static ItemContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactBinding)bind(component, view, R.layout.item_contact);
  }
}
