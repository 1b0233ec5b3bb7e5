/*
 * Runs one pick on behalf of PickerBuilder. On creation it takes the PickerManager that
 * PickerBuilder.start stored in GlobalHolder, binds it to this activity and asks it to pick with a
 * permission check. Results come back through onActivityResult and are routed by request code:
 * camera or gallery images go on to cropping, crop results go to the manager, and picked files are
 * size-checked and read into bytes before reaching the manager. A permission reply with code 201
 * goes to the manager, and any other reply finishes the activity.
 */
package com.talneRo.imagePicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.common.io.ByteStreams;
import com.talneRo.R;
import com.talneRo.activities.BaseAppActivity;
import com.talneRo.utils.AndroidUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class TempActivity extends BaseAppActivity {
    /**
     * Read from GlobalHolder in onCreate, so it stays null until then.
     */
    PickerManager pickerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pickerManager = GlobalHolder.getInstance().getPickerManager();
        // Binding the manager to this activity lets the request codes handled in onActivityResult,
        // such as the camera's code 200, come back here.
        pickerManager.setActivity(this);

        pickerManager.pickPhotoWithPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Check if the system cancelled the activity and if so, finish this temporary Activity.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }

        // Code 200 is the request code CameraPickerManager passes to startActivityForResult.
        switch (requestCode) {
            // camera / image pick
            case 200:
                Uri uri = null;

                // The camera was given the manager's file as EXTRA_OUTPUT and may return no
                // intent, so the manager's image file is used instead of intent data.
                if (result != null)
                    uri = result.getData();
                else
                    uri = pickerManager.getImageFile();

                // The uri is stored before cropping starts, so the crop step works on this image.
                pickerManager.setUri(uri);
                pickerManager.startCropActivity();

                break;

            case UCrop.REQUEST_CROP:
                // A crop that returns no intent ends the pick without calling the manager.
                if (result != null)
                    pickerManager.handleCropResult(result);
                else
                    finish();
                break;

            // file picker
            case 2001:
                Uri fileUri;
                if (result != null) {
                    fileUri = result.getData();
                } else {
                    fileUri = pickerManager.getImageFile();
                }

                // The size check runs before ByteStreams.toByteArray reads the whole file into
                // memory. An oversized file shows a toast and finishes instead.
                if (AndroidUtils.isFileInSizeLimit(this, fileUri)) {
                    int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                    // Requests a persistable read and write grant, so the uri can still be opened
                    // after this activity ends and after a device restart.
                    getContentResolver().takePersistableUriPermission(fileUri, takeFlags);
                    try {
                        InputStream iStream = getContentResolver().openInputStream(fileUri);
                        byte[] inputData = ByteStreams.toByteArray(iStream);
                        pickerManager.handleFileResult(fileUri, inputData);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this,getResources().getString(R.string.file_too_big),Toast. LENGTH_SHORT).show();
                    finish();
                }
                break;

            //ImagePiker
            case 2323:
                // Only logs the Matisse selection; nothing is passed on to the manager for this
                // code.
                if (result != null) {
                    Log.e("Matisse", "mSelected: " + Matisse.obtainResult(result));
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The grant results go to the manager, which decides whether picking continues or the
        // refusal listener is told.
        if (requestCode == 201) {
            pickerManager.handlePermissionResult(grantResults);
        } else {
            // Nothing to handle for other request codes.
            finish();

        }
    }
}
