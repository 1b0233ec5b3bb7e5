/*
 * newInstance stores the context, the list of file models and the callback in fields of the
 * fragment. onCreateView builds an ImportContactsFileAdapter over that list and shows it in a
 * vertical RecyclerView. The adapter is the only place that holds the user's choice. OK reads the
 * choice from the adapter; it rejects a missing choice, otherwise it closes the dialog and passes
 * the chosen file's path as a String. Cancel just closes the dialog.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talneRo.R;
import com.talneRo.adapters.ImportContactsFileAdapter;
import com.talneRo.databinding.DialogImportContactsFileBinding;
import com.talneRo.models.ImportContactsFileModel;
import com.talneRo.utils.AndroidUtils;

import java.util.ArrayList;

/**
 * Lists the exported contacts files; OK hands the full path of the chosen one to the caller.
 */
public class ImportContactsFileDialog extends DialogFragment {

    public static final String TAG = "ImportContactsFileDialog";

    private Context context;
    private ArrayList<ImportContactsFileModel> files;
    private ButtonDialogAction buttonDialogAction;

    public static ImportContactsFileDialog newInstance(Context context, ArrayList<ImportContactsFileModel> files, ButtonDialogAction buttonDialogAction) {
        ImportContactsFileDialog dialog = new ImportContactsFileDialog();
        dialog.context = context;
        dialog.files = files;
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
        DialogImportContactsFileBinding binding = DialogImportContactsFileBinding.inflate(inflater, container, false);
        getDialog().setCanceledOnTouchOutside(false);
        // The adapter is final and captured by the OK listener, which asks it for the current
        // selection when the button is pressed.
        final ImportContactsFileAdapter adapter = new ImportContactsFileAdapter(context, files);
        // LinearLayoutManager with no extra arguments lays the files out in a vertical list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.okBtn.setOnClickListener(v -> {
            ImportContactsFileModel selected = adapter.getSelected();
            // With no file chosen, the user gets a message and the dialog stays open; an empty
            // list always lands here.
            if (selected == null) {
                AndroidUtils.informUser(context, R.string.import_contacts_file_dialog_text2);
                return;
            }
            // The dialog is dismissed before the callback, so the caller's import runs with this
            // dialog already closing.
            dismiss();
            if (buttonDialogAction != null) {
                buttonDialogAction.onOKButtonClicked(selected.getPath());
            }
        });
        binding.cancelBtn.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    public interface ButtonDialogAction {
        /**
         * Receives the path string from getPath() of the chosen ImportContactsFileModel.
         */
        void onOKButtonClicked(String text);
    }
}
