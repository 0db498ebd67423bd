/*
 * Creates, seeds and upgrades the app's SQLite database, using the table names and columns that
 * DatabaseContract defines for the names and eternals tables. When no database file exists yet,
 * onCreate builds both tables and then fills them with starter rows built by Utility. When an
 * older version is opened, onUpgrade rebuilds only the eternals table and inserts the starter rows
 * of both tables again. Both tables declare a UNIQUE constraint with ON CONFLICT REPLACE, so
 * inserting a matching row again replaces the old one instead of failing. The table-creating
 * helpers must run before the seeding helpers, because each insert needs its table to exist
 * already.
 */
package com.fensalin.android.acc.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fensalin.android.acc.R;
import com.fensalin.android.acc.Utility;
import com.fensalin.android.acc.data.DatabaseContract.NamesTable;

/**
 * Creating an instance opens nothing. SQLiteOpenHelper opens or creates the file on the first
 * getReadableDatabase or getWritableDatabase call. At that point it compares the stored version
 * with DATABASE_VERSION and runs onCreate or onUpgrade inside one transaction.
 */
public class DatabaseDbHelper extends SQLiteOpenHelper {

	// Database name
	static final String DATABASE_NAME = "acc.db";
	// Database version
	private static final int DATABASE_VERSION = 2;

	/**
	 * The Context is only handed to SQLiteOpenHelper, which uses it to locate the file named by
	 * DATABASE_NAME.
	 */
	public DatabaseDbHelper(Context context) {
		// A null CursorFactory makes queries return the platform's default cursor type. Raising
		// DATABASE_VERSION is what makes existing installs run onUpgrade, with their stored
		// version passed in as oldVersion.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when the database file has no tables yet, so this is the only path that creates
	 * the names table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Both CREATE TABLE statements run before any insert. SQLiteDatabase.insert reports a
		// missing table by logging and returning -1 rather than throwing, so a reversed order
		// would leave the tables empty with no exception.
		createNamesTable(db);
		createEternalsTable(db);

		// Seeding runs in the same transaction that SQLiteOpenHelper opens around onCreate, so the
		// tables and their starter rows are committed together.
		insertSomeDefaultNames(db);
		insertSomeDefaultEternals(db);
	}

