/*
 * Shows the stored user id as text and as a QR bitmap inside the toolbar base layout, and lets the
 * user swap this screen for the scanner.
 */
package com.talneRo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.google.zxing.WriterException;
import com.talneRo.R;
import com.talneRo.databinding.ActivityMyQrCodeBinding;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.SharedPreferencesUtil;

/**
 * Shows the user's id as a QR code for others to scan; the button opens the scanner.
 */
public class MyQrCodeActivity extends BaseToolbarAppActivity {

    protected ActivityMyQrCodeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the base activity's content frame and attaches there, so the toolbar from
        // the base layout stays around this content.
        binding = DataBindingUtil.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.activity_my_qr_code, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.act_my_qr_code));
        }

        String userId = SharedPreferencesUtil.getUserId(this);
        binding.userId.setText(userId);
        try {
            // If encoding fails, the error is only logged and the image stays empty, while the id
            // text above still shows.
            binding.qrCode.setImageBitmap(AndroidUtils.generateQRCodeBitmapFromText(userId));
        } catch (WriterException e) {
            Log.e("qrCode", String.valueOf(e.getMessage()));
        }

        binding.scannQrCode.setOnClickListener(v -> {
            startActivity(new Intent(MyQrCodeActivity.this, ScannQrCodeActivity.class));
            // Finishing here swaps this screen for the scanner, so Back from the scanner does not
            // return to it.
            finish();
        });
    }
}
