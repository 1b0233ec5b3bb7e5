/*
 * Declares the contacts screen's five typed view handles. Its static methods either inflate
 * R.layout.activity_contacts or attach to an existing view. The overloads without a component
 * argument delegate to the deprecated ones with DataBindingUtil.getDefaultComponent(). As a
 * result, all inflation goes through inflateInternal and all attaching goes through the inherited
 * static bind.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneRo.R;

public abstract class ActivityContactsBinding extends ViewDataBinding {
  @NonNull
  public final Button addContact;

  @NonNull
  public final LinearLayout emptyInfoContainer;

  @NonNull
  public final ImageButton fabAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only copies references. A subclass must supply the views in this parameter order, which is
   * alphabetical by field name rather than in layout order.
   */
  protected ActivityContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addContact, LinearLayout emptyInfoContainer, ImageButton fabAdd,
      RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContact = addContact;
    this.emptyInfoContainer = emptyInfoContainer;
    this.fabAdd = fabAdd;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactsBinding>inflateInternal(inflater, R.layout.activity_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactsBinding>inflateInternal(inflater, R.layout.activity_contacts, null, false, component);
  }

  public static ActivityContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // Arguments in (Object, View, int) order call ViewDataBinding's static bind, not this
    // overload, so there is no recursion. The result is cast to this binding type.
    return (ActivityContactsBinding)bind(component, view, R.layout.activity_contacts);
  }
}
