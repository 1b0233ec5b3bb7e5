/*
 * Shows a small popup with change and delete buttons for a profile photo. Each time the fragment
 * starts, the popup is placed relative to an anchor view, or centred when there is none. Either
 * button closes the dialog first and then tells the ButtonDialogAction callback what was chosen.
 * Both the anchor and the callback may be null, and each case is handled: the dialog is centred,
 * or it closes without any notification.
 */
package com.talneRo.dialogs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;

import static android.content.Context.INPUT_METHOD_SERVICE;

public class ChangeProfilePhotoDialog extends DialogFragment {
    public static final String TAG = "ChangeProfilePhotoDialog";

    private View perentView;
    private ButtonDialogAction buttonDialogAction;

    /**
     * Both values are plain fields, not fragment arguments, and each may be passed as null.
     */
    public static ChangeProfilePhotoDialog newInstance(View view, ButtonDialogAction buttonDialogAction) {
        ChangeProfilePhotoDialog changeProfilePhotoDialog = new ChangeProfilePhotoDialog();
        changeProfilePhotoDialog.buttonDialogAction = buttonDialogAction;
        changeProfilePhotoDialog.perentView = view;
        return changeProfilePhotoDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View rootView = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, rootView);
        getDialog().setCanceledOnTouchOutside(true);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Positioning happens here rather than in onCreateView, so the dialog's window already exists,
     * and it is applied again on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        setDialogPosition();
    }

    /**
     * Fallback used when there is no anchor: the window is centred without any offset.
     */
    private void positionDialogWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void setDialogPosition() {

        if (perentView == null) {
            positionDialogWindow();
            return;
        }

        int[] location = new int[2];
        // Fills location with the anchor's top-left corner in screen pixels, as [x, y].
        perentView.getLocationOnScreen(location);

        int parentX = location[0];
        int parentY = location[1];

        Window window = getDialog().getWindow();

        // With TOP|LEFT gravity, the x and y set below act as offsets from the top-left of the
        // screen.
        window.setGravity(Gravity.TOP | Gravity.LEFT);

        WindowManager.LayoutParams windowParams = window.getAttributes();

        // With a density of 2.0 and an anchor at (500, 300), 70dp is 140px and 60dp is 120px, so
        // the window goes to (360, 420).
        int dialogWindowWidth = dpToPx(70);
        windowParams.x = parentX - dialogWindowWidth;


        int dialogWindowHeight = dpToPx(60);
        windowParams.y = parentY + dialogWindowHeight;

        window.setAttributes(windowParams);

    }

    /**
     * Converts dp to pixels with the activity's display metrics and truncates the fraction, so it
     * needs an attached activity.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getActivity().getResources().getDisplayMetrics()
        );
    }

    @OnClick(R.id.change_btn)
    public void onChangeButtonClicked() {
        // The dialog closes before the callback runs; with no callback the click only closes it.
        closeDialog();
        if (buttonDialogAction != null)
            buttonDialogAction.onChangeClicked();
    }

    @OnClick(R.id.delete_btn)
    public void onDeleteButtonClicked() {
        closeDialog();
        if (buttonDialogAction != null)
            buttonDialogAction.onDeleteClicked();
    }

    /**
     * Dismisses only while showing, so repeated calls do nothing.
     */
    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    private @LayoutRes
    int getContentView() {
        return R.layout.dialog_change_profile_photo;
    }

    public interface ButtonDialogAction {

        void onChangeClicked();

        void onDeleteClicked();
    }
}
