// Stands in for the support preference library's SwitchPreferenceCompat: an on/off value stored
// under its key, toggled by a tap on its row, which shows a check box for it.
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SwitchPreferenceCompat extends Preference {

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    public boolean isChecked() {
        return getSharedPreferences().getBoolean(getKey(), false);
    }

    @Override
    void performClick(PreferenceFragmentCompat fragment) {
        // Stores the flip directly; the library asks the change listener first.
        getSharedPreferences().edit().putBoolean(getKey(), !isChecked()).apply();
        bindView();
    }

    @Override
    void onBindView(View view) {
        super.onBindView(view);
        TextView title = (TextView) view.findViewById(android.R.id.title);
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, isChecked()
                ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background, 0);
    }
}
