/*
 * Opens the About screen from the main menu and drives its remove and include sample buttons.
 * After each click it checks the row count of the names table through the provider and the message
 * the window shows. The last step stores a non-numeric letter multiplier in the default
 * preferences to make the include fail. names counts rows through the content resolver, and shows
 * searches the view tree depth first for an exact text.
 */
package com.fensalin.android.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensalin.android.acc.data.DatabaseContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Counts every row of the names table; try-with-resources closes the cursor.
     */
    private static int names(AboutActivity activity) {
        try (Cursor cursor = activity.getContentResolver().query(
                DatabaseContract.NamesTable.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static boolean shows(View view, String text) {
        // A TextView matches only on exactly equal text, and its children are not searched. Any
        // other view that is not a ViewGroup ends the loop at once and returns false.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void removeThenIncludeTheSampleNamesEachWithItsMessage() throws Exception {
        AboutActivity activity = (AboutActivity) MainActivityTest.openFromMenu(
                MainActivityTest.start(), R.id.action_about);
        View window = activity.getWindow().getDecorView();
        // A fresh database starts with the 109 sample names.
        assertEquals(109, names(activity));

        activity.findViewById(R.id.button_remove_sample).performClick();
        // The count is checked right after the click with no idling, but the message is awaited,
        // because it only appears once the main looper has run.
        assertEquals(0, names(activity));
        Lists.waitFor(() -> shows(window, activity.getString(R.string.message_sample_removed)));

        activity.findViewById(R.id.button_include_sample).performClick();
        assertEquals(109, names(activity));
        Lists.waitFor(() -> shows(window, activity.getString(R.string.message_sample_included)));

        // A letter multiplier that isn't a number fails the include, and only the error shows.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(activity.getString(R.string.pref_key_letter_multiplier), ".").commit();
        activity.findViewById(R.id.button_include_sample).performClick();
        // A fixed second of main-looper time lets either message appear, so the test can also
        // assert that the success message does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(window, activity.getString(R.string.message_sample_error)));
        assertFalse(shows(window, activity.getString(R.string.message_sample_included)));
    }
}
