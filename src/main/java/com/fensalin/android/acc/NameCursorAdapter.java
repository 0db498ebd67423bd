/*
 * Binds each row of a names cursor to the listitem_main layout, showing the name, score,
 * multipliers and a score icon. MainActivity sets the package-visible multipliers field. While it
 * is null, rows show the stored columns; otherwise every row's score is recomputed from its name
 * with those multipliers. A change to the field only shows once the rows are rebound.
 */
package com.fensalin.android.acc;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * {@link NameCursorAdapter} exposes a list of names
 * from a {@link android.database.Cursor} to a {@link android.widget.ListView}.
 */
class NameCursorAdapter extends CursorAdapter {

    private final LayoutInflater cursorInflater;
    /**
     * Null means normal mode. Non-null means tuning mode, in which all rows share these values.
     */
    Multipliers multipliers;

    NameCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        cursorInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the ListView adds the row itself.
        return cursorInflater.inflate(R.layout.listitem_main, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        TextView tvTextName = (TextView) view.findViewById(R.id.textName);
        TextView tvTextScore = (TextView) view.findViewById(R.id.textScore);
        TextView tvTextTuned = (TextView) view.findViewById(R.id.textTuned);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.imageView);

        // The cursor must have name, letter, digit and score columns; getColumnIndex returns -1
        // for a missing one.
        String name = cursor.getString(cursor.getColumnIndex("name"));

        double letter;
        double digit;
        int score;

        /*
        Without tuning multipliers, show the stored values. In tuning mode,
        use the current multipliers and recalculate the score on the fly.
         */
        if (multipliers == null) {
            letter = cursor.getDouble(cursor.getColumnIndex("letter"));
            digit = cursor.getDouble(cursor.getColumnIndex("digit"));
            score = cursor.getInt(cursor.getColumnIndex("score"));

        } else {
            letter = multipliers.getLetter();
            digit = multipliers.getDigit();
            score = Utility.calculateScore(name, letter, digit);

        }

        tvTextName.setText(name);
        tvTextScore.setText(String.valueOf(score));
        // The format string receives letter, then digit, both as doubles.
        tvTextTuned.setText(
                String.format(context.getString(R.string.message_calibration_saved), letter, digit));

        ivIcon.setImageResource(Utility.getIconResourceForScore(score));
        // The row's name doubles as the icon's accessibility description.
        ivIcon.setContentDescription(tvTextName.getText());
    }

}
