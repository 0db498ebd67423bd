/*
 * Tests Utility's scoring and tuning and the ads adapter's position mapping. Scores count letters
 * by their place in the alphabet times one multiplier and digits by value times another, then
 * round. The tuning test first fills the static Utility.eternals from the provider, sorted by
 * regex, and then expects letter multipliers that take a name to the next eternal's score. The
 * adapter test wraps an ArrayAdapter of 26 names to check where ad rows stand.
 */
package com.fensalin.android.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fensalin.android.acc.data.DatabaseContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void scoreCountsLettersByPlaceDigitsByValueAndNothingElse() {
        assertEquals(666, (int) Utility.calculateScore("Computer", 6.0, 3.0));
        // Case does not matter: both spellings give 111 * 6 = 666.
        assertEquals(666, (int) Utility.calculateScore("cOMPUTER", 6.0, 3.0));
        // letters 1 + 2, digits 1 + 2: 3 * 6 + 3 * 3
        assertEquals(27, (int) Utility.calculateScore("Ab1 2!-’", 6.0, 3.0));
        // 6 * 0.25 = 1.5 rounds to the nearest, 2
        assertEquals(2, (int) Utility.calculateScore("abc", 0.25, 0.0));
        // An empty name scores 0.
        assertEquals(0, (int) Utility.calculateScore("", 6.0, 3.0));
    }

    @Test
    public void nextTunedLetterReachesTheNextEternalAndWrapsToTheFirst() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                DatabaseContract.EternalsTable.CONTENT_URI, null, null, null, "regex ASC")) {
            Utility.eternals = new Eternals(cursor);
        }
        // 666 is followed by 777: 777 / 111
        assertEquals(7.0, Utility.calculateNextTunedDemonLetter("Computer", 666), 0);
        // 906 is the last, so the first, 444, follows: 444 / 151
        assertEquals(2.9404, Utility.calculateNextTunedDemonLetter("Holy Spirit", 906), 0);
        // A score that is no eternal's also goes to the first: 444 / 52
        assertEquals(8.5385, Utility.calculateNextTunedDemonLetter("Zz", 312), 0);
    }

    @Test
    public void adRowsStandAtEveryNinthPositionAndTheOtherRowsMapOntoTheNames() {
        // A plain Activity is enough as the adapters' context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] names = new String[26];
        for (int i = 0; i < names.length; i++) {
            names[i] = "n" + i;
        }
        AdvertisingAdapter adapter = new AdvertisingAdapter(activity,
                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));

        // 26 names need 3 ads, at 9, 18 and 27, so the last name is at 28.
        assertEquals(29, adapter.getCount());
        // Before the first ad, positions map directly onto names.
        assertEquals("n8", adapter.getItem(8));
        assertEquals(1, adapter.getItemViewType(9));
        // The ad row has no text1 view, so the lookup returns null.
        assertNull(adapter.getView(9, null, null).findViewById(android.R.id.text1));
        // One ad stands before position 10, so it maps to name 9, and the item id is the wrapped
        // adapter's id, 9.
        assertEquals("n9", adapter.getItem(10));
        assertEquals(9, adapter.getItemId(10));
        // Two ads, at 9 and 18, stand before position 19, so it maps to name 17.
        assertEquals("n17", adapter.getItem(19));
        assertEquals(1, adapter.getItemViewType(27));
        // Three ads stand before position 28, so it maps to name 25, the last.
        View last = adapter.getView(28, null, null);
        assertEquals("n25", ((TextView) last.findViewById(android.R.id.text1)).getText().toString());
    }
}
