/*
 * Builds an alert dialog around one text field. Send opens a chooser for a mailto intent whose
 * subject is the app name and whose body is the typed text.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.red.stream.R;

/**
 * Lets the user write to the developers: the text goes out in an e-mail.
 */
public class FeedbackFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The field is read only when Send is pressed, so the body is whatever has been typed by
        // then.
        final EditText text = new EditText(requireContext());
        // ACTION_SENDTO with a mailto address narrows the chooser to e-mail apps; Cancel has no
        // listener and only dismisses.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.feedback)
                .setView(text)
                .setPositiveButton(R.string.send, (dialog, which) -> startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                                .putExtra(Intent.EXTRA_TEXT, text.getText().toString()), getString(R.string.feedback))))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
