/*
 * Gives typed access to the four views of the activity_call_connection_lost layout: the endCall
 * and recall buttons, a name label and a circular picture. The inflate overloads create the tree
 * from that layout and the bind overloads wrap an existing root. Each non-deprecated overload
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityCallConnectionLostBinding extends ViewDataBinding {
  @NonNull
  public final Button endCall;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView picture;

  @NonNull
  public final Button recall;

  /**
   * Keeps the four views passed by ActivityCallConnectionLostBindingImpl, which passes 0 for
   * _localFieldCount, so nothing is observed.
   */
  protected ActivityCallConnectionLostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button endCall, TextView name, CircleImageView picture,
      Button recall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endCall = endCall;
    this.name = name;
    this.picture = picture;
    this.recall = recall;
  }

  @NonNull
  public static ActivityCallConnectionLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. attachToRoot decides whether the tree joins root or only
    // borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallConnectionLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallConnectionLostBinding>inflateInternal(inflater, R.layout.activity_call_connection_lost, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallConnectionLostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallConnectionLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root to a container.
    return ViewDataBinding.<ActivityCallConnectionLostBinding>inflateInternal(inflater, R.layout.activity_call_connection_lost, null, false, component);
  }

  public static ActivityCallConnectionLostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallConnectionLostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing root of this layout, cast from the library's result.
    return (ActivityCallConnectionLostBinding)bind(component, view, R.layout.activity_call_connection_lost);
  }
}
