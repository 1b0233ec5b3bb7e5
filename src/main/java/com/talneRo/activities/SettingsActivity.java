/*
 * Shows the logged-in user's stored profile (a masked id, name and avatar) above a list of
 * settings titles, and lets the user change or delete the avatar. Tapping the avatar opens a
 * change/delete dialog. Changing requires camera and storage permissions; with them granted, a
 * camera or gallery picker returns an image that is decoded into a bitmap and uploaded as
 * multipart data. A successful upload updates both the displayed image and the avatar URL kept in
 * shared preferences, which the other methods read back through getLoginData. Denied permissions
 * lead either to an explanation dialog that can ask again or to a dialog that opens the app's
 * system settings.
 */
package com.talneRo.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.adapters.SettingsAdapter;
import com.talneRo.communication.Api;
import com.talneRo.communication.RetrofitLoadingCallback;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivitySettingsBinding;
import com.talneRo.dialogs.ChangeProfilePhotoDialog;
import com.talneRo.dialogs.ExplainPermissionDenyDialog;
import com.talneRo.dialogs.SendInSettingsPermissionDenyDialog;
import com.talneRo.dialogs.UploadPhotoDialog;
import com.talneRo.imagePicker.PickerBuilder;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseAppActivity implements View.OnClickListener {

    protected ActivitySettingsBinding binding;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;
    private SettingsAdapter settingsAdapter = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // Assigned here, but no other method in this class reads it.
        dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);
        // The avatar image is the only view registered with this listener, which onClick relies
        // on.
        binding.itemImage.setOnClickListener(this);
        setSettingsLayout();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setSettingsLayout() {
        // Throws a NullPointerException if no login data is stored; each later line re-reads the
        // stored data the same way.
        String tempUserId = Objects.requireNonNull(SharedPreferencesUtil.getLoginData(SettingsActivity.this)).getUserId();
        // Appends a fixed suffix of six asterisks to the id shown on screen.
        tempUserId = tempUserId + "******";
        binding.userId.setText(tempUserId);
        binding.name.setText(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getName());
        // An empty avatar URL clears the image instead of asking Picasso to load it.
        if (!Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getAvatarURL().isEmpty()) {
            Picasso.get().load(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getAvatarURL()).into(binding.itemImage);
        } else {
            binding.itemImage.setImageDrawable(null);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SettingsActivity.this);
        binding.settingsRecyclerView.setLayoutManager(mLayoutManager);
        binding.settingsRecyclerView.setHasFixedSize(true);
        // The list items are the titles from a string-array resource, fixed for the life of the
        // adapter.
        settingsAdapter = new SettingsAdapter(this, Arrays.asList(getResources().getStringArray(R.array.settings_title_array)));
        binding.settingsRecyclerView.setAdapter(settingsAdapter);
    }

    /**
     * Re-reads only the stored name; the id and avatar are not refreshed.
     */
    public void changeName() {
        binding.name.setText(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(this)).getName());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.itemImage) {
            changeDialog(v);
        }
    }

    private void changeDialog(final View parentView) {
        ChangeProfilePhotoDialog.newInstance(parentView,
                new ChangeProfilePhotoDialog.ButtonDialogAction() {
                    @Override
                    public void onChangeClicked() {
                        // The picker opens only when CAMERA and READ_EXTERNAL_STORAGE are both
                        // already granted. Otherwise permissions are requested, and granting them
                        // does not reopen the picker, because onRequestPermissionsResult reacts
                        // only to denials.
                        if (ContextCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            openImageChangeDialog(parentView);
                        } else {
                            askForPermissions(1);
                        }
                    }

                    @Override
                    public void onDeleteClicked() {
                        removeAvatar();
                    }
                }).show(getSupportFragmentManager(), "ChangeProfilePhotoDialog");
    }


    private void openImageChangeDialog(final View parentView) {
        // The photo source dialog is shown anchored to the bottom of the screen.
        UploadPhotoDialog.newInstance(parentView, Gravity.BOTTOM, new UploadPhotoDialog.ButtonDialogAction() {
            @Override
            public void onCameraClicked() {
                // source 1: camera
                new PickerBuilder(SettingsActivity.this, PickerBuilder.SELECT_FROM_CAMERA).setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                    @Override
                    public void onImageReceived(Uri imageUri) {
                        // If decoding the picked image throws IOException, nothing is uploaded and
                        // the user is not told.
                        try {
                            Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            saveAvatar(selectedImage);
                        } catch (IOException ignored) {
                        }
                    }
                }).setCropScreenColor(getResources().getColor(R.color.colorAccent)).start();
            }

            @Override
            public void onGalleryClicked() {
                // source 0: gallery
                new PickerBuilder(SettingsActivity.this, PickerBuilder.SELECT_FROM_GALLERY).setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                    @Override
                    public void onImageReceived(Uri imageUri) {
                        try {
                            Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            saveAvatar(selectedImage);
                        } catch (IOException ignored) {
                        }
                    }
                }).setCropScreenColor(getResources().getColor(R.color.colorAccent)).start();
            }
        }).show(getSupportFragmentManager(), "UploadPhotoDialogTag");
    }

    private void saveAvatar(final Bitmap bitmap) {
        // The multipart part is named "avatar"; this is the name the upload sends.
        final MultipartBody.Part avatar = AndroidUtils.convertBitmapAndSetMultipartName(this, bitmap, "avatar");
        final Call<ResponseModel<Object>> call = Api.getApiAuthClient(this).setAvatar(avatar);
        // The callback is wrapped in RetrofitLoadingCallback with the uploading string, and the
        // inner callback handles the result.
        call.enqueue(new RetrofitLoadingCallback<>(this, R.string.uploading, new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                if (response.isSuccessful()) {
                    // The old URL must be invalidated before it is overwritten below; otherwise
                    // Picasso could keep serving the cached old image for that address.
                    Picasso.get().invalidate(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(SettingsActivity.this)).getAvatarURL());
                    // Shows the local bitmap right away instead of downloading the uploaded copy.
                    binding.itemImage.setImageBitmap(bitmap);
                    binding.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LoginData loginData = SharedPreferencesUtil.getLoginData(SettingsActivity.this);
                    // The new URL is a base taken from the AVATAR_URL system property, or the
                    // built-in default, with the user id appended. For example, base "B/" and id
                    // "42" give "B/42".
                    loginData.setAvatarURL(System.getProperty("AVATAR_URL", "https://avatars.example:4000/avatar/400/") + loginData.getUserId());
                    // Persisting the data is what makes later getLoginData calls, such as in
                    // setSettingsLayout, see the new URL.
                    SharedPreferencesUtil.saveLoginData(SettingsActivity.this, loginData);
                } else {
                    APIError mError = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(mError.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(mError.getErrors().get(0).getStatus()));

                    // Both branches end in onFailure, which in this callback only logs. The
                    // status-10 branch also shows a message to the user first.
                    if (mError.getErrors().get(0).getStatus() == 10) {
                        AndroidUtils.informUser(
                                SettingsActivity.this,
                                R.string.add_contact_text7);
                        onFailure(call, new Throwable());
                    } else {
                        onFailure(call, new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("saveAvatar", "fail");
            }
        }));

    }

    private void removeAvatar() {
        final Call<ResponseModel<Object>> call = Api.getApiAuthClient(this).removeAvatar();

        call.enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                if (response.isSuccessful()) {
                    // The stored URL is not changed. The cache entry is dropped and the same
                    // address is loaded again, so the image reflects what the server now returns
                    // for it.
                    Picasso.get().invalidate(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(SettingsActivity.this)).getAvatarURL());
                    Picasso.get().load(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(SettingsActivity.this)).getAvatarURL())
                            .into(binding.itemImage);
                } else {
                    APIError mError = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(mError.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(mError.getErrors().get(0).getStatus()));

                    if (mError.getErrors().get(0).getStatus() == 10) {
                        AndroidUtils.informUser(
                                SettingsActivity.this,
                                R.string.add_contact_text7);
                        onFailure(call, new Throwable());
                    } else {
                        onFailure(call, new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(
                        SettingsActivity.this,
                        R.string.server_error);
            }
        });

    }

    /**
     * Only code 1 does anything. If any of the three permissions is missing, all three are
     * requested together under MY_PERMISSIONS_REQUEST; if all are granted, nothing happens.
     */
    public void askForPermissions(int permission) {

        switch (permission) {
            // 1: camera and storage
            case 1:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            Constants.MY_PERMISSIONS_REQUEST);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The cancel callback, not the OK one, requests the permissions again using the code passed
     * in.
     */
    public void showPopupForPermissionDeny(final int permissionStorageAndCam, final int resultStringId) {
        ExplainPermissionDenyDialog.newInstance(
                this,
                false,
                resultStringId,
                new ExplainPermissionDenyDialog.ButtonDialogAction() {
                    @Override
                    public void onOKButtonClicked() {
                    }

                    @Override
                    public void onCancelButtonClicked() {
                        askForPermissions(permissionStorageAndCam);
                    }
                }).show(getSupportFragmentManager(), "ExplainPermissionDenyDialog");
    }

    /**
     * OK opens this package's application-details screen in system settings, and cancel does
     * nothing. resultRequestCode is not used in the body.
     */
    public void showPopupForPermissionDenyGoInSettings(final int resultRequestCode, final int resultStringId) {
        SendInSettingsPermissionDenyDialog.newInstance(
                this,
                false,
                resultStringId,
                new SendInSettingsPermissionDenyDialog.ButtonDialogAction() {
                    @Override
                    public void onOKButtonClicked() {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(i, Constants.INTENT_REQUEST_APP_SETTINGS);
                    }

                    @Override
                    public void onCancelButtonClicked() {

                    }
                }).show(getSupportFragmentManager(), "SendInSettingsPermissionDenyDialog");
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are handled only by the superclass.
        if (requestCode == Constants.MY_PERMISSIONS_REQUEST) {
            for (String permission : permissions) {
                // indexOf returns the first position of the name; with distinct names in the
                // request, this equals the loop position.
                final int permissionIndex = Arrays.asList(permissions).indexOf(permission);

                if (grantResults[permissionIndex] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, a false rationale flag usually means the user chose not to
                    // be asked again, so the dialog points to the settings screen instead. This
                    // check comes before the per-permission branches and takes priority over them.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        // The break stops the loop at the first denied permission, so at most one
                        // dialog is shown per result.
                        showPopupForPermissionDenyGoInSettings(1,
                                R.string.dialog_go_to_settings_permission_camera_external_storage_chat_change_pict);
                        break;
                    } else if (Manifest.permission.CAMERA.equals(permission)) {
                        showPopupForPermissionDeny(1, R.string.dialog_denied_permission_camera_and_external_change_pict);
                        break;
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                        showPopupForPermissionDeny(1, R.string.dialog_denied_permission_camera_and_external_change_pict);
                        break;
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                        showPopupForPermissionDeny(1, R.string.dialog_denied_permission_camera_and_external_change_pict);
                        break;
                    }
                }
            }

        }
    }
}
