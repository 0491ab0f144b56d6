/*
 * Confirmation dialog that opens a video from the id stored in its arguments. The video opens only
 * when the user confirms.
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
 * Offers to watch a song on YouTube (the YouTube app, else the browser).
 */
public class YoutubeDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The video id is read from the fragment arguments under the media-id metadata key, so the
        // caller has to set arguments carrying that key before the dialog is shown.
        final String id = getArguments().getString("android.media.metadata.MEDIA_ID");
        // On confirm, a VIEW intent for the watch address plus the id is started, which lets the
        // system choose the YouTube app or a browser. Cancel only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.watch_on_youtube)
                .setPositiveButton(R.string.ok, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(YoutubeLauncher.WATCH_URL + id))))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
