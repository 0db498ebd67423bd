// Stands in for the support preference library's EditTextPreference: a text stored under its key,
// edited in the dialog that the fragment's onDisplayPreferenceDialog shows.
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

public class EditTextPreference extends Preference {

    public EditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextPreference(Context context) {
        this(context, null);
    }

    /**
     * Reads storage on each call, unlike the library, which holds a field.
     */
    public String getText() {
        return getSharedPreferences().getString(getKey(), null);
    }

    public void setText(String text) {
        getSharedPreferences().edit().putString(getKey(), text).apply();
    }

    @Override
    void performClick(PreferenceFragmentCompat fragment) {
        fragment.onDisplayPreferenceDialog(this);
    }
}
