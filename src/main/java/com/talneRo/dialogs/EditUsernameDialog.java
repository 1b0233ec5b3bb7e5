/*
 * newInstance keeps the contact, title and callback only in fields of the fragment, not in its
 * arguments, which is why onCreateView checks for a missing contact. onCreateView fills the title
 * and the text box from those fields and connects both buttons. On OK, the edited object is the
 * caller's own instance, so the change is visible to the caller even before the callback runs.
 * Cancel only closes the dialog.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.talneRo.databinding.DialogEditContactUsernameBinding;
import com.talneRo.models.ContactModel;

/**
 * Edits a name: the contact's local nickname, or the user's own name. OK puts the trimmed text in
 * the contact's username and hands the same contact back.
 */
public class EditUsernameDialog extends DialogFragment {

    public static final String TAG = "EditUsernameDialog";

    private ContactModel contactModel;
    private String title;
    private ButtonDialogAction buttonDialogAction;

    /**
     * The context argument is not kept.
     */
    public static EditUsernameDialog newInstance(Context context, ContactModel contactModel, String title, ButtonDialogAction buttonDialogAction) {
        EditUsernameDialog dialog = new EditUsernameDialog();
        dialog.contactModel = contactModel;
        dialog.title = title;
        dialog.buttonDialogAction = buttonDialogAction;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored by the system without the fields newInstance sets: close instead of showing.
        if (contactModel == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // requestFeature must come before the window gets content, so it runs here, before the
            // view is returned.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        final DialogEditContactUsernameBinding binding = DialogEditContactUsernameBinding.inflate(inflater, container, false);
        // Outside touches are ignored; the buttons or back close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        binding.title.setText(title);
        binding.editUsername.setText(contactModel.getUsername());
        binding.okBtn.setOnClickListener(v -> {
            // Nothing rejects blank input: spaces alone become an empty username. For example, "
            // work phone  " is stored as "work phone".
            contactModel.setUsername(binding.editUsername.getText().toString().trim());
            // Because the dialog is closed before the callback runs, anything the callback shows
            // does not appear under this dialog.
            closeDialog();
            if (buttonDialogAction != null) {
                buttonDialogAction.onOKButtonClicked(contactModel);
            }
        });
        binding.cancelBtn.setOnClickListener(v -> closeDialog());
        return binding.getRoot();
    }

    public void closeDialog() {
        // Dismisses only a dialog that exists and is showing, so a second call does nothing.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    public interface ButtonDialogAction {
        void onOKButtonClicked(ContactModel contactModel);
    }
}
