package com.talneRo.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * Required-field checks; the callers show their own message when a field is empty.
 */
public class ValidityChecker {

    public static boolean validateRequired(Context context, EditText... fields) {
        for (EditText field : fields) {
            if (field == null || field.getText().toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static boolean validateRequiredTextInput(Context context, EditText... fields) {
        return validateRequired(context, fields);
    }
}
