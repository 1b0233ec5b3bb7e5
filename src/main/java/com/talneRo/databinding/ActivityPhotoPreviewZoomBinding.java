/*
 * Exposes the photo ImageView of activity_photo_preview_zoom as a public final field and supplies
 * static ways to create the binding. All inflate overloads funnel into inflateInternal with that
 * layout id, and those without a component use DataBindingUtil's default. bind wraps a view
 * inflated earlier and casts what the superclass returns.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class ActivityPhotoPreviewZoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photo;

  /**
   * Stores the ImageView passed in by the subclass.
   */
  protected ActivityPhotoPreviewZoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }

  @NonNull
  public static ActivityPhotoPreviewZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoPreviewZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the view is not added to root, which only gives layout
    // parameters.
    return ViewDataBinding.<ActivityPhotoPreviewZoomBinding>inflateInternal(inflater, R.layout.activity_photo_preview_zoom, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoPreviewZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoPreviewZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, no attachment: the caller places the returned view.
    return ViewDataBinding.<ActivityPhotoPreviewZoomBinding>inflateInternal(inflater, R.layout.activity_photo_preview_zoom, null, false, component);
  }

  public static ActivityPhotoPreviewZoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoPreviewZoomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_photo_preview_zoom.
    return (ActivityPhotoPreviewZoomBinding)bind(component, view, R.layout.activity_photo_preview_zoom);
  }
}
