/*
 * Shows the terms and conditions text in a dialog that is left by accepting or by cancelling with
 * the back key. newInstance stores the context and callback and creates a database helper from the
 * context; onCreateView binds the views and sets the title and text. Accepting calls the callback,
 * then hides the keyboard and dismisses. Cancelling finishes the host activity, first starting
 * WelcomeActivity in a fresh task when the host is AppLanguageActivity.
 */
package com.talneRo.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.activities.AppLanguageActivity;
import com.talneRo.activities.WelcomeActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;

public class TermsAndCondDialog extends DialogFragment {

    public static final String TAG = "TermsAndCondDialog";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text)
    TextView text;

    private  DataBaseYSignDatasHelper dataBaseYSignHelper;
    private Context context;
    private ButtonDialogAction buttonDialogAction;

    public static TermsAndCondDialog newInstance(Context context, ButtonDialogAction buttonDialogAction) {

        TermsAndCondDialog dialog = new TermsAndCondDialog();
        dialog.buttonDialogAction = buttonDialogAction;
        dialog.context = context;
        dialog.dataBaseYSignHelper = new  DataBaseYSignDatasHelper(context);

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

        // Both strings come from resources, so the layout's own text is replaced.
        title.setText(R.string.terms_and_conditions_title);
        text.setText(R.string.terms_and_conditions);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs on a back-key cancel only, not on dismiss. context must be an Activity, or the cast
     * below throws.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (context instanceof AppLanguageActivity){
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces all flags set before it, so the launch uses NEW_TASK with
            // CLEAR_TASK: the existing task is cleared and WelcomeActivity becomes its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }

        ((Activity)context).finish();
    }

    /**
     * Here the callback runs before the dialog is dismissed; with no callback the keyboard is
     * hidden but the dialog stays open.
     */
    @OnClick(R.id.ok_btn)
    public void onOKButtonClicked() {
        if (buttonDialogAction != null) {
            buttonDialogAction.onOKButtonClicked();
        }
        closeKeyboard();
        if (buttonDialogAction != null) {
            closeDialog();
        }
    }

    /**
     * Dismissing does not trigger onCancel, so accepting never finishes the host activity.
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
        return R.layout.dialog_terms_and_cond;
    }

    public interface ButtonDialogAction {
        void onOKButtonClicked();
    }
}