	/**
	 * oldVersion is the version stored in the existing file. Any value outside 1 to 3 throws,
	 * which aborts the upgrade transaction; the stored version then stays unchanged and opening
	 * the database fails.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		switch (oldVersion) {
			// Upgrading from version 1 to 2 drops the eternals table and rebuilds it with its
			// current columns and seed rows. The names table and the rows already in it are kept.
			case 1:
				// Delete the old eternals table and all of its data.
				db.execSQL("DROP TABLE IF EXISTS eternals");

				// The drop must come first, because createEternalsTable has no IF NOT EXISTS and
				// would throw while the old table still exists.
				createEternalsTable(db);
				// Seeding names into the kept table relies on its UNIQUE (name, letter, digit) ON
				// CONFLICT REPLACE clause. A default row that matches an existing row on those
				// three columns replaces it instead of failing or adding a duplicate.
				insertSomeDefaultNames(db);
				insertSomeDefaultEternals(db);
			// Case 1 has no break, so it falls through to here and leaves the switch at this break
			// instead of reaching the default branch.
			case 2:
			case 3:
				break; // Should fall through.
			// Reached for any oldVersion other than 1, 2 or 3.
			default:
				throw new IllegalStateException("onUpgrade() with unknown oldVersion " +
						oldVersion);
		}
	}

	// Create all columns for eternals table.
	private void createEternalsTable(SQLiteDatabase db) {

		// Builds the eternals schema: an autoincrementing _id plus five NOT NULL columns, and a
		// table-level UNIQUE constraint on the regex column. With ON CONFLICT REPLACE, inserting a
		// row whose regex equals an existing row's deletes the old row and stores the new one
		// under a fresh _id. At most one row can therefore exist for each regex value.
		String CREATE_ETERNALS_TABLE =
				"CREATE TABLE " + DatabaseContract.EternalsTable.TABLE_NAME + " (" +
						DatabaseContract.EternalsTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
						DatabaseContract.EternalsTable.COLUMN_NAME + " TEXT NOT NULL, " +
						DatabaseContract.EternalsTable.COLUMN_FILE + " TEXT NOT NULL, " +
						DatabaseContract.EternalsTable.COLUMN_ICON + " INTEGER NOT NULL, " +
						DatabaseContract.EternalsTable.COLUMN_REGEX + " INTEGER NOT NULL, " +
						DatabaseContract.EternalsTable.COLUMN_DESC + " TEXT NOT NULL, " +

						// To assure the application does not create duplicate regex.
						// We specify an "ON CONFLICT REPLACE" clause to simply replace
						// the duplicates.
						" UNIQUE (" + DatabaseContract.EternalsTable.COLUMN_REGEX + ") ON CONFLICT REPLACE);";
		// CREATE TABLE without IF NOT EXISTS throws when the table is already present. Callers
		// must drop the table first or call this only on a fresh database.
		db.execSQL(CREATE_ETERNALS_TABLE);
	}

	// Create all columns for names table.
	private void createNamesTable(SQLiteDatabase db) {

		// Builds the names schema: name as TEXT, letter and digit as REAL, and score, icon and
		// date as INTEGER, all NOT NULL. The uniqueness key is the triple of name, letter and
		// digit, so two rows may share a name when either number differs. For example, inserting a
		// row whose name, letter and digit all equal an existing row's removes that row and adds
		// the new one with a higher _id, so the row count stays the same.
		final String CREATE_NAMES_TABLE = "CREATE TABLE " + DatabaseContract.NamesTable.TABLE_NAME + " (" +
				DatabaseContract.NamesTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
				DatabaseContract.NamesTable.COLUMN_NAME + " TEXT NOT NULL, " +
				DatabaseContract.NamesTable.COLUMN_LETTER + " REAL NOT NULL, " +
				DatabaseContract.NamesTable.COLUMN_DIGIT + " REAL NOT NULL, " +
				DatabaseContract.NamesTable.COLUMN_SCORE + " INTEGER NOT NULL, " +
				DatabaseContract.NamesTable.COLUMN_ICON + " INTEGER NOT NULL, " +
				DatabaseContract.NamesTable.COLUMN_DATE + " INTEGER NOT NULL, " +

				// To assure the application does not create duplicate name.
				// We specify an "ON CONFLICT REPLACE" clause to simply replace
				// the duplicate.
				" UNIQUE (" + DatabaseContract.NamesTable.COLUMN_NAME +
				", " + DatabaseContract.NamesTable.COLUMN_LETTER +
				", " + DatabaseContract.NamesTable.COLUMN_DIGIT + ") ON CONFLICT REPLACE);";
		// As with the eternals table, this throws if the names table already exists, so only
		// onCreate calls it.
		db.execSQL(CREATE_NAMES_TABLE);
	}

	// Add at least one record for the eternals table.
	private void insertSomeDefaultEternals(SQLiteDatabase db) {

		// Each eternal record is a ContentValues built by Utility.createEternalTestValues from a
		// display name, an int, a mipmap resource id, an icon file name and a description. The
		// result goes straight to db.insert.
		ContentValues eternal0Values = Utility.createEternalTestValues("Opposing Choices",
				444, R.mipmap.ic_suspicious, "ic_suspicious.png",
				"Opposing Choices in the eternal battle between Good and Evil");
		// The row id or -1 that insert returns is not used. Because regex is the unique key, two
		// seed records that share a regex value would leave only the later one in the table.
		db.insert(DatabaseContract.EternalsTable.TABLE_NAME,
				null, eternal0Values);

		ContentValues eternal1Values = Utility.createEternalTestValues("Worldly Warnings",
				660, R.mipmap.ic_ominous, "ic_ominous.png",
				"False AntiChrists that nearly approximated the true AntiChrist");
		db.insert(DatabaseContract.EternalsTable.TABLE_NAME,
				null, eternal1Values);

		ContentValues eternal2Values = Utility.createEternalTestValues("The AntiChrist",
				666, R.mipmap.ic_antichrist, "ic_antichrist.png",
				"The AntiChrist that will reign the world through fear and terror");
		db.insert(DatabaseContract.EternalsTable.TABLE_NAME,
				null, eternal2Values);

		ContentValues eternal3Values = Utility.createEternalTestValues("The Universe",
				777, R.mipmap.ic_mysterious, "ic_mysterious.png",
				"The Universe including Time, Space, the Cosmos, and Everything");
		db.insert(DatabaseContract.EternalsTable.TABLE_NAME,
				null, eternal3Values);

		ContentValues eternal4Values = Utility.createEternalTestValues("The Reckoning",
				888, R.mipmap.ic_reckoning, "ic_reckoning.png",
				"The return of Christ to defeat the AntiChrist at Armaggedon");
		db.insert(DatabaseContract.EternalsTable.TABLE_NAME,
				null, eternal4Values);

		// The six records are inserted in this order, so on a freshly built table their _id values
		// follow the same order.
		ContentValues eternal5Values = Utility.createEternalTestValues("Peace and Love",
				906, R.mipmap.ic_christ, "ic_christ.png",
				"Helpful themes to stay focused on Christ while The AntiChrist rules");
		db.insert(DatabaseContract.EternalsTable.TABLE_NAME,
				null, eternal5Values);
	}

	// Add some default values for the names table.
	private void insertSomeDefaultNames(SQLiteDatabase db) {

		// Each default name goes through Utility.createNameTestValues, which receives only the
		// name string. The stored letter, digit, score, icon and date values therefore all come
		// from that helper. On a fresh table the insert order sets the initial _id order.
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("A Branch Davidian"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("A Satanic Mark"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Bio-Implant"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Book of the Dead"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Computer"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Confucius"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Corrupt"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Digital ID Chip"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("E-Identity"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("End Time Alien"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Fallen Church"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Falling Away"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("False Market"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Fatima Miracle"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Geneticist"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Gray Aliens"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Hardened Heart"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Horrors"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Illusion"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Image of Satan"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Insanity"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Islamic Lies"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Kissinger"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Lustful"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Mark of Beast"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Mondex Chip"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Monetary"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Monsanto"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Necromancy"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("New York"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Papal State"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Quarrels"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("RFID Body Tag"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("RFID Scanner"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Santa Claus"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Satan Cult"));
		// This name contains a typographic apostrophe rather than an ASCII one. Exact string
		// comparisons, including the unique key, treat it as different from the same name spelled
		// with an ASCII apostrophe.
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Satan’s Seal"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Sharia Laws"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Slaughter"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Sorceries"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Stubborn"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Treacheries"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Unruly"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Vaccination"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Vatican Hill"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Verishield"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Waco, Texas"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Witchcraft"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Adolf Hitler"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Osama bin Laden"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Christmas"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("President"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Perdition"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Church Age"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Cross"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("English"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Forgave"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Gematria"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Gospel"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Increase"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Jesus"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Jewish"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Joshua"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Messiah"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Menorah"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Obedient"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("The Key"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("The Lock"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Yshua"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("A Holy Truth"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Biblical Prophet"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Coming Truth"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Divine Presence"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Finished Cross"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Forgiving King"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Gods Anointing"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Healing Numbers"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("King of the Sabbath"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Law of Liberty"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Messiah Jesus"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Morning Star"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Omnipresent"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Righteous God"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Saved in Jesus"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Scriptures"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("The Doings of God"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("The House of God"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("The King Jesus"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("The Lion of Judah"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("The Lord’s Time"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("The Passover"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("The Trinity"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Healing Promise"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Holy Spirit"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Jesus Christ"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Jesus Glory"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Jesus is Alive"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Jesus Power"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Jesus Sacrificed"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Jesus is Lord"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Lord of Hosts"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Lord’s Prayer"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Love is the Law"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Prophetic King"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Redeemer from God"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Shed Blood for Man"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Son of the Lord"));
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Through Love"));
		// This is the last default name. The method commits nothing itself; its inserts belong to
		// the transaction of whichever of onCreate or onUpgrade called it.
		db.insert(NamesTable.TABLE_NAME, null,
				Utility.createNameTestValues("Unconditional"));
	}
}
