package com.fensalin.android.acc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

/**
 * Test helper: waits for the loaders, which run on background threads, and reaches list rows as
 * the list lays them out.
 */
final class Lists {

    private Lists() {
    }

    /** Idles the main looper until the condition holds, for at most about five seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            // Idles the main looper between sleeps; the sleeps give the loaders' background
            // threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lays the list out with the given position on screen and returns that row. */
    static View row(ListView list, int position) {
        // setSelection alone creates no child views. The fixed 480 by 800 measure and layout pass
        // does.
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Children are indexed from the first visible position, not from 0.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The position of the first row whose first text (name) is the given one, or -1. */
    static int positionNamed(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView first = firstText(list.getAdapter().getView(i, null, list));
            if (first != null && name.equals(first.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    static View rowNamed(ListView list, String name) {
        int position = positionNamed(list, name);
        // null when no row has that name.
        return position < 0 ? null : row(list, position);
    }

    /**
     * Name rows have textName and eternal rows have textEternal. Ad rows have neither, so this
     * returns null for them.
     */
    private static TextView firstText(View row) {
        View name = row.findViewById(R.id.textName);
        return (TextView) (name != null ? name : row.findViewById(R.id.textEternal));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int icon(View view, int id) {
        // Robolectric records which resource a drawable came from, so it can be compared with
        // R.mipmap ids.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Long-presses the named row, then taps the delete action of the snackbar that shows. */
    static void longPressAndConfirm(Activity activity, ListView list, String name) throws Exception {
        int position = positionNamed(list, name);
        View row = row(list, position);
        // Calls the long-press listener directly, with the adapter's id for the row, as a real
        // long press would.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getAdapter().getItemId(position));
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_action) != null);
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
    }
}
