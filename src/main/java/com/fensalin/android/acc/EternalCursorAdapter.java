/*
 * Binds each row of an eternals cursor to a listitem_eternal view. newView only inflates the
 * layout, and bindView, which the CursorAdapter base calls for both new and recycled rows, fills
 * that view from the current cursor row.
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
 * Class to configure text fields and behavior.
 */
class EternalCursorAdapter extends CursorAdapter {

    private final LayoutInflater cursorInflater;

    EternalCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);

        cursorInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return cursorInflater.inflate(R.layout.listitem_eternal, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView tvTextName = (TextView) view.findViewById(R.id.textEternal);
        TextView tvTextScore = (TextView) view.findViewById(R.id.textMatch);
        TextView tvTextDescription = (TextView) view.findViewById(R.id.textDescription);
        ImageView  ivIcon = (ImageView) view.findViewById(R.id.imageEternal);

        // Columns are looked up by name, so the cursor must include name, regex, desc and icon;
        // the regex value is what appears as the score text.
        final String name = cursor.getString(
                cursor.getColumnIndex("name"));
        final  int  score = cursor.getInt(
                cursor.getColumnIndex("regex"));
        final String desc = cursor.getString(
                cursor.getColumnIndex("desc"));
        // The icon column holds a drawable resource id that is set directly on the image view, and
        // the image's content description repeats the name for screen readers.
        final  int   icon = cursor.getInt(
                cursor.getColumnIndex("icon"));

        tvTextName.setText(name);
        tvTextScore.setText(String.valueOf(score));
        tvTextDescription.setText(desc);
        ivIcon.setImageResource(icon);
        ivIcon.setContentDescription(tvTextName.getText());
    }
}
