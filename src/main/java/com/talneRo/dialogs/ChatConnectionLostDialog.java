/*
 * Shows a chat notice with an OK and a cancel button. newInstance stores the caller's context,
 * contact, callback and a new database helper on the fragment instead of in arguments.
 * onCreateView inflates the layout, binds the views through ButterKnife and fills both texts from
 * string resources. OK hides the keyboard, dismisses the dialog and then runs the callback. Cancel
 * stores an invite-for-photo flag of 0 for the contact in the database and then dismisses. Both
 * paths hide the keyboard through the host activity's content view, so the fragment must still be
 * attached.
 */
package com.talneRo.dialogs;

import android.app.Activity;
import android.content.Context;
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
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.ContactModel;

public class ChatConnectionLostDialog extends DialogFragment {

    public static final String TAG = "ChatConnectionLostDialog";
    /**
     * Caller-supplied listener; when it is null the OK button only hides the keyboard and leaves
     * the dialog open.
     */
    private ChatConnectionLostDialog.ButtonDialogAction buttonDialogAction;
    private Context context;
    private ContactModel contactModel;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;

    @BindView(R.id.user_text)
    TextView user_text;
    @BindView(R.id.ok_btn)
    Button ok_btn;

    public ChatConnectionLostDialog() {
    }

    public static ChatConnectionLostDialog newInstance(Context context, ContactModel contactModel, ChatConnectionLostDialog.ButtonDialogAction buttonDialogAction) {
        ChatConnectionLostDialog dialog = new ChatConnectionLostDialog();
        dialog.buttonDialogAction = buttonDialogAction;
        dialog.context = context;
        dialog.contactModel = contactModel;
        // The helper is built from the caller's context here, so the click handlers can write to
        // the database without opening it themselves.
        dialog.dataBaseYSignHelper = new DataBaseYSignDatasHelper(context);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (context == null) {
            dismiss();
            return null;
        }
        // Title removal has to be requested before the dialog window gets its content, which is
        // why it runs before inflating.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        // Unlike the other dialogs in this package, a tap outside the window closes this one.
        getDialog().setCanceledOnTouchOutside(true);
        user_text.setText(context.getString(R.string.chat_text6));
        ok_btn.setText(context.getString(R.string.chat_text7));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.ok_btn)
    public void onOKButtonClicked() {
        closeKeyboard();
        if (buttonDialogAction != null) {
            // Dismissing before the callback lets the listener open another screen or dialog
            // without this one still on top.
            closeDialog();
            buttonDialogAction.onOKButtonClicked();
        }
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {
        // The contact is changed in memory first and then written, so both the caller's object and
        // the stored row end up at 0.
        contactModel.setIvite_for_photo_send(0);
        dataBaseYSignHelper.updateInviteForPhotoInTableContactsByUserId(contactModel);
        closeKeyboard();
        closeDialog();
    }

    public void closeDialog() {
        // The isShowing check keeps the dialog from being dismissed twice, for example when a
        // click arrives after it has already closed.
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
        return R.layout.dialog_send_file;
    }

    public interface ButtonDialogAction {
        void onOKButtonClicked();
    }
}
