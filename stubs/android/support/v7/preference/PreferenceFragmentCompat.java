// Stands in for the support preference library's PreferenceFragmentCompat: inflates a preferences
// XML (a tag is a class name; short ones are in this package), stores each default value that is
// not stored yet, and shows one row per preference.
package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.xmlpull.v1.XmlPullParser;

public abstract class PreferenceFragmentCompat extends Fragment {

    private PreferenceScreen mPreferenceScreen;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (final Preference preference : mPreferenceScreen.mPreferences) {
            View row = preference.getView();
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preference.isEnabled()) {
                        preference.performClick(PreferenceFragmentCompat.this);
                    }
                }
            });
            list.addView(row);
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(list);
        return scrollView;
    }

    public void addPreferencesFromResource(int preferencesResId) {
        Context context = getContext();
        try (XmlResourceParser parser = context.getResources().getXml(preferencesResId)) {
            while (parser.next() != XmlPullParser.START_TAG) {
                // skips to the root tag
            }
            mPreferenceScreen = (PreferenceScreen) inflate(context, parser);
            // This stub adds every tag below the root to one flat list. The library keeps nested
            // screens and categories as a hierarchy.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    mPreferenceScreen.mPreferences.add(inflate(context, parser));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot inflate preferences " + preferencesResId, e);
        }

        SharedPreferences preferences = mPreferenceScreen.getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        for (Preference preference : mPreferenceScreen.mPreferences) {
            Object value = preference.mDefaultValue;
            if (value != null && !preferences.contains(preference.getKey())) {
                if (value instanceof Boolean) {
                    editor.putBoolean(preference.getKey(), (Boolean) value);
                } else {
                    editor.putString(preference.getKey(), value.toString());
                }
            }
        }
        editor.apply();
    }

    private static Preference inflate(Context context, XmlResourceParser parser) throws Exception {
        String name = parser.getName();
        Class<?> type = Class.forName(name.contains(".") ? name : "android.support.v7.preference." + name);
        return (Preference) type.getConstructor(Context.class, AttributeSet.class).newInstance(context, parser);
    }

    public Preference findPreference(CharSequence key) {
        for (Preference preference : mPreferenceScreen.mPreferences) {
            if (key.toString().equals(preference.getKey())) {
                return preference;
            }
        }
        return null;
    }

    public PreferenceScreen getPreferenceScreen() {
        return mPreferenceScreen;
    }

    /**
     * This stub does nothing here. The library's PreferenceFragmentCompat itself shows the dialog
     * for an EditTextPreference, ListPreference or MultiSelectListPreference when no callback
     * handles it.
     */
    public void onDisplayPreferenceDialog(Preference preference) {
        // Only the subclass shows dialogs; the preferences here have none of their own.
    }
}
