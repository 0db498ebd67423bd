/*
 * Serves two SQLite tables through a content provider. Each call matches its Uri against five
 * codes, and getTable, getSelection and getSelectionArgs turn that code into a table name, a where
 * clause and the clause's arguments, so query, update and delete share one path. Id Uris add an id
 * condition filled from the parsed id, and name-search Uris add a name condition filled from the
 * search word. Each write calls notifyChange on its Uri after the database call, and query
 * registers its cursor on the queried Uri.
 */
package com.fensalin.android.acc.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

/**
 * Serves the names and eternals tables of DatabaseDbHelper under DatabaseContract's Uris, and
 * notifies their observers of every change.
 */
public class DatabaseProvider extends ContentProvider {

    /**
     * Codes that sUriMatcher returns. UriMatcher.NO_MATCH (-1) reaches the default branch of each
     * switch; getType and getTable throw UnsupportedOperationException there, so an unknown Uri
     * fails before any row is read or written.
     */
    private static final int NAMES = 100;
    private static final int NAME_ID = 101;
    private static final int NAME_SEARCH = 102;
    private static final int ETERNALS = 200;
    private static final int ETERNAL_ID = 201;

    // A numeric second segment is an id; any other is the word of a name search.
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = DatabaseContract.CONTENT_AUTHORITY;
        sUriMatcher.addURI(authority, DatabaseContract.PATH_NAMES, NAMES);
        // The digit pattern is added before the any-text pattern, and UriMatcher takes the first
        // added pattern that fits. So names/42 becomes NAME_ID and names/Computer becomes
        // NAME_SEARCH; eternals has no search pattern, so eternals/abc is NO_MATCH.
        sUriMatcher.addURI(authority, DatabaseContract.PATH_NAMES + "/#", NAME_ID);
        sUriMatcher.addURI(authority, DatabaseContract.PATH_NAMES + "/*", NAME_SEARCH);
        sUriMatcher.addURI(authority, DatabaseContract.PATH_ETERNALS, ETERNALS);
        sUriMatcher.addURI(authority, DatabaseContract.PATH_ETERNALS + "/#", ETERNAL_ID);
    }

    /**
     * Created in onCreate; each operation asks it for a database on every call instead of keeping
     * one.
     */
    private DatabaseDbHelper mDbHelper;

    @Override
    public boolean onCreate() {
        mDbHelper = new DatabaseDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        int match = sUriMatcher.match(uri);
        // Example: names/Computer with a null selection queries the names table with where
        // "COLUMN_NAME=?" and arguments ["Computer"]. No group-by or having clause is ever passed;
        // the caller must close the returned cursor.
        Cursor cursor = mDbHelper.getReadableDatabase().query(getTable(match, uri), projection,
                getSelection(match, selection), getSelectionArgs(match, uri, selectionArgs),
                null, null, sortOrder);
        // Lets the loaders reload when this Uri changes.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case NAMES:
            // A search can match several rows, so it reports the directory type, like the full
            // table.
            case NAME_SEARCH:
                return DatabaseContract.NamesTable.CONTENT_DIR_TYPE;
            case NAME_ID:
                return DatabaseContract.NamesTable.CONTENT_ITEM_TYPE;
            case ETERNALS:
                return DatabaseContract.EternalsTable.CONTENT_DIR_TYPE;
            case ETERNAL_ID:
                return DatabaseContract.EternalsTable.CONTENT_ITEM_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = sUriMatcher.match(uri);
        long id = mDbHelper.getWritableDatabase().insert(getTable(match, uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // An insert to the eternals directory returns the new row's Uri under eternals, and one to
        // the names directory returns it under names.
        return match == ETERNALS ? DatabaseContract.EternalsTable.buildEternalsUri(id)
                : DatabaseContract.NamesTable.buildNamesUri(id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = sUriMatcher.match(uri);
        // On directory Uris the caller's selection passes through unchanged, so a null selection
        // makes SQLiteDatabase.delete remove every row of the table.
        int rows = mDbHelper.getWritableDatabase().delete(getTable(match, uri),
                getSelection(match, selection), getSelectionArgs(match, uri, selectionArgs));
        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = sUriMatcher.match(uri);
        // Same shape as delete: the match decides the table, and id or search Uris narrow the
        // caller's selection.
        int rows = mDbHelper.getWritableDatabase().update(getTable(match, uri), values,
                getSelection(match, selection), getSelectionArgs(match, uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    /**
     * The Uri is used only in the exception message; the table depends on the match code alone.
     */
    private static String getTable(int match, Uri uri) {
        switch (match) {
            case NAMES:
            case NAME_ID:
            case NAME_SEARCH:
                return DatabaseContract.NamesTable.TABLE_NAME;
            case ETERNALS:
            case ETERNAL_ID:
                return DatabaseContract.EternalsTable.TABLE_NAME;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    // The id or the word of the Uri is added to the caller's selection as a parameter.
    private static String getSelection(int match, String selection) {
        switch (match) {
            case NAME_ID:
            case ETERNAL_ID:
                // concatenateWhere wraps both parts, so a caller selection "score>?" on names/7
                // becomes "(score>?) AND (_id=?)"; an empty or null selection yields the id clause
                // alone.
                return DatabaseUtils.concatenateWhere(selection, DatabaseContract.NamesTable._ID + "=?");
            case NAME_SEARCH:
                return DatabaseUtils.concatenateWhere(selection,
                        DatabaseContract.NamesTable.COLUMN_NAME + "=?");
            default:
                return selection;
        }
    }

    /**
     * Must keep the same cases as getSelection, because the appended value fills the last "?" that
     * concatenateWhere added after the caller's clause. Example: caller args ["600"] on names/7
     * become ["600", "7"].
     */
    private static String[] getSelectionArgs(int match, Uri uri, String[] selectionArgs) {
        switch (match) {
            case NAME_ID:
            case ETERNAL_ID:
                return DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[]{String.valueOf(ContentUris.parseId(uri))});
            case NAME_SEARCH:
                return DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[]{DatabaseContract.NamesTable.getSearchStringFromUri(uri)});
            default:
                return selectionArgs;
        }
    }
}
