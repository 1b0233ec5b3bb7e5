/*
 * Scans one QR code and hands its text back to the caller as the "qrCode" extra with RESULT_OK,
 * then closes. It reuses the contact scanner's layout with the own-QR button hidden, checks the
 * camera permission on every resume before starting the camera, and stops the camera on pause.
 */
package com.talneRo.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talneRo.R;
import com.talneRo.databinding.ActivityScannQrCodeBinding;
import com.talneRo.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannQrCodeWalletAddressActivity extends BaseToolbarAppActivity implements ZXingScannerView.ResultHandler {

    protected ActivityScannQrCodeBinding binding;
    public List<BarcodeFormat> scannFormats = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.activity_scann_qr_code, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.scann_qr));
        }


        scannFormats.add(BarcodeFormat.QR_CODE);

        binding.qrScannerView.setLaserEnabled(false);
        binding.qrScannerView.setSquareViewFinder(true);
        binding.qrScannerView.setBorderColor(getResources().getColor(R.color.white));
        binding.qrScannerView.setBorderLineLength(50);
        binding.qrScannerView.setAutoFocus(true);
        binding.qrScannerView.setFormats(scannFormats);
        binding.qrScannerView.setAspectTolerance(0.4f);

        // The layout is shared with the contact scanner, so its button to the own-QR screen is
        // hidden here.
        binding.qrCodeBtn.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a permission granted later in settings is picked up when the
        // user returns.
        askForPermissions();
        binding.qrScannerView.setResultHandler(this);
        binding.qrScannerView.startCamera();
        binding.qrScannerView.setAutoFocus(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.qrScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
      // The launching intent is reused as the result, so the caller gets back its own extras plus
      // "qrCode"; finish ends scanning after the first decode.
      Intent intent = getIntent();
      intent.putExtra("qrCode", result.getText());
      setResult(RESULT_OK,intent);
      finish();
    }


    //method to check / or ask the user for camera permission
    public void askForPermissions() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constants.MY_PERMISSIONS_REQUEST);

        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constants.MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }

    }


}
