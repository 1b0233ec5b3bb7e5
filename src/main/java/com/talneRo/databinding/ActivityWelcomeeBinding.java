/*
 * Exposes the welcome layout's five views as public final fields set once in the constructor:
 * three buttons, a ViewPager and a ScrollingPagerIndicator. Static inflate and bind factories
 * build or wrap these views for R.layout.activity_welcomee. The factories without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the
 * inflating or binding through ViewDataBinding.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.talneRo.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class ActivityWelcomeeBinding extends ViewDataBinding {
  @NonNull
  public final Button importButton;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final Button logInButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final ViewPager welcomeViewPager;

  /**
   * Views arrive in alphabetical field order, not layout order. Subclasses pass them positionally,
   * so a reordered parameter list would put the wrong button in importButton, logInButton or
   * signUpButton with no compile error, because all three share the Button type.
   */
  protected ActivityWelcomeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button importButton, ScrollingPagerIndicator indicator, Button logInButton,
      Button signUpButton, ViewPager welcomeViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importButton = importButton;
    this.indicator = indicator;
    this.logInButton = logInButton;
    this.signUpButton = signUpButton;
    this.welcomeViewPager = welcomeViewPager;
  }

  @NonNull
  public static ActivityWelcomeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeeBinding>inflateInternal(inflater, R.layout.activity_welcomee, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the root view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeeBinding>inflateInternal(inflater, R.layout.activity_welcomee, null, false, component);
  }

  public static ActivityWelcomeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_welcomee for the binding built for that
    // layout id to hold the expected views.
    return (ActivityWelcomeeBinding)bind(component, view, R.layout.activity_welcomee);
  }
}
