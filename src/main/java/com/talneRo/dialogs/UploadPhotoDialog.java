/*
 * Shows a small two-button dialog, gallery or camera, placed beside an anchor view on screen. A
 * caller builds it through newInstance, which stores the anchor view, a Gravity choice and a
 * ButtonDialogAction callback directly on the instance. When the dialog starts, setDialogPosition
 * reads the anchor's screen position and moves the window above or below it; with no anchor the
 * window goes to the top of the screen instead. A tap on either button hides the keyboard and
 * dismisses the dialog, then calls the matching callback method.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;

public class UploadPhotoDialog extends DialogFragment {

    public final static String TAG = "UploadPhotoDialogTag";

    /**
     * Only Gravity.TOP and Gravity.BOTTOM change the window offsets in setDialogPosition; any
     * other value leaves x and y as the window attributes already held them.
     */
    private int gravity;

    /**
     * Anchor view the dialog is placed beside; null sends the dialog to the top of the screen
     * instead.
     */
    private View perentView;

    @BindView(R.id.gallery_btn) Button  galleryBtn;
    @BindView(R.id.camera_btn)  Button  cameraBtn;

    public static UploadPhotoDialog newInstance(View view, int gravity, ButtonDialogAction buttonDialogAction) {
        UploadPhotoDialog dialog = new UploadPhotoDialog();
        dialog.buttonDialogAction = buttonDialogAction;
        dialog.perentView = view;
        dialog.gravity = gravity;
        // The arguments are an empty Bundle; the anchor, gravity and callback live only in the
        // fields set above.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /**
     * May be null; both click handlers check it before calling.
     */
    private ButtonDialogAction buttonDialogAction;

    public UploadPhotoDialog() {
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        if (window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);

        View contentView = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, contentView);
        // Tapping outside the window dismisses the dialog without calling either callback method.
        getDialog().setCanceledOnTouchOutside(true);

        return contentView;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override public void onStart() {
        super.onStart();
        // Positioning runs here, once the dialog's window exists, and again each time the fragment
        // starts.
        setDialogPosition();
    }

    /**
     * Places the dialog window at the top of the screen.
     */
    private void positionDialogWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.gravity = Gravity.TOP;
            window.setAttributes(windowLayoutParams);
        }
    }

    /**
     * Positions the dialog above/below the parent view, using offsets based on the
     * screen density of the device
     */
    private void setDialogPosition() {
        if (perentView == null) {
            positionDialogWindow();
            return;
        }

        // Get button location
        int[] buttonLocation = new int[2];
        perentView.getLocationOnScreen(buttonLocation);
        int parentX = buttonLocation[0];
        int parentY = buttonLocation[1];

        Window window = getDialog().getWindow();
        // With TOP|LEFT gravity, the x and y set below are pixel offsets from the screen's
        // top-left corner, the same frame getLocationOnScreen reports in.
        window.setGravity(Gravity.TOP | Gravity.LEFT);

        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();


        // Example at density 2.0 with the anchor at (400, 900): TOP gives x = 400 - 240 = 160 and
        // y = 900 - 240 = 660; BOTTOM gives x = 400 - 140 = 260 and y = 900 + 120 = 1020.
        if (gravity == Gravity.TOP) {
            // X and Y coordinates for the dialog to be displayed, set to the left and above of the caller
            windowLayoutParams.x = parentX - dpToPx(120);
            windowLayoutParams.y = parentY - dpToPx(120);
        }
        else if (gravity == Gravity.BOTTOM){
            // X and Y coordinates for the dialog to be displayed, set to the left and below of the caller
            windowLayoutParams.x = parentX - dpToPx(70);
            windowLayoutParams.y = parentY + dpToPx(60);
        }

        window.setAttributes(windowLayoutParams);
    }

    /**
     * Converts dp to px based on device screen density
     */
    public int dpToPx(float dp) {
        // applyDimension multiplies dp by the display density and the cast truncates, so 70 dp at
        // density 2.625 gives 183.75 and then 183; it needs an attached activity.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,  getActivity().getResources().getDisplayMetrics());
    }


    @OnClick(R.id.camera_btn)
    public void onCameraButtonClicked() {
        // The dialog is dismissed before the callback runs, so the callback acts with the dialog
        // already closed.
        closeDialog();
        if (buttonDialogAction != null) buttonDialogAction.onCameraClicked();
    }

    @OnClick(R.id.gallery_btn)
    public void onGalleryButtonClicked() {
        closeDialog();
        if (buttonDialogAction != null) buttonDialogAction.onGalleryClicked();
    }

    public void closeDialog() {
        // Does nothing when the dialog is not showing, so calling it again after dismissal has no
        // effect.
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the activity's root content view, so any keyboard open in the
        // activity is hidden.
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    private int getContentView() {
        return R.layout.dialog_upload_photo;
    }

    public interface ButtonDialogAction {
        void onCameraClicked();
        void onGalleryClicked();
    }
}
