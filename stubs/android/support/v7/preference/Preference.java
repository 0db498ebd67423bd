// Stands in for the support preference library (android.support.v7.preference), which no
// reachable registry serves: a preference with a key, title, summary and enabled state, stored in
// the default SharedPreferences and shown as one row by PreferenceFragmentCompat.
package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {

    // Sorted, as obtainStyledAttributes needs them.
    private static final int[] ATTRS = {android.R.attr.title, android.R.attr.key,
            android.R.attr.defaultValue};

    private final Context mContext;
    private final String mKey;
    private final CharSequence mTitle;
    private CharSequence mSummary;
    private boolean mEnabled = true;
    final Object mDefaultValue;
    private LinearLayout mView;

    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, defStyleRes);
        mTitle = a.getText(0);
        mKey = a.getString(1);
        TypedValue value = a.peekValue(2);
        // In this stub only a boolean-typed default becomes a Boolean, and any other type is read
        // as a string. The library's Preference instead asks each subclass's onGetDefaultValue.
        mDefaultValue = value == null ? null
                : value.type == TypedValue.TYPE_INT_BOOLEAN ? (Object) (value.data != 0) : a.getString(2);
        a.recycle();
    }

    public Context getContext() {
        return mContext;
    }

    public String getKey() {
        return mKey;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public void setSummary(CharSequence summary) {
        mSummary = summary;
        bindView();
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        bindView();
    }

    /**
     * This stub always returns the app's default SharedPreferences, attached or not. The library's
     * Preference returns null until it is attached to a PreferenceManager.
     */
    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    // Called by PreferenceFragmentCompat when the row is tapped while enabled.
    void performClick(PreferenceFragmentCompat fragment) {
    }

    View getView() {
        if (mView == null) {
            mView = new LinearLayout(mContext);
            mView.setOrientation(LinearLayout.VERTICAL);
            int padding = Math.round(16 * mContext.getResources().getDisplayMetrics().density);
            mView.setPadding(padding, padding / 2, padding, padding / 2);
            TextView title = new TextView(mContext);
            title.setId(android.R.id.title);
            title.setTextSize(18);
            TextView summary = new TextView(mContext);
            summary.setId(android.R.id.summary);
            mView.addView(title);
            mView.addView(summary);
        }
        bindView();
        return mView;
    }

    void bindView() {
        if (mView != null) {
            onBindView(mView);
        }
    }

    void onBindView(View view) {
        TextView title = (TextView) view.findViewById(android.R.id.title);
        TextView summary = (TextView) view.findViewById(android.R.id.summary);
        title.setText(mTitle);
        summary.setText(mSummary);
        view.setEnabled(mEnabled);
        title.setEnabled(mEnabled);
        summary.setEnabled(mEnabled);
    }
}
