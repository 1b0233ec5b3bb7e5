/*
 * Gives typed access to the views of the item_blocked_users row: a circular avatar and three text
 * labels. The inflate overloads build the row from that layout resource, and the bind overloads
 * wrap a row that is already inflated. Every path ends in the data binding library, which creates
 * the concrete subclass and passes the views it finds to the protected constructor, so the fields
 * are set once and never change.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemBlockedUsersBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView unblock;

  @NonNull
  public final TextView username;

  /**
   * Only subclasses call this. The four views are stored exactly as given, so they must all belong
   * to the row rooted at _root.
   */
  protected ItemBlockedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView image, TextView name, TextView unblock, TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
    this.unblock = unblock;
    this.username = username;
  }

  /**
   * Supplies the process-wide default component, which stays null unless the app installed one
   * through DataBindingUtil.
   */
  @NonNull
  public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBlockedUsersBinding>inflateInternal(inflater, R.layout.item_blocked_users, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBlockedUsersBinding>inflateInternal(inflater, R.layout.item_blocked_users, null, false, component);
  }

  /**
   * The view must be the root of an item_blocked_users layout, because the library's result is
   * cast to this type.
   */
  public static ItemBlockedUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlockedUsersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBlockedUsersBinding)bind(component, view, R.layout.item_blocked_users);
  }
}
