/*
 * Activity that, when created, builds and shows an AlertDialog with a fixed title, a placeholder
 * message and the launcher icon; the activity sets no content view of its own.
 */
package com.talneRo.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.talneRo.R;

public class CallConnectionLostDialog extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        AlertDialog alertDialog = new AlertDialog.Builder(CallConnectionLostDialog.this).create();
        alertDialog.setTitle("Tavimo dialog");
        alertDialog.setMessage("your message");

        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.show();
    }
}
