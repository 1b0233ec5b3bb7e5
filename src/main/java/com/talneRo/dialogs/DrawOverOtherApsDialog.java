/*
 * Explains that the app needs permission to draw over other apps and offers OK or cancel.
 * newInstance stores the context, a flag that decides whether backing out finishes the host
 * activity, and a callback. OK and cancel both hide the keyboard, dismiss and notify the callback.
 * Cancel first finishes the host when it is a ScannQrCodeActivity. The stored context is cast to
 * Activity whenever it is finished, so callers must pass an activity for those paths.
 */
package com.talneRo.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.activities.ScannQrCodeActivity;

public class DrawOverOtherApsDialog extends DialogFragment {

    public static final String TAG = "DrawOverOtherApsDialog";
    private DrawOverOtherApsDialog.ButtonDialogAction buttonDialogAction;
    private Context context;
    /**
     * When true, cancelling the dialog with back finishes the activity that hosted it.
     */
    private boolean finishActivityOnBack;

    @BindView(R.id.permission_title)
    TextView permission_title;
    @BindView(R.id.permission_explain_text)
    TextView permission_explain_text;
    @BindView(R.id.ok_btn)
    Button ok_btn;

    public DrawOverOtherApsDialog() {
    }

    public static DrawOverOtherApsDialog newInstance(Context context, boolean finishActivityOnBack, DrawOverOtherApsDialog.ButtonDialogAction buttonDialogAction) {
        DrawOverOtherApsDialog dialog = new DrawOverOtherApsDialog();
        dialog.buttonDialogAction = buttonDialogAction;
        dialog.context = context;
        dialog.finishActivityOnBack = finishActivityOnBack;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        // Taps outside are ignored, so the user cancels this dialog with back, and that runs
        // onCancel.
        getDialog().setCanceledOnTouchOutside(false);
        // The explanation is set to the call-related text resource; the title keeps whatever the
        // layout defines.
        permission_explain_text.setText(R.string.dialog_go_to_settings_permission_draw_over_app_call);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // The stored context is cast to Activity here, so a context that is not an activity would
        // throw ClassCastException.
        if (finishActivityOnBack) {
            ((Activity) context).finish();
        }
    }

    @OnClick(R.id.ok_btn)
    public void onOKButtonClicked() {
        closeKeyboard();
        if (buttonDialogAction != null) {

            closeDialog();
            buttonDialogAction.onOKButtonClicked();

        }
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {
        // This only requests that the activity finish; the rest of the handler still runs, so the
        // callback is still notified.
        if (context instanceof ScannQrCodeActivity) {
            ((Activity) context).finish();
        }
        closeKeyboard();
        if (buttonDialogAction != null) {
            closeDialog();
            // The dialog is dismissed before the listener is notified, and with no callback it
            // stays open.
            buttonDialogAction.onCancelButtonClicked();
        }
    }

    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }


    private int getContentView() {
        return R.layout.dialog_send_in_settings_permission;
    }

    public interface ButtonDialogAction {
        void onOKButtonClicked();

        void onCancelButtonClicked();
    }
}
