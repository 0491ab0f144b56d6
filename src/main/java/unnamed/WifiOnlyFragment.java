/*
 * Dialog that asks whether to allow streaming over mobile data. Confirming writes false to the
 * stored "STREAM_ONLY_WIFI" flag. Cancelling changes nothing.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.red.stream.R;

/**
 * Tells the user that songs stream only on Wi-Fi, and lets them allow mobile data.
 */
public class WifiOnlyFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the positive button writes the preference. The negative button has no listener, so
        // it just dismisses the dialog and leaves the flag as it was.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.wifi_only_title)
                .setMessage(R.string.wifi_only_message)
                .setPositiveButton(R.string.allow_mobile_data, (dialog, which) -> PreferenceStore.putBoolean("STREAM_ONLY_WIFI", false))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
