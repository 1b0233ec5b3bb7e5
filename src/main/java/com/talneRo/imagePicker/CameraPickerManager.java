package com.talneRo.imagePicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

// Image picker manager that extends PickerManager class.
public class CameraPickerManager extends PickerManager {
    public CameraPickerManager(Activity activity) {
        super(activity);
    }

    @Override
    protected void sendToExternalApp() {
        Intent captureImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Assign the generated uri to capture.
        mProcessingPhotoUri = getImageFile();
        captureImage.putExtra(MediaStore.EXTRA_OUTPUT, mProcessingPhotoUri);
        // Request code 200 is the code TempActivity handles as a camera or image result before
        // starting the crop step.
        activity.startActivityForResult(captureImage, 200);
    }
}
