/*
 * Every constructor calls init, which reads the digit count from android:maxLength, enforces it
 * with a length filter and switches to a hidden number keyboard. onSelectionChanged pins the
 * cursor to the end, so digits are only added or removed there. onDraw draws the normal text and
 * then one underline per slot.
 */
package com.talneRo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A PIN field of a fixed number of digits (android:maxLength, 4 by default): numeric, hidden, with
 * one underlined slot per digit and the cursor kept at the end.
 */
public class OtpEditText extends AppCompatEditText {

    /**
     * Used to read the standard android:maxLength attribute straight from the XML attributes.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Stays 4 when there are no attributes or no maxLength; onDraw divides the width by it.
     */
    private int digits = 4;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OtpEditText(Context context) {
        super(context);
        init(null);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            digits = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", digits);
        }
        // Replaces the whole filter array, so the count read above becomes the only length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Without long click there is no text selection or paste menu.
        setLongClickable(false);
        // The underline is 2 dp thick, and its color is the text color at construction time; later
        // text color changes do not reach it.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        linePaint.setColor(getCurrentTextColor());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Any cursor or selection away from the end is moved back to the end; returning skips
        // super for that position, since setSelection triggers another callback.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The content width is split into equal slots: 400 px and 4 digits give 100 px slots, each
        // underlined from 15 px to 85 px.
        float slot = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / digits;
        // The lines sit on the inner edge of the bottom padding.
        float y = getHeight() - getPaddingBottom();
        for (int i = 0; i < digits; i++) {
            float left = getPaddingLeft() + i * slot;
            canvas.drawLine(left + slot * 0.15f, y, left + slot * 0.85f, y, linePaint);
        }
    }
}
