/*
 * Subclasses the support-library EditTextPreference without adding behavior. Each of the four
 * constructors passes its arguments straight to the matching superclass constructor, so the class
 * can be created from preference XML or in code just like its parent.
 */
package com.fensalin.android.acc;

import android.content.Context;
import android.support.v7.preference.EditTextPreference;
import android.util.AttributeSet;

public class EditTextPreferenceFix extends EditTextPreference {

    public EditTextPreferenceFix(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EditTextPreferenceFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditTextPreferenceFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPreferenceFix(Context context) {
        super(context);
    }
}
