/*
 * Builds, stores and scores name records for the names table, and maps scores to icons. The
 * seeding helpers add or delete a fixed list of names through a ContentResolver, or insert one row
 * straight into the "names" table. Every such row gets its score from calculateScore with
 * multipliers 6.0 and 3.0. calculateScore turns letters and digits into one integer, and the two
 * preference readers return letter and digit multipliers of the kind it takes.
 * calculateNextTunedDemonLetter and getIconResourceForScore compare scores against the static
 * eternals list, which must be assigned before either runs because both dereference it directly.
 */
package com.fensalin.android.acc;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.fensalin.android.acc.data.DatabaseContract;
import com.fensalin.android.acc.data.DatabaseDbHelper;

/**
 * Class with constants and utility methods, including helpers for testing
 */
public final class Utility {

    /*
        Test methods
     */

    private static final long TEST_DATE = 1481382797561L;

    /**
     * Issues one delete per seeded name against the names provider URI, with the name written as a
     * quoted SQL literal in the where clause. The names are the ones includeSomeDefaultNames
     * inserts, so calling this afterwards removes the seeded rows. Each delete matches every row
     * with that exact name, so duplicates from repeated seeding go in one call. A name with no row
     * deletes nothing, and the returned counts are not checked.
     */
    public static void removeSomeDefaultNames(ContentResolver contentResolver) {
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='A Branch Davidian'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='A Satanic Mark'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Bio-Implant'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Book of the Dead'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Computer'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Confucius'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Corrupt'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Digital ID Chip'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='E-Identity'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='End Time Alien'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Fallen Church'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Falling Away'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='False Market'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Fatima Miracle'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Geneticist'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Gray Aliens'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Hardened Heart'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Horrors'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Illusion'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Image of Satan'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Insanity'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Islamic Lies'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Kissinger'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Lustful'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Mark of Beast'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Mondex Chip'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Monetary'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Monsanto'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Necromancy'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='New York'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Papal State'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Quarrels'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='RFID Body Tag'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='RFID Scanner'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Santa Claus'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Satan Cult'", null);
        // The mark inside this name is a typographic apostrophe, not the ASCII single quote, so it
        // sits inside the quoted literal without ending it; an ASCII quote in any of these names
        // would end the literal early and break the where clause.
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Satan’s Seal'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Sharia Laws'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Slaughter'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Sorceries'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Stubborn'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Treacheries'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Unruly'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Vaccination'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Vatican Hill'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Verishield'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Waco, Texas'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Witchcraft'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Adolf Hitler'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Osama bin Laden'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Christmas'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='President'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Perdition'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Church Age'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Cross'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='English'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Forgave'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Gematria'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Gospel'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Increase'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Jesus'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Jewish'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Joshua'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Messiah'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Menorah'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Obedient'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='The Key'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='The Lock'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Yshua'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='A Holy Truth'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Biblical Prophet'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Coming Truth'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Divine Presence'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Finished Cross'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Forgiving King'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Gods Anointing'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Healing Numbers'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='King of the Sabbath'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Law of Liberty'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Messiah Jesus'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Morning Star'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Omnipresent'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Righteous God'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Saved in Jesus'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Scriptures'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='The Doings of God'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='The House of God'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='The King Jesus'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='The Lion of Judah'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='The Lord’s Time'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='The Passover'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='The Trinity'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Healing Promise'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Holy Spirit'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Jesus Christ'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Jesus Glory'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Jesus is Alive'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Jesus Power'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Jesus Sacrificed'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Jesus is Lord'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Lord of Hosts'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Lord’s Prayer'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Love is the Law'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Prophetic King'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Redeemer from God'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Shed Blood for Man'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Son of the Lord'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Through Love'", null);
        contentResolver.delete(DatabaseContract.NamesTable.CONTENT_URI, "name='Unconditional'", null);

    }

