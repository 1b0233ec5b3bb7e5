/*
 * newInstance keeps the context, the back flag, a string resource id and the callback in fields of
 * the fragment. onCreateView shows that string and connects the two buttons. Each button closes
 * the dialog and then calls its callback method, but only when a callback was given; without one,
 * both buttons do nothing and the dialog stays open. The back key cancels the dialog through
 * onCancel. Closing with a button goes through dismiss and does not run onCancel, so only back can
 * finish the activity.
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

import androidx.fragment.app.DialogFragment;

import com.talneRo.databinding.DialogExplainPermissionBinding;

/**
 * Explains why a refused permission is needed: OK leaves it refused, cancel ("ask again") lets the
 * caller ask once more. Back finishes the screen when finishActivityOnBack is set.
 */
public class ExplainPermissionDenyDialog extends DialogFragment {

    public static final String TAG = "ExplainPermissionDenyDialog";

    private Context context;
    private boolean finishActivityOnBack;
    private int resourceId;
    private ButtonDialogAction buttonDialogAction;

    /**
     * resourceId must be a string resource id, because it goes to setText(int).
     */
    public static ExplainPermissionDenyDialog newInstance(Context context, boolean finishActivityOnBack, int resourceId, ButtonDialogAction buttonDialogAction) {
        ExplainPermissionDenyDialog dialog = new ExplainPermissionDenyDialog();
        dialog.context = context;
        dialog.finishActivityOnBack = finishActivityOnBack;
        dialog.resourceId = resourceId;
        dialog.buttonDialogAction = buttonDialogAction;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        DialogExplainPermissionBinding binding = DialogExplainPermissionBinding.inflate(inflater, container, false);
        // Ignoring outside touches leaves back as the only way to cancel and reach onCancel.
        getDialog().setCanceledOnTouchOutside(false);
        // setText(int) looks the id up in the app's string resources; an id that does not exist
        // throws instead of showing text.
        binding.permissionExplainText.setText(resourceId);
        binding.okBtn.setOnClickListener(v -> {
            if (buttonDialogAction != null) {
                closeDialog();
                buttonDialogAction.onOKButtonClicked();
            }
        });
        binding.cancelBtn.setOnClickListener(v -> {
            if (buttonDialogAction != null) {
                closeDialog();
                buttonDialogAction.onCancelButtonClicked();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // When the flag is set, context is cast to Activity and that activity is finished, so the
        // screen closes together with the dialog.
        if (finishActivityOnBack) {
            ((Activity) context).finish();
        }
    }

    public void closeDialog() {
        // Skips the dismiss when there is no dialog or it is already hidden, so repeated calls do
        // nothing.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    public interface ButtonDialogAction {
        void onOKButtonClicked();

        void onCancelButtonClicked();
    }
}
