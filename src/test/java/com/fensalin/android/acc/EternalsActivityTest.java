/*
 * Tests the Eternals screen opened from the main menu. It checks the six rows in rising score
 * order with name, score, description and icon. It checks that the add dialog refuses a
 * non-numeric score and saves a valid one with the icon chosen in the spinner. It also checks
 * deletion by long press and the snackbar's action. open() waits for the loader to fill the list,
 * so every test starts from the loaded rows.
 */
package com.fensalin.android.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EternalsActivityTest {

    /** Opens the Eternals screen from the main list's menu and waits for its rows. */
    private static EternalsActivity open() throws Exception {
        EternalsActivity activity = (EternalsActivity) MainActivityTest.openFromMenu(
                MainActivityTest.start(), R.id.action_eternals);
        ListView list = (ListView) activity.findViewById(R.id.eternalsListView);
        // The rows come from a loader off the main thread, so the adapter is empty until the
        // looper delivers them.
        Lists.waitFor(() -> list.getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void listsTheEternalsSortedByScoreWithNameDescriptionAndIcon() throws Exception {
        ListView list = (ListView) open().findViewById(R.id.eternalsListView);
        String[] names = {"Opposing Choices", "Worldly Warnings", "The AntiChrist", "The Universe",
                "The Reckoning", "Peace and Love"};
        // Scores rise from 444 to 906, and names[i] pairs with scores[i] at the same position.
        String[] scores = {"444", "660", "666", "777", "888", "906"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // A null convertView makes the adapter build a new row for each position without
            // laying out the list.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], Lists.text(row, R.id.textEternal));
            assertEquals(scores[i], Lists.text(row, R.id.textMatch));
        }
        // The description and icon are read from a row laid out by Lists.row rather than from a
        // detached getView row.
        View antichrist = Lists.row(list, 2);
        assertEquals("The AntiChrist that will reign the world through fear and terror",
                Lists.text(antichrist, R.id.textDescription));
        assertEquals(R.mipmap.ic_antichrist, Lists.icon(antichrist, R.id.imageEternal));
    }

    @Test
    public void addSavesAnEternalWithAScoreAndTheChosenIcon() throws Exception {
        EternalsActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.eternalsListView);
        activity.findViewById(R.id.fab).performClick();
        // The dialog is added by a fragment transaction, so its tag is found only after the looper
        // runs.
        Lists.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_eternal") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_edit_eternal");
        View view = dialog.getView();

        ((EditText) view.findViewById(R.id.textEternal)).setText("Zeta");
        // Typing the name also fills the description with the same text, which the test expects.
        assertEquals("Zeta", Lists.text(view, R.id.textDescription));
        ((Spinner) view.findViewById(R.id.spinnerEternal)).setSelection(3);
        ((EditText) view.findViewById(R.id.textMatch)).setText("12x");
        view.findViewById(R.id.button_eternal_ok).performClick();
        // A condition that is always true idles the main looper once, so any save posted by the
        // click would have run before the asserts.
        Lists.waitFor(() -> true);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(6, list.getAdapter().getCount());

        ((EditText) view.findViewById(R.id.textMatch)).setText("123");
        view.findViewById(R.id.button_eternal_ok).performClick();
        // "123" is valid, so the save adds a seventh row and closes the dialog.
        Lists.waitFor(() -> list.getAdapter().getCount() == 7);
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        // 123 is below the lowest sample score, 444, so the new eternal sorts to position 0.
        // Spinner position 3 is expected to give icset_hav02.
        View row = Lists.row(list, 0);
        assertEquals("Zeta", Lists.text(row, R.id.textEternal));
        assertEquals("123", Lists.text(row, R.id.textMatch));
        assertEquals(R.mipmap.icset_hav02, Lists.icon(row, R.id.imageEternal));
    }

    @Test
    public void longPressThenTheSnackbarsActionDeletesTheEternal() throws Exception {
        EternalsActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.eternalsListView);
        // Eternal rows have no textName, so Lists finds the row by its textEternal text.
        Lists.longPressAndConfirm(activity, list, "The AntiChrist");
        Lists.waitFor(() -> list.getAdapter().getCount() == 5);
        // -1 means no row in the adapter carries that name any more.
        assertEquals(-1, Lists.positionNamed(list, "The AntiChrist"));
    }
}
