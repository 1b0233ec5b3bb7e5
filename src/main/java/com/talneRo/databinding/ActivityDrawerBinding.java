/*
 * Declares the drawer screen's ten typed view handles: the DrawerLayout, the toolbar, the content
 * frame, a round header image, a list, and text entries. The static methods create a binding for
 * R.layout.activity_drawer, either by inflating it or by attaching to an already inflated view.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads. Those deprecated overloads call inflateInternal or the inherited
 * static bind.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityDrawerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView drawerRecyclerView;

  @NonNull
  public final CircleImageView itemImage;

  @NonNull
  public final TextView keyDigits;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView myQrCode;

  @NonNull
  public final TextView scannQrCode;

  @NonNull
  public final TextView settings;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Stores the supplied views unchanged. Parameters are ordered alphabetically by field name, so
   * subclasses must pass each view in that position, whatever slot it came from.
   */
  protected ActivityDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, DrawerLayout drawerLayout, RecyclerView drawerRecyclerView,
      CircleImageView itemImage, TextView keyDigits, TextView logout, TextView myQrCode,
      TextView scannQrCode, TextView settings, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.drawerRecyclerView = drawerRecyclerView;
    this.itemImage = itemImage;
    this.keyDigits = keyDigits;
    this.logout = logout;
    this.myQrCode = myQrCode;
    this.scannQrCode = scannQrCode;
    this.settings = settings;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so callers need not hold
    // a component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDrawerBinding>inflateInternal(inflater, R.layout.activity_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated DrawerLayout comes back detached.
    return ViewDataBinding.<ActivityDrawerBinding>inflateInternal(inflater, R.layout.activity_drawer, null, false, component);
  }

  public static ActivityDrawerBinding bind(@NonNull View view) {
    // Uses the default component. The view passed in must be the root of an activity_drawer layout
    // for the cast inside the two-argument bind to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // Calling bind with (Object, View, int) reaches the inherited static method, not this
    // overload, so the call does not loop.
    return (ActivityDrawerBinding)bind(component, view, R.layout.activity_drawer);
  }
}
