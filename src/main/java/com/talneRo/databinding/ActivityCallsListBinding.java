/*
 * Exposes the activity_calls_list layout's SwipeRefreshLayout, RecyclerView and emptyInfoContainer
 * TextView as final fields. The inflate overloads build the tree from that layout and the bind
 * overloads wrap one that exists. The default-component overloads forward to the deprecated ones,
 * which call into ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneRo.R;

public abstract class ActivityCallsListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyInfoContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Receives views from ActivityCallsListBindingImpl, which locates them by id and passes 0
   * observable fields.
   */
  protected ActivityCallsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyInfoContainer, RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInfoContainer = emptyInfoContainer;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static ActivityCallsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root may be null, and then the tree is returned unattached
    // whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallsListBinding>inflateInternal(inflater, R.layout.activity_calls_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root gets no layout parameters from a container
    // until one is added.
    return ViewDataBinding.<ActivityCallsListBinding>inflateInternal(inflater, R.layout.activity_calls_list, null, false, component);
  }

  public static ActivityCallsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be the root of an activity_calls_list tree for the cast result to hold
    // these fields.
    return (ActivityCallsListBinding)bind(component, view, R.layout.activity_calls_list);
  }
}
