/*
 * A preference screen for the letter multiplier, the digit multiplier and a switch that enables
 * the digit setting. onSharedPreferenceChanged builds each summary. It is called once per key at
 * creation, and then as a listener while the fragment is resumed: registered in onResume and
 * removed in onPause. Text preferences open a nested dialog fragment whose field accepts only
 * unsigned decimal numbers.
 */
package com.fensalin.android.acc;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.EditTextPreferenceDialogFragmentCompat;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Matches the tag the support library uses for its own preference dialogs, so the check finds
     * a dialog shown by either path.
     */
    private static final String DIALOG_FRAGMENT_TAG =
            "android.support.v7.preference.PreferenceFragment.DIALOG";

    SharedPreferences sharedPreferences;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        this.setHasOptionsMenu(true);


        //summary from current settings
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        onSharedPreferenceChanged(sharedPreferences, getString(R.string.pref_key_letter_multiplier));
        onSharedPreferenceChanged(sharedPreferences, getString(R.string.pref_key_enable_digit));
        onSharedPreferenceChanged(sharedPreferences, getString(R.string.pref_key_digit_multiplier));

    }

    @Override
    public void onResume() {
        super.onResume();

        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {

        // Check if dialog is already showing
        if (getFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
            return;
        }

        DialogFragment f = null;

        // Both text branches build the same dialog. Any other preference type goes to super,
        // leaving f null so nothing more is shown.
        if (preference instanceof EditTextPreferenceFix) {
            f = EditTextPreferenceDialog.newInstance(preference.getKey());
        } else if (preference instanceof EditTextPreference){
            f = EditTextPreferenceDialog.newInstance(preference.getKey());
        } else {
            super.onDisplayPreferenceDialog(preference);
        }

        if (f != null) {
            // The target fragment is how the dialog finds its preference, together with the key in
            // the arguments.
            f.setTargetFragment(this, 0);
            f.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
        }
    }

    public static class EditTextPreferenceDialog extends EditTextPreferenceDialogFragmentCompat {

        public static EditTextPreferenceDialog newInstance(String key) {
            final EditTextPreferenceDialog
                    fragment = new EditTextPreferenceDialog();
            final Bundle b = new Bundle(1);
            // ARG_KEY is the argument the base dialog class reads to look up the preference.
            b.putString(ARG_KEY, key);
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        protected void onBindDialogView(View view) {

            super.onBindDialogView(view);

            EditText editText = (EditText) view.findViewById(android.R.id.edit);
            // This replaces any existing filters. DigitsKeyListener(false, true) allows digits and
            // a decimal point but no sign, so "1.5" is accepted and the minus in "-1" is rejected.
            editText.setFilters(
                    new InputFilter[]{new DigitsKeyListener(false, true)});
            // This changes only the keyboard shown, not which characters the filter accepts.
            editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        }
    }

    //Part of the OnSharedPreferenceChangeListener interface that we implement
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        Preference pref = findPreference(key);
        String fullMessage;
        String message;
        Resources res;

        if (pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference) pref;

            // A stored value that is not among the list's values gives index -1, which leaves the
            // summary unchanged.
            int prefIndex = listPref.findIndexOfValue(sharedPreferences.getString(key, ""));
            if (prefIndex >= 0) {
                // Set the summary to reflect the new value.
                pref.setSummary(listPref.getEntries()[prefIndex]);
            }

        } else if (pref instanceof SwitchPreferenceCompat) {
            SwitchPreferenceCompat switchPref = (SwitchPreferenceCompat) pref;
            // The digit key must map to an EditTextPreference for this cast; its field is enabled
            // only while the switch is on.
            EditTextPreference digitPref = (EditTextPreference)
                    findPreference(getString(R.string.pref_key_digit_multiplier));
            digitPref.setEnabled(switchPref.isChecked());

        } else if (pref instanceof EditTextPreferenceFix) {
            // A value that does not parse shows the invalid-setting text as its summary.
            Double value = 0.0;
            res = pref.getContext().getResources();

            message = sharedPreferences.getString(key, "");

            try {
                value = Double.parseDouble(message);
            } catch (Exception e) {
                message = res.getString(R.string.pref_summary_invalid_setting);
                pref.setSummary(message);
                return;
            }

            fullMessage = pref.getTitle().toString();

            // The displayed title chooses the format: a letter multiplier of "1.5" is parsed to
            // 1.5 and formatted into the letter summary. An unmatched title shows the raw text.
            if (fullMessage.equals(res.getString(R.string.pref_title_letter_multiplier))) {
                pref.setSummary(
                        String.format(res.getString(R.string.pref_summary_letter_multiplier), value));
            } else if (fullMessage.equals(res.getString(R.string.pref_title_digit_multiplier))) {
                pref.setSummary(
                        String.format(res.getString(R.string.pref_summary_digit_multiplier), value));
            } else {
                pref.setSummary(message);
            }

        } else {
            // Other preferences follow the same title matching, but a title that matches neither
            // leaves the summary unchanged.
            Double value = 0.0;
            res = pref.getContext().getResources();

            message = sharedPreferences.getString(key, "");
            fullMessage = pref.getTitle().toString();

            try {
                value = Double.parseDouble(message);
                if (fullMessage.equals(res.getString(R.string.pref_title_letter_multiplier))) {
                    pref.setSummary(
                            String.format(res.getString(R.string.pref_summary_letter_multiplier),
                                    value));
                } else if (fullMessage.equals(res.getString(R.string.pref_title_digit_multiplier))) {
                    pref.setSummary(
                            String.format(res.getString(R.string.pref_summary_digit_multiplier),
                                    value));
                }

            } catch (Exception e) {
                // Parsing failed before value was assigned, so the invalid-setting format always
                // receives 0.0 here.
                pref.setSummary(
                        String.format(res.getString(R.string.pref_summary_invalid_setting), value));
            }
        }
    }

}
