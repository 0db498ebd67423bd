// Stands in for the support preference library's ListPreference: the entries shown for the
// values of android:entries and android:entryValues.
package android.support.v7.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ListPreference extends Preference {

    // Sorted, as obtainStyledAttributes needs them.
    private static final int[] ATTRS = {android.R.attr.entries, android.R.attr.entryValues};

    private final CharSequence[] mEntries;
    private final CharSequence[] mEntryValues;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mEntries = a.getTextArray(0);
        mEntryValues = a.getTextArray(1);
        a.recycle();
    }

    public CharSequence[] getEntries() {
        return mEntries;
    }

    /**
     * Returns the first duplicate; the library searches backward and returns the last.
     */
    public int findIndexOfValue(String value) {
        for (int i = 0; mEntryValues != null && i < mEntryValues.length; i++) {
            if (mEntryValues[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
