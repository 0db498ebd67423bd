/*
 * Tests the main screen. launch starts the package's launcher activity and waits for its names
 * loader; start, openFromMenu and openAddNameDialog are also used by the other test classes, so
 * what they wait for affects those tests as well. The tests check sorting, scores, calibration
 * text and icons, and ad rows at every ninth position. They also cover Up from each menu screen,
 * and the add-name dialog's preview, save, keyboard action, empty name and cancel. The rest cover
 * tuning by the dialog's icon and by tapping a name, and deletion by long press. All expected
 * numbers assume the 109 sample names and six eternals of a fresh database.
 */
package com.fensalin.android.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fensalin.android.acc.data.DatabaseContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does and waits for the names. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch() throws Exception {
        // The launcher intent is resolved from the manifest, and its activity class is loaded by
        // name, so the test starts whatever activity the manifest declares for launch.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fensalin.android.acc");
        Class<? extends Activity> type = (Class<? extends Activity>)
                Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and making it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.mainListView);
        Lists.waitFor(() -> list.getAdapter().getCount() > 0);
        return controller;
    }

    static MainActivity start() throws Exception {
        // The cast throws ClassCastException if the launcher activity is not MainActivity.
        return (MainActivity) launch().get();
    }

    @Test
    public void startListsTheNamesSortedWithScoreCalibrationAndIconAndAnAdEveryNinthRow() throws Exception {
        // Inserted before start so the first load already includes it. "Zz" scores (26 + 26) * 6 =
        // 312.
        Utility.insertNameTestValues(RuntimeEnvironment.getApplication(), "Zz");
        ListView list = (ListView) start().findViewById(R.id.mainListView);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.textName);
            // Positions 9, 18, 27 and so on are ad rows without textName; position 0 is always a
            // name.
            assertEquals("row " + i, i > 0 && i % 9 == 0, name == null);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        List<String> sorted = new ArrayList<>(names);
        // Collections.sort uses String's natural, case-sensitive order, which the list must match.
        Collections.sort(sorted);
        assertEquals(sorted, names);
        // 109 sample names plus "Zz".
        assertEquals(110, names.size());
        assertEquals("Zz", names.get(names.size() - 1));

        View computer = Lists.rowNamed(list, "Computer");
        // Computer's letters are 3+15+13+16+21+20+5+18 = 111, and 111 * 6 = 666. It has no digits,
        // so the digit multiplier of 3 adds nothing.
        assertEquals("666", Lists.text(computer, R.id.textScore));
        assertEquals("Letter 6.0000, digit 3.0000", Lists.text(computer, R.id.textTuned));
        // 666 is the AntiChrist eternal's score, so that icon shows. Zz's 312 matches no eternal
        // and gets the generic icon.
        assertEquals(R.mipmap.ic_antichrist, Lists.icon(computer, R.id.imageView));
        View zz = Lists.rowNamed(list, "Zz");
        assertEquals("312", Lists.text(zz, R.id.textScore));
        assertEquals(R.mipmap.ic_generic, Lists.icon(zz, R.id.imageView));
    }

    /** Starts the screen that the main list's menu item opens. */
    static Activity openFromMenu(MainActivity main, int item) throws Exception {
        // clickMenuItem runs the activity's menu handling. Robolectric only records the started
        // intent, so the target is built and set up separately from that intent.
        shadowOf(main).clickMenuItem(item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void upFromEternalsSettingsAndAboutGoesBackToTheMainList() throws Exception {
        MainActivity main = start();
        for (int item : new int[]{R.id.action_eternals, R.id.action_settings, R.id.action_about}) {
            AppCompatActivity screen = (AppCompatActivity) openFromMenu(main, item);
            // Up is handled by navigating to the parent intent, which the host carries out.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertEquals(MainActivity.class.getName(),
                    screen.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }

    static DialogFragment openAddNameDialog(MainActivity activity) throws Exception {
        activity.findViewById(R.id.fab).performClick();
        // The dialog is added through a fragment transaction, so its tag is found only after the
        // looper runs.
        Lists.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
    }

    @Test
    public void addNamePreviewsItsScoreAndSavesItWithTheDefaultMultipliers() throws Exception {
        MainActivity activity = start();
        ListView list = (ListView) activity.findViewById(R.id.mainListView);
        int rows = list.getAdapter().getCount();

        DialogFragment dialog = openAddNameDialog(activity);
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.textName)).setText("Zzv");
        // "Zzv" scores (26 + 26 + 22) * 6 = 444 with the default multipliers. 444 is the first
        // eternal's score, so its icon previews.
        assertEquals("444", Lists.text(view, R.id.textScore));
        assertEquals(R.mipmap.ic_suspicious, Lists.icon(view, R.id.imageView));
        view.findViewById(R.id.button_addname_ok).performClick();
        // With ads at every ninth position, 109 names make 122 rows, and 110 or 111 names still
        // need 13 ads. So each save here adds exactly one row.
        Lists.waitFor(() -> list.getAdapter().getCount() == rows + 1);
        assertFalse(dialog.isAdded() && dialog.getDialog().isShowing());

        try (Cursor saved = activity.getContentResolver().query(
                DatabaseContract.NamesTable.buildNamesSearchUri("Zzv"), null, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals(6.0, saved.getDouble(saved.getColumnIndex("letter")), 0);
            assertEquals(0.0, saved.getDouble(saved.getColumnIndex("digit")), 0);
            assertEquals(444, saved.getInt(saved.getColumnIndex("score")));
            assertEquals(R.mipmap.ic_suspicious, saved.getInt(saved.getColumnIndex("icon")));
            assertTrue(saved.getLong(saved.getColumnIndex("date")) > 0);
        }
        assertEquals("444", Lists.text(Lists.rowNamed(list, "Zzv"), R.id.textScore));

        // The keyboard's action saves too; an empty name is not saved; Cancel closes.
        view = openAddNameDialog(activity).getView();
        EditText name = (EditText) view.findViewById(R.id.textName);
        name.setText("Zzw");
        // Fires the name field's editor action, as the keyboard would, which saves like OK.
        name.onEditorAction(0);
        Lists.waitFor(() -> list.getAdapter().getCount() == rows + 2);
        // OK with an empty name; the final count of rows + 2 shows that nothing was saved.
        openAddNameDialog(activity).getView().findViewById(R.id.button_addname_ok).performClick();
        dialog = openAddNameDialog(activity);
        dialog.getView().findViewById(R.id.button_addname_cancel).performClick();
        // Idles the looper once so the dismissal has run before the dialog is checked.
        Lists.waitFor(() -> true);
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals(rows + 2, list.getAdapter().getCount());
    }

    @Test
    public void tappingTheDialogsIconTunesToTheNextEternalAndResetRestoresTheDefaults() throws Exception {
        View view = openAddNameDialog(start()).getView();
        ((EditText) view.findViewById(R.id.textName)).setText("Computer");
        // Tapping the icon moves the letter multiplier to reach the next eternal: 777 / 111 = 7,
        // so the score becomes 777. Reset returns to 6 and 666.
        view.findViewById(R.id.imageView).performClick();
        assertEquals("777", Lists.text(view, R.id.textScore));
        assertEquals("New calibration: letter 7.0000, digit 0.0000", Lists.text(view, R.id.textTuned));
        assertEquals(R.mipmap.ic_mysterious, Lists.icon(view, R.id.imageView));

        view.findViewById(R.id.button_addname_reset).performClick();
        assertEquals("666", Lists.text(view, R.id.textScore));
        assertEquals("New calibration: letter 6.0000, digit 0.0000", Lists.text(view, R.id.textTuned));
    }

    @Test
    public void tappingANameTunesEveryRowUntilReloadOrComingBack() throws Exception {
        // The controller is kept so the second pass can stop and restart the activity.
        ActivityController<? extends Activity> controller = launch();
        MainActivity activity = (MainActivity) controller.get();
        ListView list = (ListView) activity.findViewById(R.id.mainListView);
        for (int pass = 0; pass < 2; pass++) {
            int position = Lists.positionNamed(list, "Computer");
            // Tapping Computer, at 666, tunes every row to the next eternal, 777, with letter 7.
            // Cross is 3+18+15+19+19 = 74, and 74 * 7 = 518.
            list.performItemClick(Lists.row(list, position), position, list.getAdapter().getItemId(position));
            assertEquals(activity.getString(R.string.title_activity_main_tuning), activity.getTitle().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
            Lists.waitFor(() -> "518".equals(Lists.text(Lists.rowNamed(list, "Cross"), R.id.textScore)));
            assertEquals("777", Lists.text(Lists.rowNamed(list, "Computer"), R.id.textScore));

            // Pass 0 ends tuning with the reload menu item and pass 1 by leaving the screen and
            // coming back; both must restore 666, the title and the button.
            if (pass == 0) {
                shadowOf(activity).clickMenuItem(R.id.action_reload);
            } else {
                controller.pause().stop().restart().start().resume();
            }
            Lists.waitFor(() -> "666".equals(Lists.text(Lists.rowNamed(list, "Computer"), R.id.textScore)));
            assertEquals(activity.getString(R.string.title_activity_main), activity.getTitle().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
        }
    }

    @Test
    public void longPressThenTheSnackbarsActionDeletesTheName() throws Exception {
        MainActivity activity = start();
        ListView list = (ListView) activity.findViewById(R.id.mainListView);
        Lists.longPressAndConfirm(activity, list, "Computer");
        Lists.waitFor(() -> Lists.positionNamed(list, "Computer") < 0);
        // rowNamed returns null once no row carries the name.
        assertNull(Lists.rowNamed(list, "Computer"));
    }
}