    /**
     * Inserts each seeded name as a separate row built by createNameTestValues. All rows share the
     * multipliers 6.0 and 3.0, icon 0 and the fixed test date, and each score is the name's letter
     * and digit sums scaled by those multipliers. Whether a second call adds duplicate rows
     * depends on the names table's constraints, which this method does not check, and insert
     * results are ignored.
     */
    public static void includeSomeDefaultNames(ContentResolver contentResolver, double letter, double digit) {
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("A Branch Davidian"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("A Satanic Mark"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Bio-Implant"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Book of the Dead"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Computer"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Confucius"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Corrupt"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Digital ID Chip"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("E-Identity"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("End Time Alien"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Fallen Church"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Falling Away"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("False Market"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Fatima Miracle"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Geneticist"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Gray Aliens"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Hardened Heart"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Horrors"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Illusion"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Image of Satan"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Insanity"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Islamic Lies"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Kissinger"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Lustful"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Mark of Beast"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Mondex Chip"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Monetary"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Monsanto"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Necromancy"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("New York"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Papal State"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Quarrels"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("RFID Body Tag"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("RFID Scanner"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Santa Claus"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Satan Cult"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Satan’s Seal"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Sharia Laws"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Slaughter"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Sorceries"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Stubborn"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Treacheries"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Unruly"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Vaccination"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Vatican Hill"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Verishield"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Waco, Texas"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Witchcraft"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Adolf Hitler"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Osama bin Laden"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Christmas"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("President"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Perdition"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Church Age"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Cross"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("English"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Forgave"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Gematria"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Gospel"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Increase"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Jesus"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Jewish"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Joshua"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Messiah"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Menorah"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Obedient"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("The Key"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("The Lock"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Yshua"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("A Holy Truth"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Biblical Prophet"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Coming Truth"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Divine Presence"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Finished Cross"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Forgiving King"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Gods Anointing"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Healing Numbers"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("King of the Sabbath"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Law of Liberty"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Messiah Jesus"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Morning Star"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Omnipresent"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Righteous God"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Saved in Jesus"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Scriptures"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("The Doings of God"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("The House of God"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("The King Jesus"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("The Lion of Judah"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("The Lord’s Time"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("The Passover"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("The Trinity"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Healing Promise"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Holy Spirit"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Jesus Christ"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Jesus Glory"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Jesus is Alive"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Jesus Power"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Jesus Sacrificed"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Jesus is Lord"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Lord of Hosts"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Lord’s Prayer"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Love is the Law"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Prophetic King"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Redeemer from God"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Shed Blood for Man"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Son of the Lord"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Through Love"));
        contentResolver.insert(DatabaseContract.NamesTable.CONTENT_URI, createNameTestValues("Unconditional"));

    }

    /**
     * Produces one names-table row keyed by column names written as literals, so renaming a column
     * means editing these strings. For "Cross" the letter sum is 3 + 18 + 15 + 19 + 19 = 74, which
     * times 6.0 gives a score of 444, with no digits to add.
     */
    public static ContentValues createNameTestValues(String name) {

        // Create class variable to hold sample name data
        ContentValues nameTestValues = new ContentValues();

        // Name Data
        nameTestValues.put("name", name);
        // letter and digit are stored with the same multipliers passed to calculateScore below, so
        // the stored score can be recomputed from the stored row; changing one without the
        // matching argument would make the row disagree with itself.
        nameTestValues.put("letter", 6.0);
        nameTestValues.put("digit", 3.0);
        nameTestValues.put("score", calculateScore(name, 6.0, 3.0));
        // Icon is fixed at 0 rather than looked up through getIconResourceForScore, so building
        // test rows never touches the static eternals list and works before that list is loaded.
        nameTestValues.put("icon", 0);
        // A fixed timestamp keeps every seeded row identical across runs, which makes comparisons
        // in tests repeatable.
        nameTestValues.put("date", TEST_DATE);

        return nameTestValues;
    }


    /**
     * Copies the five arguments into a row keyed by column names. Nothing is validated or derived
     * here, so each value goes into the row exactly as the caller passed it.
     */
    public static ContentValues createEternalTestValues(String name, Integer regex, Integer icon, String file, String desc) {

        // Create a new map of values, where column names are the keys
        ContentValues eternalTestValues = new ContentValues();

        // Eternal Data
        eternalTestValues.put("name", name);
        eternalTestValues.put("regex", regex);
        eternalTestValues.put("icon", icon);
        eternalTestValues.put("file", file);
        eternalTestValues.put("desc", desc);

        return eternalTestValues;
    }

    // Insert a name into the database
    public static long insertNameTestValues(Context context, String name) {
        // Insert created record for name into database
        DatabaseDbHelper dbHelper = new DatabaseDbHelper(context);
        // Opens a fresh helper and writable database for this one insert, going around the
        // ContentResolver used by the seeding methods and writing to the "names" table directly.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues testValues = createNameTestValues(name);

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // value is returned unchanged.
        long locationRowId = db.insert("names", null, testValues);
        // Closing here releases the handle opened above, and nothing stays open between calls, so
        // each call opens the database again.
        dbHelper.close();

        // Return inserted row id
        return locationRowId;
    }

    // Returns what letter multiplier would bring you to the next Demon if digits remain constant
    static double calculateNextTunedDemonLetter(String name, Integer currentScore) {

        // Computes the letter multiplier that would make this name's plain letter sum land on the
        // next demon score after currentScore, with digits ignored, and keeps four decimal places.
        int decimalPlacesTuner = 4;
        // decimalFactor is 10^4 = 10000 and drives the final rounding. For "Cross" (baseValue 74)
        // and a next score of 300, the return gives 300 / 74 = 4.054054…, times 10000 = 40540.54,
        // rounded to 40541, divided back to 4.0541.
        int decimalFactor = (int) Math.pow(10, decimalPlacesTuner);

        // The name's plain letter sum, using multiplier 1.0 and digit 0.0, so "Cross" gives 74.
        // The later division is done in double, so a name with no letters gives baseValue 0 and an
        // infinite or NaN quotient rather than an ArithmeticException.
        int baseValue = calculateScore(name, 1.0, 0.0);

        // Measure how many Demons before finding current score;
        // remember the first non-zero regex as a fallback
        int loopCount = 0;
        // baseScore records the first demon with a non-zero regex and never changes after that. It
        // is the answer used when the second loop finds no positive regex.
        int baseScore = 0;
        // loopCount ends as the 1-based position of the first demon whose regex equals
        // currentScore, or as the list size when none matches. The demons list order decides the
        // result, and eternals must already be assigned or this loop throws a
        // NullPointerException.
        for (Eternals.Eternal eternal : eternals.demons) {
            if (baseScore == 0)
                if (eternal.regex != 0) {
                    baseScore = eternal.regex;
                }
            loopCount++;
            // The pattern is the decimal text of an int, so matches acts as exact string equality:
            // 200 matches regex 200 but not 2000 or 20, because matches must cover the whole
            // string.
            if (String.valueOf(currentScore).matches(Integer.toString(eternal.regex))) {
                break;
            }
        }

        // Moves one past the matching demon so the search below starts at the entry after it.
        loopCount++;    // Increment by one

        // Wraps to the first demon when currentScore matched the last entry, matched nothing, or
        // the list is empty. For example, with four demons and no match, loopCount is 4, becomes
        // 5, then resets to 1.
        if (loopCount > eternals.demons.size())
            loopCount = 1;

        // Advance that many Demons
        int loop = 0;
        // Starting from baseScore means that if no demon at or after loopCount has a positive
        // regex, the first non-zero regex is used. With an empty list both stay 0 and the method
        // returns 0.0 for any name with letters.
        int nextScore = baseScore;
        for (Eternals.Eternal eternal : eternals.demons) {
            loop++;
            // Entries before loopCount are skipped, and from there the first one whose regex is
            // above zero wins, so zero or negative entries are passed over. With regexes [0, 100,
            // 200, 300] and currentScore 200, the first loop stops at position 3, loopCount
            // becomes 4 and nextScore is 300. With currentScore 300 it wraps to 1, skips the 0 and
            // picks 100.
            if (loop >= loopCount) {
                if (eternal.regex > 0) {
                    nextScore = eternal.regex;
                    break;
                }
            }
        }

        // This is how much we adjust letter, rounded to four decimal places
        return (double) Math.round((double) nextScore / baseValue * decimalFactor) / decimalFactor;
    }

    // Utility method used to return multiplier settings from SharedPreferences
    static double defaultLetterMultiplier(Context context) {
        // Reads the letter multiplier from the default SharedPreferences, where it is kept as a
        // string rather than a number.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Key and default both come from string resources, and the default applies whenever the
        // key was never written.
        String keyName = context.getString(R.string.pref_key_letter_multiplier);
        String defaultValue = context.getString(R.string.pref_default_letter_multiplier);

        // parseDouble throws NumberFormatException if the stored or default text is not a number.
        // getString throws ClassCastException if a non-string value was stored under this key.
        return Double.parseDouble(sharedPreferences.getString(keyName, defaultValue));
    }

    /**
     * Returns 0.0 unless the enable-digit preference is set, so by default digits add nothing to a
     * score computed with this multiplier.
     */
    static double defaultDigitMultiplier(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // 0.0 is the result whenever digits are disabled, including when the enable flag was never
        // stored, since getBoolean defaults to false here.
        double digit = 0.0;
        // Get preference enable digit
        Boolean enableDigit = sharedPreferences.getBoolean(context.getString(R.string.pref_key_enable_digit), false);
        // if digit is enabled
        if (enableDigit) {
            String keyName = context.getString(R.string.pref_key_digit_multiplier);
            String defaultValue = context.getString(R.string.pref_default_digit_multiplier);

            // Same parsing rules as the letter multiplier: the value is kept as a string and
            // parsed with parseDouble, which throws on non-numeric text.
            digit = Double.parseDouble(sharedPreferences.getString(keyName, defaultValue));
        }

        return digit;

    }


    /*
        Utility methods
     */

    // Calculates score for Name
    static Integer calculateScore(CharSequence name, Double letterValue, Double digitValue) {

        // For each alphabet character, get value 1-26
        int letterSum = 0;
        // Sums letters and digits separately so each gets its own multiplier. For example, "A1"
        // with letter 6.0 and digit 3.0 gives 1 × 6 + 1 × 3 = 9. Both multipliers are unboxed, so
        // passing a null Double throws NullPointerException.
        int digitSum = 0;
        int score = 0;
        char ch;

        // Walks every char. Spaces, hyphens, apostrophes and anything else that is neither a
        // letter nor a digit add nothing. Each half of a surrogate pair is neither, so characters
        // outside the Basic Multilingual Plane add nothing too.
        for (int i = 0; i < name.length(); i++) {
            // Convert every char to uppercase
            ch = Character.toUpperCase(name.charAt(i));

            // Uppercasing first makes 'a' and 'A' both count 1 (65 - 64). Character.isLetter also
            // accepts letters beyond A–Z, which add their uppercased code minus 64: for example,
            // 'é' becomes 'É' (201) and adds 137.
            if (Character.isLetter(ch)) {
                //  65 - 64 = 1
                letterSum += (ch - 64);
            } else if (Character.isDigit(ch)) {
                // Subtracting 48, the code of '0', maps ASCII '0'–'9' to 0–9. Character.isDigit
                // also accepts other Unicode digits, which add their full code minus 48 instead.
                digitSum += (ch - 48);
            }
        }

        // Apply multipliers to the letterSum and digitSum values and then sum to produce score
        score = (int) Math.round((letterSum * letterValue) + (digitSum * digitValue));

        // The weighted sum was rounded with Math.round, so positive halves go up: a letter sum of
        // 3 with multiplier 1.5 gives 4.5 and becomes 5. The long from Math.round is then cast to
        // int.
        return score;
    }

    /**
     * Shared, process-wide list of eternals that starts as null. It must be assigned before
     * getIconResourceForScore or calculateNextTunedDemonLetter runs, since both iterate
     * eternals.demons without a null check.
     */
    static Eternals eternals = null;

    /**
     * Returns the icon id of the first demon whose regex equals the score as a decimal string, so
     * when two demons share a value, the earlier one in the list wins.
     */
    static int getIconResourceForScore(int score) {
        for (Eternals.Eternal eternal : eternals.demons
                ) {
            // Same exact-string match as in calculateNextTunedDemonLetter: 120 matches regex 120
            // only, and a regex of 0 matches a score of 0.
            if (String.valueOf(score).matches(Integer.toString(eternal.regex))) {
                return eternal.iconid;
            }
        }

        // Any score that matches no demon gets the generic mipmap icon, and so does every score
        // when the demons list is empty.
        return R.mipmap.ic_generic;
    }

}
