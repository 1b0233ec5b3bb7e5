/*
 * Gives typed access to two labels and a Switch in the item_notifs_and_sounds row. The inflate
 * overloads create the row from that layout, and the bind overloads wrap an existing row. In both
 * cases the library builds the concrete subclass, which fills the final fields.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class ItemNotifsAndSoundsBinding extends ViewDataBinding {
  @NonNull
  public final TextView notif;

  @NonNull
  public final TextView notifText;

  @NonNull
  public final Switch switchBtn;

  /**
   * Subclasses pass the views in field order after the parent has stored the component, the root
   * and the observed-field count.
   */
  protected ItemNotifsAndSoundsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notif, TextView notifText, Switch switchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notif = notif;
    this.notifText = notifText;
    this.switchBtn = switchBtn;
  }

  /**
   * Forwards with the default component. If attachToRoot is false, root only supplies layout
   * params and the row is not added to it.
   */
  @NonNull
  public static ItemNotifsAndSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotifsAndSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotifsAndSoundsBinding>inflateInternal(inflater, R.layout.item_notifs_and_sounds, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotifsAndSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotifsAndSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNotifsAndSoundsBinding>inflateInternal(inflater, R.layout.item_notifs_and_sounds, null, false, component);
  }

  /**
   * The view must be the root of an item_notifs_and_sounds layout, since the library's result is
   * cast to this type.
   */
  public static ItemNotifsAndSoundsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotifsAndSoundsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNotifsAndSoundsBinding)bind(component, view, R.layout.item_notifs_and_sounds);
  }
}
