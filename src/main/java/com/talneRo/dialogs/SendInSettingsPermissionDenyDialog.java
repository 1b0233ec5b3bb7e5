/*
 * Shows a dialog whose explanation text is a string resource chosen by the caller, with OK and
 * cancel buttons that close it and report to a callback. newInstance stores the context, the
 * resource id, a flag and the callback; onCreateView binds the views and sets the text. Cancelling
 * with back can finish the host activity when the flag was set, and the cancel button finishes the
 * host when it is a ScannQrCodeActivity.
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

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.activities.ScannQrCodeActivity;

public class SendInSettingsPermissionDenyDialog extends DialogFragment {

    public static final String TAG = "SendInSettingsPermissionDenyDialog";

    @BindView(R.id.permission_title)
    TextView permission_title;
    @BindView(R.id.permission_explain_text)
    TextView permission_explain_text;
    @BindView(R.id.ok_btn)
    Button ok_btn;

    private Context context;
    private ButtonDialogAction buttonDialogAction;
    /**
     * String resource id shown in permission_explain_text; it must name a real string or setText
     * throws.
     */
    private int resourceId ;
    /**
     * When true, cancelling the dialog finishes the host activity. Only the back key can cancel,
     * since outside taps are disabled.
     */
    private boolean finishActivityOnBack;

    public static SendInSettingsPermissionDenyDialog newInstance(Context context,boolean finishActivityOnBack, int resourceId, ButtonDialogAction buttonDialogAction) {

        SendInSettingsPermissionDenyDialog dialog = new SendInSettingsPermissionDenyDialog();
        dialog.buttonDialogAction = buttonDialogAction;
        dialog.context = context;
        // Stored directly on the instance, so a re-created dialog loses it and closes itself in
        // onCreateView.
        dialog.resourceId = resourceId;
        dialog.finishActivityOnBack = finishActivityOnBack;


        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        final View view = inflater.inflate(getContentView(), container, false);

        ButterKnife.bind(this, view);
        getDialog().setCanceledOnTouchOutside(false);

        // setText(int) resolves the id as a string resource.
        permission_explain_text.setText(resourceId);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (finishActivityOnBack == true)
        ((Activity)context).finish();
    }

    /**
     * Hides the keyboard, then dismisses before calling back; with no callback the dialog stays
     * open.
     */
    @OnClick(R.id.ok_btn)
    public void onOKButtonClicked() {
        closeKeyboard();
        if (buttonDialogAction != null) {
            closeDialog();
            buttonDialogAction.onOKButtonClicked();
        }
    }

    /**
     * The host is finished before the dialog is closed. Because closeDialog dismisses rather than
     * cancels, onCancel and its flag do not apply here.
     */
    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {

        if (this.context instanceof ScannQrCodeActivity) ((Activity)this.context).finish();

        closeKeyboard();
        if (buttonDialogAction != null) {
            closeDialog();
            buttonDialogAction.onCancelButtonClicked();
        }
    }



    /**
     * Dismisses only while the dialog is showing, so repeated calls do nothing.
     */
    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    /**
     * Needs the fragment to be attached, since getActivity supplies both the service and the
     * window token.
     */
    protected void closeKeyboard() {
        InputMethodManager methodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        methodManager.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }



    private int getContentView() {
        return R.layout.dialog_send_in_settings_permission;
    }

    /**
     * Both methods are called only after the dialog has been dismissed.
     */
    public interface ButtonDialogAction {
        void onOKButtonClicked();
        void onCancelButtonClicked();
    }
}
