/*
 * Exposes the views of the activity_call layout as final typed fields, so callers reach the call
 * buttons, caller labels, pulse views and the two SurfaceViewRenderer video surfaces without
 * lookups. The inflate overloads build the tree from R.layout.activity_call and return a binding
 * for it. The bind overloads wrap a tree that already exists. Each non-deprecated overload passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls into ViewDataBinding.
 * A concrete subclass fills every field once through the protected constructor.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

public abstract class ActivityCallBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptCall;

  @NonNull
  public final ImageView bigImg;

  @NonNull
  public final LinearLayout buttonsCallHolder;

  @NonNull
  public final LinearLayout buttonsReceiveCallHolder;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final TextView callTime;

  @NonNull
  public final Button declineCall;

  @NonNull
  public final FrameLayout defaultViewHolder;

  @NonNull
  public final Button endCall;

  @NonNull
  public final CircleImageView itemImage;

  @NonNull
  public final SurfaceViewRenderer localGlSurfaceView;

  @NonNull
  public final Button microphone;

  @NonNull
  public final TextView name;

  /**
   * pulse1 through pulse4 are typed only as View, so these fields offer no widget-specific methods
   * without a cast, whatever element sits at those ids.
   */
  @NonNull
  public final View pulse1;

  @NonNull
  public final View pulse2;

  @NonNull
  public final View pulse3;

  @NonNull
  public final View pulse4;

  @NonNull
  public final SurfaceViewRenderer remoteGlSurfaceView;

  @NonNull
  public final Button rotateCamera;

  @NonNull
  public final Button speakers;

  @NonNull
  public final TextView username;

  @NonNull
  public final Button videoCall;

  @NonNull
  public final FrameLayout videoHolder;

  /**
   * Stores views a subclass has already located. _localFieldCount tells ViewDataBinding how many
   * observable fields to track; both ActivityCallBindingImpl and ActivityCallBindingLargeImpl pass
   * 0.
   */
  protected ActivityCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptCall, ImageView bigImg, LinearLayout buttonsCallHolder,
      LinearLayout buttonsReceiveCallHolder, TextView callStatus, TextView callTime,
      Button declineCall, FrameLayout defaultViewHolder, Button endCall, CircleImageView itemImage,
      SurfaceViewRenderer localGlSurfaceView, Button microphone, TextView name, View pulse1,
      View pulse2, View pulse3, View pulse4, SurfaceViewRenderer remoteGlSurfaceView,
      Button rotateCamera, Button speakers, TextView username, Button videoCall,
      FrameLayout videoHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptCall = acceptCall;
    this.bigImg = bigImg;
    this.buttonsCallHolder = buttonsCallHolder;
    this.buttonsReceiveCallHolder = buttonsReceiveCallHolder;
    this.callStatus = callStatus;
    this.callTime = callTime;
    this.declineCall = declineCall;
    this.defaultViewHolder = defaultViewHolder;
    this.endCall = endCall;
    this.itemImage = itemImage;
    this.localGlSurfaceView = localGlSurfaceView;
    this.microphone = microphone;
    this.name = name;
    this.pulse1 = pulse1;
    this.pulse2 = pulse2;
    this.pulse3 = pulse3;
    this.pulse4 = pulse4;
    this.remoteGlSurfaceView = remoteGlSurfaceView;
    this.rotateCamera = rotateCamera;
    this.speakers = speakers;
    this.username = username;
    this.videoCall = videoCall;
    this.videoHolder = videoHolder;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters for the new top-level view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_call and returns the binding built for its root, typed as this
    // abstract class.
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top-level view's layout_ attributes take effect only once a
    // caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, null, false, component);
  }

  public static ActivityCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an activity_call tree; the binding the library creates for that
    // layout id is cast to this type.
    return (ActivityCallBinding)bind(component, view, R.layout.activity_call);
  }
}
