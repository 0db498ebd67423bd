/*
 * Tests the content provider behind DatabaseContract's URIs and the DatabaseDbHelper under
 * Robolectric, going through the application's ContentResolver. The tests cover the rows seeded
 * into a fresh database, the helper's upgrade paths, and one full round on the names table:
 * insert, read back by id and by word, then delete. Each query closes its cursor through
 * try-with-resources. The observer cursor is the exception: it is closed by hand once its
 * notification has been checked.
 */
package com.fensalin.android.acc.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.fensalin.android.acc.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void aNewDatabaseHoldsTheDefaultNamesAndEternals() {
        try (Cursor names = resolver.query(DatabaseContract.NamesTable.CONTENT_URI, null, null, null, null)) {
            // A fresh database holds 109 seeded names. The loop requires every one to carry letter
            // 6 and digit 3, compared exactly because the tolerance is zero.
            assertEquals(109, names.getCount());
            while (names.moveToNext()) {
                assertEquals(6.0, names.getDouble(names.getColumnIndex("letter")), 0);
                assertEquals(3.0, names.getDouble(names.getColumnIndex("digit")), 0);
            }
        }
        try (Cursor eternals = resolver.query(DatabaseContract.EternalsTable.CONTENT_URI, null, null, null, null)) {
            assertEquals(6, eternals.getCount());
        }
    }

    @Test
    public void upgradeFromVersionOneRebuildsTheEternalsWithoutDuplicatingNames() {
        DatabaseDbHelper helper = new DatabaseDbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removing the eternal whose regex is 666 leaves 5 of the 6, so the row count below shows
        // whether an upgrade path rebuilds the eternals.
        db.delete("eternals", "regex=?", new String[]{"666"});

        // With equal old and new versions the count stays at 5, so this path leaves the eternals
        // alone.
        helper.onUpgrade(db, 2, 2);
        assertEquals(5, DatabaseUtils.queryNumEntries(db, "eternals"));
        // From version 1 the eternals are back to 6 while the names stay at 109, so this upgrade
        // does not insert the default names a second time.
        helper.onUpgrade(db, 1, 2);
        assertEquals(6, DatabaseUtils.queryNumEntries(db, "eternals"));
        assertEquals(109, DatabaseUtils.queryNumEntries(db, "names"));
        // An old version above the new one is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> helper.onUpgrade(db, 4, 2));
    }

    @Test
    public void insertReadByIdAndByWordThenDeleteNotifyingTheCursors() {
        Cursor all = resolver.query(DatabaseContract.NamesTable.CONTENT_URI, null, null, null, null);
        // A one-element array lets the anonymous observer set a flag that the test reads. A plain
        // local boolean could not be assigned from inside it.
        final boolean[] changed = {false};
        all.registerContentObserver(new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });

        Uri uri = resolver.insert(DatabaseContract.NamesTable.CONTENT_URI,
                Utility.createNameTestValues("New Name"));
        // Runs the work queued on the main looper, so a change notification posted there is
        // delivered before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed[0]);
        all.close();
        // The id URI returned by insert must report the single-item MIME type.
        assertEquals(DatabaseContract.NamesTable.CONTENT_ITEM_TYPE, resolver.getType(uri));

        try (Cursor byId = resolver.query(uri, null, null, null, null)) {
            assertTrue(byId.moveToFirst());
            assertEquals("New Name", byId.getString(byId.getColumnIndex("name")));
        }
        try (Cursor byWord = resolver.query(
                DatabaseContract.NamesTable.buildNamesSearchUri("New Name"), null, null, null, null)) {
            assertEquals(1, byWord.getCount());
        }

        // Deletes through a selection built from the id at the end of the returned URI, and
        // expects exactly one row to be affected.
        assertEquals(1, resolver.delete(DatabaseContract.NamesTable.CONTENT_URI,
                "_ID=" + uri.getLastPathSegment(), null));
        // The same id URI now gives an empty cursor rather than an error.
        try (Cursor byId = resolver.query(uri, null, null, null, null)) {
            assertEquals(0, byId.getCount());
        }
    }
}
