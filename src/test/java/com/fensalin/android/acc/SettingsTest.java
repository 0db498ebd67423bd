/*
 * Tests the settings screen reached from the main menu. It edits the letter and digit multipliers
 * through their preference dialogs and checks each summary. Then it reads the score that the
 * add-name dialog previews on the main activity, which is still running, to confirm the new values
 * apply. The steps depend on their order: the digit multiplier can be edited only after its switch
 * is on, and the invalid value comes last.
 */
package com.fensalin.android.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The tag under which the support preference library shows an edit dialog; enter and the
     * disabled-digit check look it up.
     */
    private static final String DIALOG = "android.support.v7.preference.PreferenceFragment.DIALOG";

    /**
     * Waits for the dialog to appear, and after the positive button for it to go, so the next step
     * sees the saved value.
     */
    private static void enter(SettingsActivity activity, View row, String value) throws Exception {
        row.performClick();
        Lists.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(DIALOG) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DIALOG);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((EditText) alert.findViewById(android.R.id.edit)).setText(value);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Lists.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(DIALOG) == null);
    }

    private static String summary(View row) {
        return Lists.text(row, android.R.id.summary);
    }

    /** The score that the add-name dialog previews for the name with the current settings. */
    private static String preview(MainActivity main, String name) throws Exception {
        DialogFragment dialog = MainActivityTest.openAddNameDialog(main);
        ((EditText) dialog.getView().findViewById(R.id.textName)).setText(name);
        String score = Lists.text(dialog.getView(), R.id.textScore);
        dialog.dismiss();
        return score;
    }

    @Test
    public void multipliersSetHereShowInTheirSummariesAndScoreNewNames() throws Exception {
        MainActivity main = MainActivityTest.start();
        SettingsActivity activity = (SettingsActivity) MainActivityTest.openFromMenu(main, R.id.action_settings);
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_settings);
        // The fragment view's first child holds the rows in preference-screen order: letter, digit
        // switch, digit. Reordering the preferences changes these indices.
        ViewGroup rows = (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0);
        View letter = rows.getChildAt(0);
        View enableDigit = rows.getChildAt(1);
        View digit = rows.getChildAt(2);
        assertEquals("Each letter scores its place in the alphabet times 6.0000", summary(letter));

        enter(activity, letter, "7.5");
        assertEquals("Each letter scores its place in the alphabet times 7.5000", summary(letter));
        // "A1" with letter 7.5 and digits off: 1 * 7.5 = 7.5, which rounds to 8.
        assertEquals("8", preview(main, "A1"));

        // The digit multiplier can't be edited, and doesn't count, until its switch is on.
        assertFalse(digit.isEnabled());
        digit.performClick();
        Lists.waitFor(() -> true);
        // Clicking a disabled row opens no dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DIALOG));
        enableDigit.performClick();
        assertTrue(digit.isEnabled());
        enter(activity, digit, "2");
        assertEquals("Each digit scores its value times 2.0000", summary(digit));
        // 1 * 7.5 + 1 * 2 = 9.5, which rounds to 10.
        assertEquals("10", preview(main, "A1"));

        enter(activity, letter, ".");
        // "." is not a number, so the summary shows the invalid-setting text instead of a
        // multiplier.
        assertEquals(activity.getString(R.string.pref_summary_invalid_setting), summary(letter));
    }
}
