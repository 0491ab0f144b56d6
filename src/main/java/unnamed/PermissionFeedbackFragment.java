/*
 * Shows the denial reasons from a string array as a list the user can tap. A tap sends a
 * PermissionDenyReason event with the chosen text.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.red.stream.R;

/**
 * Asks a user who denied the floating-player permission why, and reports the answer.
 */
public class PermissionFeedbackFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The click lambda reads this array, and which is the tapped row's position in it.
        final String[] reasons = getResources().getStringArray(R.array.permission_deny_reasons);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.permission_feedback_title)
                .setItems(reasons, (dialog, which) -> Analytics.getInstance()
                        .send(new AnalyticsEvent("PermissionDenyReason").with("reason", reasons[which])))
                .create();
    }
}
