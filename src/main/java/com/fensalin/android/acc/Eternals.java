/*
 * Copies the icon and regex integers of every remaining cursor row into a list of Eternal objects.
 * It reads the columns by position, so the cursor's fourth and fifth columns must hold those
 * values.
 */
package com.fensalin.android.acc;

import android.database.Cursor;

import java.util.LinkedList;

/* Get data from the table into fast-access structures */

class Eternals {
    final private static int COLUMN_ICON    = 3;
    final private static int COLUMN_REGEX   = 4;
    final LinkedList<Eternal> demons = new LinkedList<>();

    Eternals(Cursor data) {
        while(data.moveToNext()) {
            demons.add(new Eternal(data.getInt(COLUMN_ICON), data.getInt(COLUMN_REGEX)));
        }
    }

    class Eternal {
        final int iconid;
        final int regex;

        Eternal(int icon, int regex) {
            this.iconid = icon;
            this.regex = regex;
        }
    }
}
