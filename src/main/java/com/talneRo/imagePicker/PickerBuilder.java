package com.talneRo.imagePicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.talneRo.activities.ChatActivity;
import com.talneRo.utils.Constants;
import com.yalantis.ucrop.UCrop;

/**
 * This builder class is going to be used by the user to call the image picker.
 */
public class PickerBuilder {

    /**
     * This host launches TempActivity and later receives its result.
     */
    private Activity activity;
    /**
     * Types for select from
     */
    public static final int SELECT_FROM_GALLERY = 0;
    public static final int SELECT_FROM_CAMERA = 1;
    public static final int SELECT_FROM_FILES = 2;

    private PickerManager pickerManager;
    private onPermissionRefusedListener permissionRefusedListener;
    protected onImageReceivedListener imageReceivedListener;

    /**
     * Constructor for the builder which initializes the select from type and assign the
     * corresponding Select Type Manager instance.
     *
     * @param _activity
     * @param selectFrom
     */
    public PickerBuilder(Activity _activity, int selectFrom) {

        activity = _activity;

        // Any value other than SELECT_FROM_GALLERY or SELECT_FROM_CAMERA, including
        // SELECT_FROM_FILES, falls through to a FilePickerManager.
        switch (selectFrom) {

            case SELECT_FROM_GALLERY:
                pickerManager = new ImagePickerManager(_activity);
                break;

            case SELECT_FROM_CAMERA:
                pickerManager = new CameraPickerManager(_activity);
                break;

            default:
                pickerManager = new FilePickerManager(_activity);
                break;
        }
    }

    /**
     * This method is called to fire the activity after all the configurations have been successfully done.
     */
    public void start() {
        Intent temp = new Intent(activity, TempActivity.class);
        // A ChatActivity host is told not to reload before the picker opens; other hosts are
        // launched unchanged.
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).setReloadPage(false);
            Log.e("setReloadPage", "false");
        }
        // The host gets TempActivity's result under request code 2878.
        activity.startActivityForResult(temp, Constants.INTENT_REQUEST_SEND_PICTURE);
        // TempActivity reads this manager in its onCreate, which runs after this method returns,
        // so storing it after the launch call still comes first.
        GlobalHolder.getInstance().setPickerManager(pickerManager);
    }

    /**
     * Sets the listener for whenever an image has been selected successfully.
     *
     * @param _imageReceivedListener
     * @return builder instance.
     */
    public PickerBuilder setOnImageReceivedListener(onImageReceivedListener _imageReceivedListener) {
        // Each setter forwards to the manager chosen in the constructor and returns this for
        // chaining. The select type cannot be changed after construction.
        pickerManager.setOnImageReceivedListener(_imageReceivedListener);
        return this;
    }

    public PickerBuilder setOnFileReceivedListener(onFileReceivedListener _fileReceivedListener) {
        pickerManager.setOnFileReceivedListener(_fileReceivedListener);
        return this;
    }

    /**
     * Sets the listener for whenever permission has been refused
     *
     * @param _permissionRefusedListener
     * @return builder instance.
     */
    public PickerBuilder setOnPermissionRefusedListener(onPermissionRefusedListener _permissionRefusedListener) {
        pickerManager.setOnPermissionRefusedListener(_permissionRefusedListener);
        return this;
    }

    /**
     * Sets the activity title and widgets' color.
     *
     * @param color
     * @return builder instance.
     */
    public PickerBuilder setCropScreenColor(int color) {
        pickerManager.setCropActivityColor(color);
        return this;
    }

    /**
     * Sets the image name to be associated with the selected media.
     *
     * @param imageName
     * @return builder instance.
     */
    public PickerBuilder setImageName(String imageName) {
        pickerManager.setImageName(imageName);
        return this;
    }

    /**
     * Appends a timestamp of the current date to the name of the file.
     *
     * @param enable
     * @return builder instance.
     */
    public PickerBuilder withTimeStamp(boolean enable) {
        pickerManager.withTimeStamp(enable);
        return this;
    }

    /**
     * Sets the folder name which the selected media are going to saved in.
     *
     * @param folderName
     * @return builder instance.
     */
    public PickerBuilder setImageFolderName(String folderName) {
        pickerManager.setImageFolderName(folderName);
        return this;
    }

    /**
     * Sets the Ucrop object to be used to crop selected
     * @param ucrop
     * @return
     */
    public PickerBuilder setCustomizedUcrop(UCrop ucrop) {
        pickerManager.setCustomizedUcrop(ucrop);
        return this;
    }

    /**
     * Listeners
     **/
    public interface onImageReceivedListener {
        void onImageReceived(Uri imageUri);
    }

    public interface onFileReceivedListener {
        void onFileReceived(Uri fileUri, byte[] fileData);
    }

    public interface onPermissionRefusedListener {
        void onPermissionRefused();
    }
}
