/*
 * Dialog fragment whose positive button opens the store page address from resources with
 * ACTION_VIEW, while the negative button only dismisses. Being a DialogFragment, it rebuilds the
 * dialog through onCreateDialog after a configuration change.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import android.content.Intent;
import android.net.Uri;

import com.red.stream.R;

/**
 * Asks the user to rate the app in the store.
 */
public class RateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.app_store_url)))))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
