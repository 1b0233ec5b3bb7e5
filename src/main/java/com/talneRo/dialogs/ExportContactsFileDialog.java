/*
 * newInstance stores the context and the list in fields of the fragment, and onCreateView connects
 * the OK and cancel buttons. On OK, the typed name is trimmed and checked, the contacts folder is
 * created if needed, and Gson writes the whole list to the file. One message reports success and
 * another reports an IOException. The dialog closes only on success or on cancel, so the user can
 * try another name after an empty name or a write error.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.talneRo.R;
import com.talneRo.databinding.DialogExportContactFileBinding;
import com.talneRo.models.ContactModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Saves the contacts list as a JSON file, under the name the user gives, in the app's contacts
 * folder, where the import dialog finds it.
 */
public class ExportContactsFileDialog extends DialogFragment {

    public static final String TAG = "ExportContactsFileDialog";

    private Context context;
    private ArrayList<ContactModel> contactsList;

    public static ExportContactsFileDialog newInstance(Context context, ArrayList<ContactModel> contactsList) {
        ExportContactsFileDialog dialog = new ExportContactsFileDialog();
        dialog.context = context;
        dialog.contactsList = contactsList;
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
        final DialogExportContactFileBinding binding = DialogExportContactFileBinding.inflate(inflater, container, false);
        getDialog().setCanceledOnTouchOutside(false);
        binding.okBtn.setOnClickListener(v -> {
            String name = binding.fileName.getText().toString().trim();
            // A name of only spaces trims to empty, gets the mandatory-fields message, and the
            // dialog stays open.
            if (name.isEmpty()) {
                AndroidUtils.informUser(context, R.string.toast_mandator_fields);
                return;
            }
            File folder = new File(Constants.ROOT_APP_FILE + File.separator + Constants.CONTACTS_FOLDER);
            // The result of mkdirs is ignored; if the folder is still missing, FileWriter throws
            // IOException and the error message is shown.
            folder.mkdirs();
            // The suffix check is case-sensitive: "backup" becomes "backup.json", "backup.json"
            // stays as typed, and "backup.JSON" becomes "backup.JSON.json".
            File file = new File(folder, name.endsWith(".json") ? name : name + ".json");
            // FileWriter replaces an existing file of the same name, and try-with-resources closes
            // the writer both after a write and after an IOException.
            try (Writer writer = new FileWriter(file)) {
                new Gson().toJson(contactsList, writer);
                // The message shows the final name, including the added suffix, not the raw text
                // that was typed.
                AndroidUtils.informUserMessage(context, String.format(getString(R.string.name_export__dialog_text1), file.getName()));
                // Dismissing only here keeps the dialog open after a failed write.
                dismiss();
            } catch (IOException e) {
                AndroidUtils.informUser(context, R.string.name_export__dialog_text2);
            }
        });
        binding.cancelBtn.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
