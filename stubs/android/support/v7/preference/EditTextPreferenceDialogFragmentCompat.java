// Stands in for the support preference library's EditTextPreferenceDialogFragmentCompat: edits the
// text of the EditTextPreference named by ARG_KEY, found through the target fragment, in an
// EditText with the id android.R.id.edit, and stores it on OK.
package android.support.v7.preference;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public class EditTextPreferenceDialogFragmentCompat extends DialogFragment {

    protected static final String ARG_KEY = "key";

    private EditTextPreference getPreference() {
        return (EditTextPreference) ((PreferenceFragmentCompat) getTargetFragment())
                .findPreference(getArguments().getString(ARG_KEY));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText editText = new EditText(getContext());
        editText.setId(android.R.id.edit);
        onBindDialogView(editText);
        return new AlertDialog.Builder(getContext())
                .setTitle(getPreference().getTitle())
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK always stores the text here; the library first asks the change
                        // listener.
                        getPreference().setText(editText.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    protected void onBindDialogView(View view) {
        ((EditText) view.findViewById(android.R.id.edit)).setText(getPreference().getText());
    }
}
