/*
 * Exposes the emptyMessage text and the recyclerView list of the activity_search_contacts layout
 * as final typed fields and supplies static factories for the binding. All inflate overloads call
 * ViewDataBinding.inflateInternal and all bind overloads call ViewDataBinding.bind with the
 * activity_search_contacts id. The ones without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.talneRo.R;

public abstract class ActivitySearchContactsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the views in alphabetical field order; ActivitySearchContactsBindingImpl passes
   * bindings[1] then bindings[2], which also matches its slot table.
   */
  protected ActivitySearchContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyMessage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root can lend layout parameters but the returned tree stays
    // detached.
    return ViewDataBinding.<ActivitySearchContactsBinding>inflateInternal(inflater, R.layout.activity_search_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivitySearchContactsBinding>inflateInternal(inflater, R.layout.activity_search_contacts, null, false, component);
  }

  public static ActivitySearchContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchContactsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having come from activity_search_contacts, the layout id the
    // lookup uses.
    return (ActivitySearchContactsBinding)bind(component, view, R.layout.activity_search_contacts);
  }
}
