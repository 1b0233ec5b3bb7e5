/*
 * Shows the locally stored app password and lets the user replace it with one that is empty or
 * exactly four characters after trimming. The dialog must be built through newInstance, which
 * supplies the context and the database helper that every later step reads. Tapping save reaches
 * onOKButtonClicked through the companion binding class; it either writes the new value and closes
 * the dialog, or shows a message and stays open.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneRo.R;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import static android.content.Context.INPUT_METHOD_SERVICE;

public class ApplicationPasswordDialog extends DialogFragment {
    public static final String TAG = "AplicationPasswordDialog";
    @BindView(R.id.old_app_password)
    TextView old_app_password;

    @BindView(R.id.edit_app_password)
    EditText edit_app_password;

    private Context context;
    private DataBaseYSignDatasHelper dataBaseySignHelper;


    /**
     * Sets the context and helper as plain fields rather than fragment arguments, so they exist
     * only on the instance created here.
     */
    public static ApplicationPasswordDialog newInstance(Context context) {
        ApplicationPasswordDialog applicationPasswordDialog = new ApplicationPasswordDialog();
        applicationPasswordDialog.context = context;
        applicationPasswordDialog.dataBaseySignHelper = new DataBaseYSignDatasHelper(context);
        return applicationPasswordDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }
        // Removes the title bar; Window.requestFeature has to run before the dialog's content is
        // set, which is why it comes before inflation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View rootView = inflater.inflate(getContentView(), container, false);
        // Fills old_app_password and edit_app_password, so it must come before the setText below.
        ButterKnife.bind(this, rootView);
        getDialog().setCanceledOnTouchOutside(true);
        // With no stored user id the current-password view keeps whatever text the layout gives
        // it.
        if (SharedPreferencesUtil.getUserId(context) != null) {
            old_app_password.setText(dataBaseySignHelper.getAppPasswordFromTableUsers());
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @OnClick(R.id.save_btn)
    public void onOKButtonClicked() {

        // Length is checked on the trimmed text: "" and " AbCd " pass, while "abc" or "abcde" get
        // the error message.
        if (edit_app_password.getText().toString().trim().length() == 0 || edit_app_password.getText().toString().trim().length() == 4) {
            // Stores the text lowercased and trimmed, so " AbCd " is saved as "abcd" and an empty
            // field saves an empty string.
            dataBaseySignHelper.updateAppPasswordInTableUsersByUserId(edit_app_password.getText().toString().toLowerCase().trim());
            AndroidUtils.informUserMessage(context, "Succefuly password saved");
            closeKeyboard();
            closeDialog();
        } else
            AndroidUtils.informUserMessage(context, "password must be empty or exactly 4 caracters long");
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
     * Uses the window token of the activity's content view, so it needs the fragment to be
     * attached to an activity.
     */
    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    private @LayoutRes
    int getContentView() {
        return R.layout.dialog_application_password;
    }
}
