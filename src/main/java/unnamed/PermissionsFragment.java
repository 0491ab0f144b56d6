/*
 * A dialog explaining the overlay permission. OK opens the system overlay settings page for this
 * package, and Cancel just dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.red.stream.R;

/**
 * Asks for the permission to show the floating player over other apps, in the system settings (request 1111).
 */
public class PermissionsFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.float_permission_title)
                .setMessage(R.string.float_permission_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> requireActivity().startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireContext().getPackageName())), 1111))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
