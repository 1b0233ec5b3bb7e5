/*
 * Looks up the security-words dialog's views, stores them in its fields, and wires the OK and
 * cancel buttons to onOKButtonClicked and onCancelButtonClicked through DebouncingOnClickListener,
 * which ignores rapid repeat clicks. The constructor runs during ButterKnife.bind. unbind reverses
 * the binding and works once; a second call throws.
 */
package com.talneRo.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneRo.R;

public class SecurityWordsDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a repeated call.
     */
    private SecurityWordsDialog target;

    /**
     * Kept so unbind can remove the OK button's listener; the next field does the same for the
     * cancel button.
     */
    private View view2131296688;
    private View view2131296388;

    @UiThread
    public SecurityWordsDialog_ViewBinding(final SecurityWordsDialog target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws here, with the field named in the
        // message.
        target.security_words_pin = Utils.findRequiredViewAsType(source, R.id.security_words, "field 'security_words_pin'", EditText.class);
        target.words_pin = Utils.findRequiredViewAsType(source, R.id.words_pin, "field 'words_pin'", TextView.class);
        // The OK button is looked up once, then stored both in the dialog's field and in the field
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onOKButtonClicked'");
        target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", Button.class);
        view2131296688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOKButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'onCancelButtonClicked'");
        target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelButtonClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    /**
     * Clears the dialog's view fields, including words_pin, then detaches both click listeners.
     */
    @Override
    public void unbind() {
        SecurityWordsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.security_words_pin = null;
        target.words_pin = null;
        target.ok_btn = null;
        target.cancel_btn = null;
        target.title = null;

        view2131296688.setOnClickListener(null);
        view2131296688 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
    }
}
