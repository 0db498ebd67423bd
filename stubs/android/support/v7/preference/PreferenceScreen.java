// Stands in for the support preference library's PreferenceScreen: the root of a preferences
// XML, holding its preferences in order.
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class PreferenceScreen extends Preference {

    final List<Preference> mPreferences = new ArrayList<>();

    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }
}
