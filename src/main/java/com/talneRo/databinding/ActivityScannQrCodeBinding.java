/*
 * Exposes the qrScannerView scanner view and the qrCodeBtn button of the activity_scann_qr_code
 * layout as final typed fields. It also provides static factories for the binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, both with the activity_scann_qr_code id, and overloads lacking a component
 * use DataBindingUtil.getDefaultComponent().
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

import com.talneRo.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class ActivityScannQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button qrCodeBtn;

  @NonNull
  public final ZXingScannerView qrScannerView;

  /**
   * Parameter order is alphabetical by field name. ActivityScannQrCodeBindingImpl passes
   * bindings[2] for the button and bindings[1] for the scanner to match.
   */
  protected ActivityScannQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button qrCodeBtn, ZXingScannerView qrScannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeBtn = qrCodeBtn;
    this.qrScannerView = qrScannerView;
  }

  @NonNull
  public static ActivityScannQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScannQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, the tree is returned unattached, though root may still give it
    // layout parameters.
    return ViewDataBinding.<ActivityScannQrCodeBinding>inflateInternal(inflater, R.layout.activity_scann_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScannQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScannQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityScannQrCodeBinding>inflateInternal(inflater, R.layout.activity_scann_qr_code, null, false, component);
  }

  public static ActivityScannQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScannQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_scann_qr_code, the id used for
    // the lookup.
    return (ActivityScannQrCodeBinding)bind(component, view, R.layout.activity_scann_qr_code);
  }
}
