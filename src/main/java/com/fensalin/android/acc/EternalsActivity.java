/*
 * Lists the stored eternals with ad rows mixed in, and lets the user add one through
 * EternalDialogFragment or delete one from a long-press Snackbar. A CursorLoader queries the
 * eternals content URI sorted by regex and hands its cursor to the AdvertisingAdapter, which
 * passes it on to the wrapped EternalCursorAdapter. New entries arrive through
 * onFinishEternalDialog and are inserted through the content resolver. The loader is then
 * restarted so the list shows them.
 */
package com.fensalin.android.acc;

import android.content.ContentValues;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensalin.android.acc.data.DatabaseContract;

public class EternalsActivity extends AppCompatActivity
                          implements EternalDialogFragment.EternalNameListener,
                                     LoaderManager.LoaderCallbacks<Cursor> {

    private ListView mListView;
    private int mPosition = ListView.INVALID_POSITION;
    /**
     * Loader id 0, which onCreateLoader and onLoadFinished compare against to choose the sort
     * order and the adapter to refresh.
     */
    private int LOADER_ETERNALS = 0;
    /**
     * Set on each long press and read when a Snackbar's delete action is tapped, so a later long
     * press replaces the row that an earlier, still visible Snackbar would delete.
     */
    private long mDeleteEternalID;
    private AdvertisingAdapter mInsertAdEternalsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eternals);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String tagFragment = "fragment_edit_eternal";
                FragmentManager manager = EternalsActivity.this.getSupportFragmentManager();
                // Any dialog still registered under the tag is removed first, so showing the new
                // one doesn't leave two fragments under the same tag.
                Fragment frag = manager.findFragmentByTag(tagFragment);

                if (frag != null) {
                    manager.beginTransaction().remove(frag).commit();
                }

                EternalDialogFragment editEternalDialog = new EternalDialogFragment();
                editEternalDialog.show(manager, tagFragment);
            }
        });

        /* Load data through the content provider */
        getSupportLoaderManager().initLoader(LOADER_ETERNALS, null, this);

        mListView = (ListView) findViewById(R.id.eternalsListView);
        // The cursor adapter starts with no cursor; rows appear once onLoadFinished swaps in the
        // loaded data.
        mInsertAdEternalsAdapter = new AdvertisingAdapter(this, new EternalCursorAdapter(this, null, 0));
        mListView.setAdapter(mInsertAdEternalsAdapter);

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // The id here is the delegate's item id for the pressed row, which for a CursorAdapter
            // is the row's _id column, so it matches the "_ID=" selection used for the delete.
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                /* Save the id */
                mDeleteEternalID = id;
                TextView name = (TextView)view.findViewById(R.id.textEternal);

                Snackbar.make(view, String.format(
                        getString(R.string.delete_message_text), name.getText()), Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.delete_button_text), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                /* Delete the id's row from the database table */
                                getContentResolver().delete(DatabaseContract.EternalsTable.CONTENT_URI,
                                        "_ID=" +
                                        String.valueOf(mDeleteEternalID), null);
                            }
                        }).setCallback(new Snackbar.Callback() {
                            @Override
                            public void onShown(Snackbar snackbar) {
                                /* Empty */
                            }

                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                /* Empty */
                            }
                        }).show();

                return true;
            }
        });

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.content_eternals);
        layout.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimaryLight));

        /* Lighten the list background */
        mListView.setBackgroundResource(android.R.drawable.screen_background_light);
        // Dividers use the same light primary colour as the layout behind the list, and they are 4
        // pixels high.
        mListView.setDivider(new ColorDrawable(ContextCompat.getColor(getBaseContext(), R.color.colorPrimaryLight)));
        mListView.setDividerHeight(4);
    }

    /**
     * The second parameter receives the raw score text from the dialog and is stored in the file
     * column, while regex holds the parsed score.
     */
    @Override
    public void onFinishEternalDialog(String name, String file, int iconid, int regex, String desc) {

        /* Don't allow blank names */
        if (name == null || name.isEmpty()) {
            return;
        }

        ContentValues valuesAdd = new ContentValues();
        valuesAdd.put("name", name);
        valuesAdd.put("file", file);
        valuesAdd.put("icon", iconid);
        valuesAdd.put("regex", regex);
        valuesAdd.put("desc", desc);

        getContentResolver().insert(DatabaseContract.EternalsTable.CONTENT_URI, valuesAdd);
        // Restarting the loader runs a fresh query so the inserted row shows up, sorted into place
        // by regex.
        getSupportLoaderManager().restartLoader(LOADER_ETERNALS, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri    databaseUri  = DatabaseContract.EternalsTable.CONTENT_URI;
        String sortOrder = "name ASC";

        // Both branches query the same URI and only the sort changes, so loader 0 lists eternals
        // by ascending regex and any other id sorts by name.
        if (id == LOADER_ETERNALS) {
            databaseUri  = DatabaseContract.EternalsTable.CONTENT_URI;
            sortOrder = "regex ASC";
        }

        return new CursorLoader(this, databaseUri, null, null, null, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == LOADER_ETERNALS) {
            mInsertAdEternalsAdapter.swapCursor(data);

            if (mPosition != ListView.INVALID_POSITION) {
                mListView.smoothScrollToPosition(mPosition);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor keeps the adapter from reading a cursor the loader is about to
        // close.
        mInsertAdEternalsAdapter.swapCursor(null);
    }
}
