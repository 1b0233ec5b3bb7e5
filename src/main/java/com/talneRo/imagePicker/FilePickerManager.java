/*
 * Picker that lets the user choose any openable document through the system document picker. The
 * result comes back to the activity under request code 2001.
 */
package com.talneRo.imagePicker;

import android.app.Activity;
import android.content.Intent;

// File picker manager that opens a document from the files app.
public class FilePickerManager extends PickerManager {

    public FilePickerManager(Activity activity) {
        super(activity);
    }

    @Override
    protected void sendToExternalApp() {
        Intent open = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        open.addCategory(Intent.CATEGORY_OPENABLE);
        open.setType("*/*");
        // Asks for read, write and persistable grants on the chosen URI, so the receiver can keep
        // access to it.
        open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(open, 2001);
    }
}
