/*
 * Shows the title and text passed to newInstance in a dialog with no window title bar.
 * onCreateView fills the inflated layout from the two fields, and the OK button dismisses the
 * dialog.
 */
package com.talneRo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.talneRo.databinding.DialogInfoBinding;

/**
 * Shows a title and a text; OK closes it.
 */
public class InfoDialog extends DialogFragment {

    public static final String TAG = "InfoDialog";

    private String title;
    private String text;

    public static InfoDialog newInstance(Context context, String title, String text) {
        InfoDialog dialog = new InfoDialog();
        dialog.title = title;
        dialog.text = text;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only works before the dialog's content is set, which is why it runs here,
        // before the layout is inflated and returned.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        DialogInfoBinding binding = DialogInfoBinding.inflate(inflater, container, false);
        binding.title.setText(title);
        binding.text.setText(text);
        binding.okBtn.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
