/*
 * A dialog for entering a new name that shows a live score and icon while the user types. It keeps
 * one Multipliers object in mMultipliers, which starts from the Utility defaults and goes back to
 * them when reset is pressed. Tapping the icon while the score is positive replaces it with a
 * computed letter value and a digit of 0. OK or the keyboard action passes the text and current
 * multipliers to the host activity, which must implement UserNameListener, and then dismisses the
 * dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class NameDialogFragment extends DialogFragment implements TextView.OnEditorActionListener {

    private EditText mEditText;
    private TextView mTextScore;
    private ImageView mImageView;
    private TextView mDescription;
    private Multipliers mMultipliers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_addname, container);
        mEditText = (EditText) view.findViewById(R.id.textName);
        mTextScore = (TextView) view.findViewById(R.id.textScore);
        mImageView = (ImageView) view.findViewById(R.id.imageView);
        mDescription = (TextView) view.findViewById(R.id.textTuned);

        // Must come after the views are found, since it writes to the score, icon and description
        // views. It also sets mMultipliers before the TextWatcher, which reads it, is attached.
        setMultipliers();

        Button btnOk = (Button) view.findViewById(R.id.button_addname_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the host activity does not implement
                // UserNameListener.
                UserNameListener activity = (UserNameListener) getActivity();
                activity.onFinishUserDialog(mEditText.getText().toString(), mMultipliers);
                getDialog().dismiss();

            }
        });

        Button btnCancel = (Button) view.findViewById(R.id.button_addname_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        Button btnReset = (Button) view.findViewById(R.id.button_addname_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards any tuned value and goes back to the default multipliers, rescoring the
                // current text.
                setMultipliers();
            }
        });

        // Any editor action from the keyboard submits the name; see onEditorAction.
        mEditText.setOnEditorActionListener(this);

        mEditText.requestFocus();

        // update name score icon as text entered changes score
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change rescores the whole text with the current multipliers.
                Integer score = Utility.calculateScore(
                        s,
                        mMultipliers.getLetter(),
                        mMultipliers.getDigit()
                );
                mImageView.setImageResource(Utility.getIconResourceForScore(score));
                // Locale.ENGLISH keeps ASCII digits, so the icon click handler can parse the text
                // back with parseInt.
                mTextScore.setText(String.format(Locale.ENGLISH, "%d", score));
            }

            @Override
            public void afterTextChanged(Editable s) {
                //nothing to do
            }
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score is read back from the displayed text; a score of zero or less leaves
                // the multipliers unchanged.
                int currentscore = Integer.parseInt(mTextScore.getText().toString());
                if (currentscore > 0) {
                    // As in MainActivity's row tap, tuning sets the digit multiplier to 0.
                    setMultipliers(
                            Utility.calculateNextTunedDemonLetter(
                                    mEditText.getText().toString(),
                                    currentscore),
                            0);
                }
            }
        });

        //manually set softinputmode to show keyboard immediately
        if (getDialog().getWindow() != null) {
            // Guarded because getWindow can return null; when present, the keyboard is asked to
            // show at once.
            getDialog().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // Runs in onCreateView, before DialogFragment sets this view as the dialog's content,
        // which the title feature request needs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return view;

    }

    // Required as part of the TextView.OnEditorActionListener
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action submits, whatever its actionId, and returning true marks the action
        // as handled.
        UserNameListener activity = (UserNameListener) getActivity();
        activity.onFinishUserDialog(mEditText.getText().toString(), mMultipliers);
        this.dismiss();
        return true;
    }


    // The Activity that creates a NameDialogFragment must implement this interface
    // so it can receive data
    public interface UserNameListener {
        /**
         * MainActivity treats null multipliers as a request for its default values.
         */
        void onFinishUserDialog(String newName, Multipliers multipliers);
    }

    /**
     * Sets the defaults from Utility for this fragment's context.
     */
    private void setMultipliers() {
        Double letter = Utility.defaultLetterMultiplier(getContext());
        Double digit = Utility.defaultDigitMultiplier(getContext());

        setMultipliers(letter, digit);
    }

    /**
     * Replaces mMultipliers and refreshes the score, icon and description from the current text.
     * For that reason it needs the views to be bound first.
     */
    private void setMultipliers(double letter, double digit) {

        mMultipliers = new Multipliers(letter, digit);
        int newscore = Utility.calculateScore(mEditText.getText().toString(), letter, digit);
        mImageView.setImageResource(Utility.getIconResourceForScore(newscore));
        mTextScore.setText(String.format(Locale.ENGLISH, "%d", newscore));
        mDescription.setText(
                String.format(
                        getString(R.string.message_calibration_new), letter, digit));

    }
}
