/*
 * Drives one picking session. pickPhotoWithPermission checks three permissions, requesting them
 * under code 201 if any is missing; otherwise it calls the subclass's sendToExternalApp.
 * handlePermissionResult either goes on the same way or reports the refusal and finishes the
 * activity. The picked URI goes through setUri into mProcessingPhotoUri, which startCropActivity
 * crops into a fresh file. handleCropResult and handleFileResult pass the outcome to the listeners
 * and then finish the activity. The setters are meant to run before picking starts.
 */
package com.talneRo.imagePicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talneRo.utils.Constants;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One way of picking (camera, gallery, files): asks for the permissions, sends the user to the app
 * that picks, crops a picked image with uCrop and hands the result to the listeners.
 */
public abstract class PickerManager {

    /**
     * The activity that launches the pickers and receives their results; each result handler
     * finishes it.
     */
    protected Activity activity;
    /**
     * Source image for cropping; it must be set before startCropActivity builds the default crop.
     */
    protected Uri mProcessingPhotoUri;
    private PickerBuilder.onImageReceivedListener imageReceivedListener;
    private PickerBuilder.onFileReceivedListener fileReceivedListener;
    private PickerBuilder.onPermissionRefusedListener permissionRefusedListener;
    private int cropActivityColor;
    /**
     * The name, timestamp flag and folder together decide the output file name that getImageFile
     * builds.
     */
    private String imageName = "image";
    private boolean withTimeStamp = true;
    private String folder = Constants.IMAGES_FOLDER;
    /**
     * When set, startCropActivity uses it as given, ignoring the color options and the default
     * output file.
     */
    private UCrop uCrop;

    public PickerManager(Activity activity) {
        this.activity = activity;
    }

    protected abstract void sendToExternalApp();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void pickPhotoWithPermission() {
        // The first missing permission triggers one request for all three together, and the method
        // returns; the picker is then reached through handlePermissionResult.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 201);
                return;
            }
        }
        sendToExternalApp();
    }

    public void handlePermissionResult(int[] grantResults) {
        // An empty grantResults array gets through the loop untouched and goes straight on to the
        // picker, like a full grant.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (permissionRefusedListener != null) {
                    permissionRefusedListener.onPermissionRefused();
                }
                // Any single refusal tells the listener, if one is set, and ends the picking
                // activity.
                activity.finish();
                return;
            }
        }
        sendToExternalApp();
    }

    /** A new file in the image folder, named after the image name and the time. */
    protected Uri getImageFile() {
        File folderFile = new File(Constants.ROOT_APP_FILE + File.separator + folder);
        // Creates the folder and any missing parents; an existing folder is left as is.
        folderFile.mkdirs();
        String name = imageName;
        if (withTimeStamp) {
            // With the defaults, the name is image_ followed by eight date digits, an underscore
            // and six time digits, then .jpg. Locale.ROOT keeps those digits ASCII whatever the
            // device language. Two calls within the same second, or any calls with the timestamp
            // off, yield the same file.
            name += "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        }
        return Uri.fromFile(new File(folderFile, name + ".jpg"));
    }

    /** The camera wrote its photo to mProcessingPhotoUri already. */
    public void setUri(Uri uri) {
    }

    public void startCropActivity() {
        // A customized UCrop wins. Otherwise the options are built from cropActivityColor, with
        // free-style cropping enabled.
        UCrop crop = uCrop;
        if (crop == null) {
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(cropActivityColor);
            options.setStatusBarColor(cropActivityColor);
            options.setActiveWidgetColor(cropActivityColor);
            options.setFreeStyleCropEnabled(true);
            // Each default crop gets a new output file from getImageFile and reads from
            // mProcessingPhotoUri.
            crop = UCrop.of(mProcessingPhotoUri, getImageFile()).withOptions(options);
        }
        // uCrop returns its result to this activity through onActivityResult.
        crop.start(activity);
    }

    public void handleCropResult(Intent data) {
        Uri uri = UCrop.getOutput(data);
        // A null output URI skips the listener, but the activity is still finished.
        if (imageReceivedListener != null && uri != null) {
            imageReceivedListener.onImageReceived(uri);
        }
        activity.finish();
    }

    /**
     * Passes the file's URI and bytes through unchanged; any reading or decoding happens before
     * this call.
     */
    public void handleFileResult(Uri uri, byte[] data) {
        if (fileReceivedListener != null) {
            fileReceivedListener.onFileReceived(uri, data);
        }
        activity.finish();
    }

    public void setOnImageReceivedListener(PickerBuilder.onImageReceivedListener listener) {
        imageReceivedListener = listener;
    }

    public void setOnFileReceivedListener(PickerBuilder.onFileReceivedListener listener) {
        fileReceivedListener = listener;
    }

    public void setOnPermissionRefusedListener(PickerBuilder.onPermissionRefusedListener listener) {
        permissionRefusedListener = listener;
    }

    /**
     * Stays 0 unless set, which as an ARGB color is fully transparent for the toolbar, status bar
     * and widgets.
     */
    public void setCropActivityColor(int color) {
        cropActivityColor = color;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void withTimeStamp(boolean enable) {
        withTimeStamp = enable;
    }

    public void setImageFolderName(String folderName) {
        folder = folderName;
    }

    public void setCustomizedUcrop(UCrop uCrop) {
        this.uCrop = uCrop;
    }
}
