/*
 * Loads the picture named by the intent extra into a view with Picasso, falling back to a
 * removed-picture drawable. Touch events on that view go to a scale detector, which scales the
 * view with pinch gestures.
 */
package com.talneRo.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.ScaleGestureDetector;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.talneRo.R;
import com.talneRo.databinding.ActivityPhotoPreviewZoomBinding;

/**
 * Full-screen preview of a chat picture (extra "photo", its uri), zoomed with two fingers.
 */
public class PhotoPreviewZoom extends AppCompatActivity {

    private static final float MAX_ZOOM = 5f;
    protected ActivityPhotoPreviewZoomBinding binding;
    /**
     * Accumulated zoom factor, kept across gestures so each pinch continues from where the last
     * one ended.
     */
    private float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_preview_zoom);

        Picasso.get().load(Uri.parse(getIntent().getStringExtra("photo"))).error(R.drawable.ic_gallery_removed).into(binding.photo);

        final ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // Multiplies by the gesture's factor and clamps to 1..MAX_ZOOM, e.g. 4 × 1.5 = 6
                // becomes 5 and 1 × 0.8 stays 1, so the picture never shrinks below its original
                // size.
                scale = Math.max(1f, Math.min(scale * gesture.getScaleFactor(), MAX_ZOOM));
                binding.photo.setScaleX(scale);
                binding.photo.setScaleY(scale);
                return true;
            }
        });
        binding.photo.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }
}
