/*
 * Shows the about screen with a toolbar whose up arrow is enabled, plus two buttons that remove or
 * add a set of sample names through Utility and the content resolver. Each button handler runs its
 * Utility call inside a try block. It then shows one short Snackbar on the content_about layout,
 * reporting either success or a shared error message.
 */
package com.fensalin.android.acc;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * About activity.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the up arrow is enabled only when the toolbar
        // was installed as the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Button remove = (Button) findViewById(R.id.button_remove_sample);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.removeSampleNames();
            }
        });

        Button include = (Button) findViewById(R.id.button_include_sample);
        include.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.includeSampleNames();
            }
        });
    }

    /**
     * Any exception from the removal is caught and shows the error Snackbar, and the early return
     * keeps the success message from also appearing.
     */
    private void removeSampleNames() {
        try {
            Utility.removeSomeDefaultNames(getContentResolver());
        } catch (Exception e) {
            LinearLayout view = (LinearLayout) findViewById(R.id.content_about);
            Snackbar.make(view, getString(R.string.message_sample_error), Snackbar.LENGTH_SHORT).show();
            return;
        }
        LinearLayout view = (LinearLayout) findViewById(R.id.content_about);
        Snackbar.make(view, getString(R.string.message_sample_removed), Snackbar.LENGTH_SHORT).show();
    }

    private void includeSampleNames() {
        try {
            // Both multipliers are read before the insert, so if either lookup throws, control
            // goes to the catch and includeSomeDefaultNames is never called.
            double letter = Utility.defaultLetterMultiplier(getBaseContext());
            double digit =  Utility.defaultDigitMultiplier(getBaseContext());
            Utility.includeSomeDefaultNames(getContentResolver(), letter, digit);
        } catch (Exception e) {
            LinearLayout view = (LinearLayout) findViewById(R.id.content_about);
            Snackbar.make(view, getString(R.string.message_sample_error), Snackbar.LENGTH_SHORT).show();
            return;
        }
        LinearLayout view = (LinearLayout) findViewById(R.id.content_about);
        Snackbar.make(view, getString(R.string.message_sample_included), Snackbar.LENGTH_SHORT).show();
    }
}
