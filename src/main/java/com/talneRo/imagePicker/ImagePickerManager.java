/*
 * Picker that opens an image chooser with ACTION_PICK; the result comes back under request code
 * 200.
 */
package com.talneRo.imagePicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

// Image picker manager that picks from the gallery.
public class ImagePickerManager extends PickerManager {

    public ImagePickerManager(Activity activity) {
        super(activity);
    }

    @Override
    protected void sendToExternalApp() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        activity.startActivityForResult(pick, 200);
    }

    /**
     * Stores the picked image's URI as the source that startCropActivity crops; the base version
     * ignores the URI.
     */
    @Override
    public void setUri(Uri uri) {
        mProcessingPhotoUri = uri;
    }
}
