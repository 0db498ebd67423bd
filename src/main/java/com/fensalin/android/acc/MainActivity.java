/*
 * Shows the stored names from a content provider in a list, and lets the user add, delete and tune
 * them. On create and on each resume, the activity first loads the eternals table. When that load
 * finishes it builds Utility.eternals, and only then restarts the names loader, so on those paths
 * names are bound after eternals exist. The floating button opens NameDialogFragment, which calls
 * back into onFinishUserDialog to score and insert a row. Tapping a row whose computed letter
 * value is positive enters tuning mode: the adapter's multipliers field makes every row recompute
 * its score, until resume, reload or the eternals menu item clears it.
 */
package com.fensalin.android.acc;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensalin.android.acc.data.DatabaseContract;

public class MainActivity extends AppCompatActivity implements NameDialogFragment.UserNameListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The names load scrolls to this position unless it still holds INVALID_POSITION, its starting
     * value, in which case the scroll is skipped.
     */
    private int mPosition = ListView.INVALID_POSITION;
    /**
     * Set on long press and read later by the snackbar action, so the delete uses the id from the
     * most recent long press.
     */
    private long mDeleteNameID;
    /**
     * onCreateLoader and onLoadFinished treat any id other than LOADER_NAMES as the eternals
     * loader.
     */
    private int LOADER_NAMES = 0;
    private int LOADER_DEMONS = 1;
    /**
     * Inner adapter that binds rows; tuning state is set on its multipliers field, while cursors
     * are handed to the wrapper below.
     */
    private NameCursorAdapter mNamesAdapter;
    /**
     * Wraps mNamesAdapter and is the adapter actually attached to the list, so cursor swaps go
     * through it.
     */
    private AdvertisingAdapter mInsertAdNamesAdapter;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same tag is used to find and to show the dialog, so a leftover dialog from
                // an earlier tap can be located.
                String tagFragment = "fragment_edit_name";
                FragmentManager fm = getSupportFragmentManager();

                // remove an old one before creating another
                Fragment frag = fm.findFragmentByTag(tagFragment);
                if (frag != null) {
                    // Removing the old dialog first keeps at most one dialog under this tag in the
                    // fragment manager.
                    fm.beginTransaction().remove(frag).commit();
                }

                NameDialogFragment editNameDialog = new NameDialogFragment();
                editNameDialog.show(fm, tagFragment);

            }
        });
        // Only the eternals loader is started here; the names loader is started from
        // onLoadFinished once the eternals are built.
        getSupportLoaderManager().initLoader(LOADER_DEMONS, null, this);

        // Get a reference to the ListView, and attach this adapter to it.
        mListView = (ListView) findViewById(R.id.mainListView);
        // Starts with no cursor; rows appear when onLoadFinished swaps one in.
        mNamesAdapter = new NameCursorAdapter(this, null, 0);
        mInsertAdNamesAdapter = new AdvertisingAdapter(this, mNamesAdapter);
        mListView.setAdapter(mInsertAdNamesAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Name and score are read back from the row's views; the score text comes from
                // String.valueOf(int) in bindView, so parseInt can read it.
                TextView name = (TextView) view.findViewById(R.id.textName);
                TextView score = (TextView) view.findViewById(R.id.textScore);

                double letter = Utility.calculateNextTunedDemonLetter(name.getText().toString(),
                        Integer.parseInt(score.getText().toString()));

                // A result of zero or less leaves the list as it is; only a positive value
                // switches to tuning.
                if (letter > 0) {
                    MainActivity.this.toggleTuningMode(true);
                    // Tuning uses the computed letter value with a digit multiplier of 0.0, and
                    // bindView recomputes every row's score from these.
                    mNamesAdapter.multipliers = new Multipliers(letter, 0.0);
                    // The restart requeries and rebinds the rows, so bindView picks up the new
                    // multipliers.
                    MainActivity.this.getSupportLoaderManager()
                            .restartLoader(LOADER_NAMES, null, MainActivity.this);
                }
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // The id comes from the list's adapter and is kept in a field because the delete
                // runs later, from the snackbar action.
                mDeleteNameID = id;
                TextView name = (TextView) view.findViewById(R.id.textName);

                //delete on confirmation from the snackbar action
                Snackbar.make(view,
                        String.format(
                                MainActivity.this.getString(R.string.delete_message_text),
                                name.getText()
                        ), Snackbar.LENGTH_LONG
                ).setAction(
                        MainActivity.this.getString(R.string.delete_button_text),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The selection is built as "_ID=<id>" with no selection args.
                                // Unlike the insert path, no loader restart follows here.
                                MainActivity.this.getContentResolver().delete(
                                        DatabaseContract.NamesTable.CONTENT_URI,
                                        "_ID="+String.valueOf(mDeleteNameID),
                                        null
                                );
                            }
                        }
                ).setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        //nothing to do
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                        //nothing to do
                    }
                }).show();

                return true; // true if the callback consumed the long click, false otherwise
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always returns to normal mode and stored values. Restarting the eternals loader
        // then reloads the names through onLoadFinished, so changes made in other screens are
        // picked up.
        this.toggleTuningMode(false);
        mNamesAdapter.multipliers = null;
        this.getSupportLoaderManager().restartLoader(LOADER_DEMONS, null, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean result = false;
        // Only the settings item sets result to true; every other item still reaches
        // super.onOptionsItemSelected.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intentSettings = new Intent(this, SettingsActivity.class);
            startActivity(intentSettings);
            result = true;
        } else if (id == R.id.action_eternals) {
            // Tuning values are dropped before leaving; onResume also resets the mode on return.
            mNamesAdapter.multipliers = null;
            Intent intentEternals = new Intent(this, EternalsActivity.class);
            startActivity(intentEternals);

        } else if (id == R.id.action_reload) {
            // Reload leaves tuning mode and requeries the names, so the rows show their stored
            // values again.
            this.toggleTuningMode(false);
            mNamesAdapter.multipliers = null;
            this.getSupportLoaderManager().restartLoader(LOADER_NAMES, null, this);

        } else if (id == R.id.action_about) {
            Intent intentAbout = new Intent(this, AboutActivity.class);
            startActivity(intentAbout);

        }

        return result || super.onOptionsItemSelected(item);
    }

    // Part of the NameDialogFragment.UserNameListener interface we implement so that the dialog can send
    // input to this activity
    @Override
    public void onFinishUserDialog(String inputText, Multipliers multipliers) {

        // if no name, don't save it
        if (inputText != null && !inputText.isEmpty()) {

            // Null multipliers from the dialog mean the defaults from Utility are used. Either
            // way, the pair used is stored with the row.
            double letter;
            double digit;

            if (multipliers == null) {
                letter = Utility.defaultLetterMultiplier(this);
                digit = Utility.defaultDigitMultiplier(this);
            } else {
                letter = multipliers.getLetter();
                digit = multipliers.getDigit();
            }

            // The score is computed once at insert time and stored, so normal mode shows it
            // without recomputing.
            int score = Utility.calculateScore(inputText, letter, digit);

            ContentValues valuesAdd = new ContentValues();
            valuesAdd.put("name", inputText);
            valuesAdd.put("letter", letter);
            valuesAdd.put("digit", digit);
            valuesAdd.put("score", score);
            // Milliseconds since the Unix epoch.
            valuesAdd.put("date", System.currentTimeMillis()); // add timestamp in milis from 1970
            // The icon is chosen from the same score that is stored in the row.
            valuesAdd.put("icon", Utility.getIconResourceForScore(score));

            this.getContentResolver().insert(DatabaseContract.NamesTable.CONTENT_URI, valuesAdd);
            // Requery the names so the new row shows.
            this.getSupportLoaderManager().restartLoader(LOADER_NAMES, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        String sortOrder;
        Uri databaseUri;

        // LOADER_NAMES reads the names table sorted by name; any other id reads the eternals table
        // sorted by its regex column.
        if (id == LOADER_NAMES) {
            databaseUri = DatabaseContract.NamesTable.CONTENT_URI;
            sortOrder = "name ASC";
        } else {
            databaseUri = DatabaseContract.EternalsTable.CONTENT_URI;
            sortOrder = "regex ASC";
        }

        return new CursorLoader(
                this,
                databaseUri, //which content URI for DB
                null,   //get all columns
                null,   //all rows (no WHERE)
                null,   //selection args (no WHERE)
                sortOrder   //sort order
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == LOADER_NAMES) {
            // When a position is set, the list scrolls to it after each names load.
            mInsertAdNamesAdapter.swapCursor(data);
            if (mPosition != ListView.INVALID_POSITION) {
                mListView.smoothScrollToPosition(mPosition);
            }

        } else {

            //set up eternal demons
            Utility.eternals = new Eternals(data);

            //after eternals loaded, trigger names load
            this.getSupportLoaderManager().restartLoader(LOADER_NAMES, null, this);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Called when last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure
        // we are no longer using it.
        mInsertAdNamesAdapter.swapCursor(null);
    }

    /**
     * Switches between tuning and normal look. The two branches differ only in title, background
     * and divider color (accent or primary light), and fab visibility. Hiding the fab means no
     * names can be added while tuning.
     */
    private void toggleTuningMode(boolean setTuning) {
        int dividerHeight = 4;

        //if entering tuning mode
        if (setTuning == true) {
            this.setTitle(R.string.title_activity_main_tuning);
            RelativeLayout myLayout = (RelativeLayout) this.findViewById(R.id.main_listview_container);
            myLayout.setBackgroundColor(ContextCompat.getColor(this.getBaseContext(), R.color.colorAccentLight));
            mListView.setBackgroundResource(android.R.drawable.screen_background_light);
            // setDivider takes the divider height from the drawable, and a ColorDrawable reports
            // none, so setDividerHeight (in pixels) must come after it.
            mListView.setDivider(
                    new ColorDrawable(
                            ContextCompat.getColor(this.getBaseContext(), R.color.colorAccentLight)));
            mListView.setDividerHeight(dividerHeight);
            this.findViewById(R.id.fab).setVisibility(View.GONE);
        } else {  //if entering normal mode
            this.setTitle(R.string.title_activity_main);
            RelativeLayout myLayout = (RelativeLayout) this.findViewById(R.id.main_listview_container);
            myLayout.setBackgroundColor(ContextCompat.getColor(this.getBaseContext(), R.color.colorPrimaryLight));
            mListView.setBackgroundResource(android.R.drawable.screen_background_light);
            mListView.setDivider(
                    new ColorDrawable(
                            ContextCompat.getColor(this.getBaseContext(), R.color.colorPrimaryLight)));
            mListView.setDividerHeight(dividerHeight);
            this.findViewById(R.id.fab).setVisibility(View.VISIBLE);
        }
    }
}
