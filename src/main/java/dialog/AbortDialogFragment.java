/*
 * Builds a non-cancelable alert that shows the given text and reports the user's choice to the
 * target fragment through Listener.onChoice. The positive button sends 0 and the negative button
 * sends 1. newInstance stores the text in the arguments bundle so that a re-created dialog can
 * read it back in onCreateDialog.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import studio.talvatec.pelnevia.R;

/**
 * Asks whether a running quiz goes on; the target fragment gets 0 to continue, 1 to stop and
 * show the results. One of the two must be chosen.
 */
public class AbortDialogFragment extends DialogFragment {

    public interface Listener {
        void onChoice(int code);
    }

    private static final String ARG_TEXT = "text";

    public static AbortDialogFragment newInstance(String text) {
        AbortDialogFragment dialog = new AbortDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        dialog.setArguments(args);
        // Back does not dismiss it: the running quiz is either continued or stopped.
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getString(ARG_TEXT))
                .setPositiveButton(R.string.dialoog_doorgaan, (d, which) -> report(0))
                .setNegativeButton(R.string.dialoog_stoppen, (d, which) -> report(1))
                .create();
    }

    /**
     * The target fragment must be set and must implement Listener, because the cast and the call
     * are made without a check.
     */
    @SuppressWarnings("deprecation")
    private void report(int code) {
        ((Listener) getTargetFragment()).onChoice(code);
    }
}
