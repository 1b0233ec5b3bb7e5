/*
 * Connects an UploadPhotoDialog to its inflated layout when ButterKnife.bind runs in onCreateView.
 * The constructor looks up the gallery and camera buttons, stores them in the dialog's fields and
 * attaches debouncing click listeners that call the dialog's click handlers; unbind clears those
 * fields and removes the listeners.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class UploadPhotoDialog_ViewBinding implements Unbinder {
  private UploadPhotoDialog target;

  private View view2131296534;

  private View view2131296386;

  @UiThread
  public UploadPhotoDialog_ViewBinding(UploadPhotoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view found is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.gallery_btn, "field 'galleryBtn' and method 'onGalleryButtonClicked'");
    target.galleryBtn = Utils.castView(view, R.id.gallery_btn, "field 'galleryBtn'", Button.class);
    // The view is kept so unbind can remove its listener after the dialog's field is cleared.
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_btn, "field 'cameraBtn' and method 'onCameraButtonClicked'");
    target.cameraBtn = Utils.castView(view, R.id.camera_btn, "field 'cameraBtn'", Button.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraButtonClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UploadPhotoDialog target = this.target;
    // A second unbind call fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryBtn = null;
    target.cameraBtn = null;

    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
