/*
 * Collects a new eternal in a dialog: a name, a numeric score, an icon picked from a spinner of
 * drawable ids, and a description that mirrors the name as it is typed. The OK button and the
 * keyboard's editor action on the name field both call returnInputToActivity, which validates the
 * fields and hands them to the host activity through EternalNameListener. The dialog closes only
 * when that call returns true, while Cancel closes it directly. The host activity must implement
 * EternalNameListener.
 */
package com.fensalin.android.acc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class EternalDialogFragment extends DialogFragment implements TextView.OnEditorActionListener {

    private EditText mEternalText;
    private EditText mEternalScore;
    private Spinner  mSpinner;
    private EditText mDescription;

    /**
     * The empty public constructor lets the framework recreate the fragment, for example after a
     * rotation.
     */
    public EternalDialogFragment() {
    }

    /**
     * Implemented by the hosting activity; getActivity is cast to this type, so any other host
     * fails with a ClassCastException when input is returned.
     */
    public interface EternalNameListener {
        /**
         * scoreText receives the raw score text, while regex receives its parsed value.
         */
        void onFinishEternalDialog(String nametext, String scoreText, int iconid, int regex, String desc);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_eternal, container);

        mEternalText = (EditText) view.findViewById(R.id.textEternal);
        mEternalScore = (EditText) view.findViewById(R.id.textMatch);
        mSpinner      = (Spinner) view.findViewById(R.id.spinnerEternal);
        mDescription  = (EditText) view.findViewById(R.id.textDescription);

        Button btnOk = (Button)view.findViewById(R.id.button_eternal_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (returnInputToActivity()) {
                    getDialog().dismiss();
                }
            }
        });

        Button btnCancel = (Button)view.findViewById(R.id.button_eternal_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        // The spinner's items are these Integer resource ids, so getSelectedItem yields the
        // drawable id itself, which is passed on as iconid.
        Integer[] images = {
                R.mipmap.ic_antichrist,
                R.mipmap.icset_hav00, R.mipmap.icset_hav01, R.mipmap.icset_hav02, R.mipmap.icset_hav03, R.mipmap.icset_hav04,
                R.mipmap.icset_hav05, R.mipmap.icset_hav06, R.mipmap.icset_hav07, R.mipmap.icset_hav08, R.mipmap.icset_hav09,
                R.mipmap.icset_hav10, R.mipmap.icset_hav11, R.mipmap.icset_hav12, R.mipmap.icset_hav13, R.mipmap.icset_hav14,
                R.mipmap.icset_hav15, R.mipmap.icset_hav16, R.mipmap.icset_hav17, R.mipmap.icset_hav18, R.mipmap.icset_hav19,
                R.mipmap.icset_hav20, R.mipmap.icset_hav21, R.mipmap.icset_hav22, R.mipmap.icset_hav23, R.mipmap.icset_hav24,
                R.mipmap.icset_hav25, R.mipmap.icset_hav26, R.mipmap.icset_hav27, R.mipmap.icset_hav28, R.mipmap.icset_hav29,
                R.mipmap.icset_hav30, R.mipmap.icset_hav31, R.mipmap.icset_hav32, R.mipmap.icset_hav33, R.mipmap.icset_hav34,
                R.mipmap.icset_hav35, R.mipmap.icset_hav36, R.mipmap.icset_hav37, R.mipmap.icset_hav38, R.mipmap.icset_hav39,
                R.mipmap.icset_hav40, R.mipmap.icset_hav41, R.mipmap.icset_hav42, R.mipmap.icset_hav43, R.mipmap.icset_hav44,
                R.mipmap.icset_hav45, R.mipmap.icset_hav46, R.mipmap.icset_hav47, R.mipmap.icset_hav48, R.mipmap.icset_hav49,
                R.mipmap.icset_hav50, R.mipmap.icset_hav51, R.mipmap.icset_hav52, R.mipmap.icset_hav53, R.mipmap.icset_hav54,
                R.mipmap.icset_hav55, R.mipmap.icset_hav56, R.mipmap.icset_hav57, R.mipmap.icset_hav58, R.mipmap.icset_hav59,
                R.mipmap.icset_hav60, R.mipmap.icset_hav61, R.mipmap.icset_hav62, R.mipmap.icset_hav63, R.mipmap.icset_hav64,
                R.mipmap.icset_hav65, R.mipmap.icset_hav66, R.mipmap.icset_hav67, R.mipmap.icset_hav68, R.mipmap.icset_hav69,
                R.mipmap.icset_hav70, R.mipmap.icset_hav71, R.mipmap.icset_hav72, R.mipmap.icset_hav73, R.mipmap.icset_hav74,
                R.mipmap.icset_hav75, R.mipmap.icset_hav76, R.mipmap.icset_hav77, R.mipmap.icset_hav78, R.mipmap.icset_hav79,
                R.mipmap.icset_hav80, R.mipmap.icset_hav81, R.mipmap.icset_hav82, R.mipmap.icset_hav83, R.mipmap.icset_hav84,
                R.mipmap.icset_hav85, R.mipmap.icset_hav86, R.mipmap.icset_hav87, R.mipmap.icset_hav88, R.mipmap.icset_hav89,
                R.mipmap.icset_hav90, R.mipmap.icset_hav91, R.mipmap.icset_hav92, R.mipmap.icset_hav93, R.mipmap.icset_hav94,
                R.mipmap.icset_hav95, R.mipmap.icset_hav96, R.mipmap.icset_hav97, R.mipmap.icset_hav98, R.mipmap.icset_hav99,
                R.mipmap.ic_default_avatar
        };
        SimpleImageArrayAdapter adapter = new SimpleImageArrayAdapter(view.getContext(), images);
        mSpinner.setAdapter(adapter);

        // Show soft keyboard automatically and request focus to field
        mEternalText.setOnEditorActionListener(this);
        mEternalText.requestFocus();

        // Every change to the name replaces the whole description with the current name,
        // overwriting anything typed there earlier; text entered in the description after the name
        // is kept until the name changes again.
        mEternalText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* Empty */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDescription.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                /* Empty */
            }
        });

        // Asks for the soft keyboard to show when the window opens, pairing with the focus request
        // on the name field.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    /**
     * Returning true consumes the action in every case, so the keyboard action never falls through
     * to default handling, even when invalid input keeps the dialog open.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (returnInputToActivity()) {
            this.dismiss();
        }

        return true;
    }

    /**
     * Returns true only when the listener was called; on false nothing is sent and the caller
     * leaves the dialog open.
     */
    private boolean returnInputToActivity() {
        /* Don't let us return blank or invalid input */

        boolean  success = false;
        int score = 0;

        try {
            // Blank or non-numeric text throws NumberFormatException and leaves score at 0, which
            // fails the positive-score check below; for example "12" gives 12, but "abc" or ""
            // gives 0.
            score = Integer.parseInt(mEternalScore.getText().toString());
        } catch (NumberFormatException e) {
            /* ignore */
        }

        // All four checks must pass: a score above 0, a positive icon id, and a non-empty name and
        // description. A name of "x" with a score of "-3" is rejected.
        if (score > 0 && (int)(mSpinner.getSelectedItem()) > 0 &&
                mEternalText.getText().length() > 0 && mDescription.getText().length() > 0) {

            EternalNameListener activity = (EternalNameListener) getActivity();
            activity.onFinishEternalDialog(mEternalText.getText().toString(),
                    mEternalScore.getText().toString(), (int) mSpinner.getSelectedItem(),
                    score, mDescription.getText().toString());
            success = true;
        }

        return success;
    }
}
