/*
 * Confirmation dialog. The caller passes a ButtonDialogAction to newInstance. OK closes the dialog
 * first and then calls onOKButtonClicked, while Cancel only closes it.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.talneRo.databinding.DialogLogoutBinding;

/**
 * Asks to confirm the logout; OK is reported to the caller.
 */
public class LogOutDialog extends DialogFragment {

    public static final String TAG = "LogOutDialog";

    private ButtonDialogAction buttonDialogAction;

    public static LogOutDialog newInstance(Context context, ButtonDialogAction buttonDialogAction) {
        LogOutDialog dialog = new LogOutDialog();
        dialog.buttonDialogAction = buttonDialogAction;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        DialogLogoutBinding binding = DialogLogoutBinding.inflate(inflater, container, false);
        // Touches outside the dialog no longer close it. This setting does not cover the back key,
        // which still cancels as usual.
        getDialog().setCanceledOnTouchOutside(false);
        binding.okBtn.setOnClickListener(v -> {
            closeDialog();
            // The action may be null, and then OK behaves exactly like Cancel.
            if (buttonDialogAction != null) {
                buttonDialogAction.onOKButtonClicked();
            }
        });
        binding.cancelBtn.setOnClickListener(v -> closeDialog());
        return binding.getRoot();
    }

    /**
     * Dismisses only when a dialog exists and is showing, so a second tap or a call after
     * dismissal does nothing.
     */
    public void closeDialog() {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    /**
     * The caller implements this to act once the user confirms; it is called after the dialog is
     * closed.
     */
    public interface ButtonDialogAction {
        void onOKButtonClicked();
    }
}
