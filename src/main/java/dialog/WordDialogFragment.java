/*
 * Builds an alert titled with the given word whose two buttons send an action code to the target
 * fragment through DialogActionListener. The positive button sends 4 and the negative button sends
 * 5. The word travels in the arguments bundle, so a re-created dialog keeps its title. Unlike the
 * abort dialog this one can be cancelled, and then no action is reported.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import studio.talvatec.pelnevia.R;

/**
 * Shows a word with two actions, reported to the target fragment: 4 meaning, 5 bookmark on/off.
 */
public class WordDialogFragment extends DialogFragment {

    public interface DialogActionListener {
        void onDialogAction(int action);
    }

    private static final String ARG_TEXT = "text";

    public static WordDialogFragment newInstance(String text) {
        WordDialogFragment dialog = new WordDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(requireArguments().getString(ARG_TEXT))
                .setPositiveButton(R.string.dialoog_betekenis, (d, which) -> report(4))
                .setNegativeButton(R.string.dialoog_bladwijzer, (d, which) -> report(5))
                .create();
    }

    /**
     * The target fragment must be set and must implement DialogActionListener, because the cast is
     * made without a check.
     */
    @SuppressWarnings("deprecation")
    private void report(int action) {
        ((DialogActionListener) getTargetFragment()).onDialogAction(action);
    }
}
