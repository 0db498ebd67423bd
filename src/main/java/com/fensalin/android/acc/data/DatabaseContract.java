package com.fensalin.android.acc.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.List;

public class DatabaseContract {

    static final String TAG = "DatabaseContract";

    /**
     * The authority must match the one the provider is registered under, or resolvers will not
     * route these Uris to it.
     */
    static final String CONTENT_AUTHORITY = "com.fensalin.android.acc";

    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    static final String PATH_NAMES = "names";
    static final String PATH_ETERNALS = "eternals";

    // The names table.
    public static final class NamesTable implements BaseColumns {

        public static final String TABLE_NAME = "names";

        // Define uri with appended table name.
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_NAMES).build();

        // Define the DIR and ITEM MIME types from the cursor base types, the authority and the path.
        public static final String CONTENT_DIR_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
                + "/" + CONTENT_AUTHORITY + "/" + PATH_NAMES;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
                + "/" + CONTENT_AUTHORITY + "/" + PATH_NAMES;

        /**
         * Name, letter and digit together form the unique key of the table, so a row that matches
         * all three replaces the old row.
         */
        public static final String COLUMN_NAME = "name"; // String
        public static final String COLUMN_LETTER = "letter"; // Real
        public static final String COLUMN_DIGIT = "digit"; // Real
        public static final String COLUMN_SCORE = "score"; // Int
        public static final String COLUMN_ICON = "icon"; // Int
        public static final String COLUMN_DATE = "date"; // Long

        // Return a Uri with the id appended.
        static Uri buildNamesUri(long nameId) {
            // The id goes in as the second path segment, the same place a search word takes, so
            // the two Uri shapes differ only by whether that segment is numeric.
            return ContentUris.withAppendedId(CONTENT_URI, nameId);
        }

        // Returns a Uri for a query by word, where an id is not appended.
        public static Uri buildNamesSearchUri(String word) {
            // appendPath encodes the word, so spaces and punctuation in names stay inside one path
            // segment and getPathSegments returns the word decoded.
            return CONTENT_URI.buildUpon().appendPath(word).build();
        }

        // Returns a string for the item search query.
        public static String getSearchStringFromUri(Uri searchUri) {
            List<String> uriPathSegmentsList = searchUri.getPathSegments();
            // Path segment 0 is the table path and segment 1 is the search word, so this only
            // works for a Uri built by buildNamesSearchUri. A bare CONTENT_URI has one segment and
            // throws IndexOutOfBoundsException.
            return uriPathSegmentsList.get(1);
        }
	}

    // The eternals table.
    public static final class EternalsTable implements BaseColumns {

        public static final String TABLE_NAME = "eternals";

        // Define uri with appended table name.
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_ETERNALS).build();

        // Define the DIR and ITEM MIME types from the cursor base types, the authority and the path.
        public static final String CONTENT_DIR_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
                + "/" + CONTENT_AUTHORITY + "/" + PATH_ETERNALS;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
                + "/" + CONTENT_AUTHORITY + "/" + PATH_ETERNALS;

        public static final String COLUMN_NAME = "name"; // String
        public static final String COLUMN_FILE = "file"; // String
        public static final String COLUMN_ICON = "icon"; // Int Mipmap resource id.
        /**
         * Rows with an equal regex value replace each other, because createEternalsTable declares
         * this column UNIQUE with ON CONFLICT REPLACE.
         */
        public static final String COLUMN_REGEX = "regex"; // Int Unique regex.
        public static final String COLUMN_DESC = "desc"; // String Description.

        // Return a Uri with the id appended.
        static Uri buildEternalsUri(long eternalsId) {
            return ContentUris.withAppendedId(CONTENT_URI, eternalsId);
        }
    }
}
