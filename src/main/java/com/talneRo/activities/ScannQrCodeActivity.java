/*
 * Scans QR codes with the camera and opens the contact screen for the scanned user id. Camera
 * permission is requested in onCreate, where the scanner view is also set up for QR only; onResume
 * attaches this activity as result handler and starts the camera, and onPause stops it.
 * handleResult first looks the scanned text up in the local contact and blocked-contact tables;
 * when it is not found there, searchContacts asks the server and either opens the first match or
 * resumes scanning. A denied permission leads to one of two dialogs, and returning from app
 * settings recreates the activity so the permission is checked again.
 */
package com.talneRo.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talneRo.R;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityScannQrCodeBinding;
import com.talneRo.dialogs.ExplainPermissionDenyDialog;
import com.talneRo.dialogs.SendInSettingsPermissionDenyDialog;
import com.talneRo.models.ContactModel;
import com.talneRo.models.SearchResponseModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScannQrCodeActivity extends BaseToolbarAppActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    protected ActivityScannQrCodeBinding binding;
    private DataBaseYSignDatasHelper dataBaseySignHelper;
    /**
     * Handed to the scanner in onCreate; it holds only QR_CODE, so other barcode types are not
     * decoded.
     */
    public List<BarcodeFormat> scannFormats = new ArrayList<>();
    /**
     * Reused for every search: cleared and refilled from each server result list before its first
     * entry is read.
     */
    private ArrayList<ContactModel> searchList = Lists.newArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the base class's content frame and attached to it, so the toolbar of the
        // base layout stays around the scanner.
        binding = DataBindingUtil.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.activity_scann_qr_code, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.scann_qr));
        }

        // This only asks; the camera is started in onResume whatever the answer, and a denial is
        // handled in onRequestPermissionsResult.
        askForPermissions();

        dataBaseySignHelper = new DataBaseYSignDatasHelper(this);

        scannFormats.add(BarcodeFormat.QR_CODE);

        binding.qrScannerView.setLaserEnabled(false);
        binding.qrScannerView.setSquareViewFinder(true);
        binding.qrScannerView.setBorderColor(getResources().getColor(R.color.white));
        binding.qrScannerView.setBorderLineLength(50);
        binding.qrScannerView.setAutoFocus(true);
        binding.qrScannerView.setFormats(scannFormats);
        binding.qrScannerView.setAspectTolerance(0.3f);

        binding.qrCodeBtn.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume together with startCamera, so scanning restarts whenever the screen
        // comes back, for example after a contact screen opened from handleResult.
        binding.qrScannerView.setResultHandler(this);
        binding.qrScannerView.startCamera();
        binding.qrScannerView.setAutoFocus(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while another screen is in front; onResume starts it again.
        binding.qrScannerView.stopCamera();
    }



    @Override
    public void handleResult(Result rawResult) {

        //Checking if the Scanned qr code is in your contact or blocked contact list // if yes you will open his contact , if not then check if the user exist and add
        if (dataBaseySignHelper.getUserByUserIdFromTableContactAndBlockedContact(rawResult.getText()) != null) {

            ContactModel contactModel = dataBaseySignHelper.getUserByUserIdFromTableContactAndBlockedContact(rawResult.getText());
            Intent singleContactIntent = new Intent(this, SingleContactActivity.class);
            singleContactIntent.putExtra("contact", contactModel);

            // Contacts marked CONTACT_UNVISIBLE open as not in my contacts; every other visibility
            // value opens as in my contacts.
            if (contactModel.getVisible_contact() == Constants.CONTACT_UNVISIBLE){
                singleContactIntent.putExtra("isInMyContacts", false);
            }else {
                singleContactIntent.putExtra("isInMyContacts", true);
            }
            // Scanning is not resumed on this path; leaving for the contact screen triggers
            // onPause, and coming back runs onResume, which starts the camera again.
            startActivity(singleContactIntent);

        } else {
            // The scanner delivers no more results after a decode until resumeCameraPreview is
            // called, so every path in searchContacts that does not open a contact screen resumes
            // it.
            searchContacts(rawResult.getText());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.qrCodeBtn) {
            // finish drops the scanner from the back stack, so back from the own-QR screen does
            // not return here.
            startActivity(new Intent(this, MyQrCodeActivity.class));
            finish();

        }
    }

    //method to check / or ask the user for camera permission
    public void askForPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back to onRequestPermissionsResult under this request code, the
            // only code handled there.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constants.MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }

    //before opening the single contact screen, checking if the found user exist and we take his valid data
    private void searchContacts(String text) {
        JsonObject searchObj = new JsonObject();
        searchObj.addProperty("query", text);


        // Sent through the authenticated API client with the scanned text as the query; both
        // callbacks arrive on the main thread.
        Api.getApiAuthClient(this).searchContacts(searchObj).enqueue(new Callback<ResponseModel<SearchResponseModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<SearchResponseModel>> call, Response<ResponseModel<SearchResponseModel>> response) {
                if (response.isSuccessful()) {
                    Log.e("checkIfUserExistAndAdd", "checkIfUserExistAndAdd");

                    // A null result list and an empty one end the same way: the not-found message
                    // and a resumed preview.
                    if (response.body().getData().getResults() != null) {
                        searchList.clear();
                        searchList.addAll(response.body().getData().getResults());

                        if (searchList.isEmpty()){
                            //no user found, resume scanning
                            AndroidUtils.informUser(ScannQrCodeActivity.this, R.string.add_contact_text7);
                            binding.qrScannerView.resumeCameraPreview(ScannQrCodeActivity.this);

                        }else {
                            //the user exists, opening the first result
                            Intent intent = new Intent(ScannQrCodeActivity.this, SingleContactActivity.class);
                            // Only the first result is opened, and it is marked as not in my
                            // contacts, since handleResult already checked the local tables before
                            // searching.
                            intent.putExtra("contact", searchList.get(0));
                            intent.putExtra("isInMyContacts", false);
                            startActivity(intent);
                        }


                    } else {
                        // no result list, as no user found: resume scanning
                        AndroidUtils.informUser(ScannQrCodeActivity.this, R.string.add_contact_text7);
                        binding.qrScannerView.resumeCameraPreview(ScannQrCodeActivity.this);
                    }

                } else {
                    // This message appears for every unsuccessful response before the status is
                    // read; status 5 then adds add_contact_text7 and resumes scanning, while any
                    // other status goes through onFailure, which shows server_error again and
                    // resumes.
                    AndroidUtils.informUser(ScannQrCodeActivity.this, R.string.server_error);

                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));
                    int errorStatus = error.getErrors().get(0).getStatus();

                    switch (errorStatus) {
                        case 5:
                            AndroidUtils.informUser(ScannQrCodeActivity.this, R.string.add_contact_text7);
                            binding.qrScannerView.resumeCameraPreview(ScannQrCodeActivity.this);
                            break;
                        default:
                            onFailure(call, new Throwable());
                            break;
                    }

                }
            }


            @Override
            public void onFailure(Call<ResponseModel<SearchResponseModel>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(ScannQrCodeActivity.this, R.string.server_error);

                // Resuming here keeps the scanner usable after a network error or an error status
                // with no case of its own.
                binding.qrScannerView.resumeCameraPreview(ScannQrCodeActivity.this);
            }
        });
    }

    //opening this dialog if the user pressed dont allow the permission
    //finishing the screen when the user presses the btn ok, or asking again for permissions on cancel
    public void showPopupForPermissionDeny(int infoText) {
        // Cancel goes back through askForPermissions, so the request and this dialog can repeat
        // until the permission is granted or OK is pressed.
        ExplainPermissionDenyDialog dialog = ExplainPermissionDenyDialog.newInstance(this, true, infoText, new ExplainPermissionDenyDialog.ButtonDialogAction() {
            @Override
            public void onOKButtonClicked() {
                finish();
            }

            @Override
            public void onCancelButtonClicked() {
                askForPermissions();
            }
        });
        dialog.show(getSupportFragmentManager(), "ImHereDialog");
    }

    //opening this dialog if the user  presse dont allow Again in the first dialog- user should manually enable the permission in the settings
    //open settings after the user press the ok btn, or finishing the screen on cancel
    public void showPopupForPermissionDenyGoInSettings(int infoText) {
        SendInSettingsPermissionDenyDialog dialog = SendInSettingsPermissionDenyDialog.newInstance(this, true, infoText, new SendInSettingsPermissionDenyDialog.ButtonDialogAction() {
            @Override
            public void onOKButtonClicked() {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" URI with this app's package name makes the settings intent open
                // this app's own details page.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // Started for a result so that coming back from settings lands in onActivityResult
                // with INTENT_REQUEST_APP_SETTINGS.
                startActivityForResult(intent, Constants.INTENT_REQUEST_APP_SETTINGS);
            }

            @Override
            public void onCancelButtonClicked() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "ImHereDialog");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Constants.INTENT_REQUEST_APP_SETTINGS: {
                //resume tasks needing this permission
                recreate();
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only MY_PERMISSIONS_REQUEST_CAMERA is handled; any other request code gets no action
        // here.
        switch (requestCode) {
            case Constants.MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission granted, nothing to do
                } else {
                    // This branch is reached on an explicit denial and also when grantResults is
                    // empty; the rationale check then chooses between the two dialogs.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ScannQrCodeActivity.this,
                            Manifest.permission.CAMERA)) {
                        //User just denied permission and not ticked “Don't ask me again”
                        showPopupForPermissionDeny(R.string.dialog_denied_permission_camera_qrcode);
                    } else {
                        //User denied permission and selected “Don't ask me again”-> must send to go in settings
                        showPopupForPermissionDenyGoInSettings(R.string.dialog_go_to_settings_permission_camera_qrcode);
                    }
                }
            }
        }
    }
}
