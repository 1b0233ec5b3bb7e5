/*
 * Exposes the single RecyclerView of activity_notifs_and_sounds as a public final field, with
 * static factories for the binding. Every inflate overload calls inflateInternal with that layout
 * id. The component-free overloads supply DataBindingUtil's default. bind attaches to a view that
 * already exists and casts the superclass result.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneRo.R;

public abstract class ActivityNotifsAndSoundsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the RecyclerView exactly as the subclass found it.
   */
  protected ActivityNotifsAndSoundsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityNotifsAndSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotifsAndSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. False uses root only for layout parameters.
    return ViewDataBinding.<ActivityNotifsAndSoundsBinding>inflateInternal(inflater, R.layout.activity_notifs_and_sounds, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotifsAndSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotifsAndSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent.
    return ViewDataBinding.<ActivityNotifsAndSoundsBinding>inflateInternal(inflater, R.layout.activity_notifs_and_sounds, null, false, component);
  }

  public static ActivityNotifsAndSoundsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifsAndSoundsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views built from activity_notifs_and_sounds.
    return (ActivityNotifsAndSoundsBinding)bind(component, view, R.layout.activity_notifs_and_sounds);
  }
}
