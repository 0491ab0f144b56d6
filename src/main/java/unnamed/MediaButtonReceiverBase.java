package unnamed;

import androidx.media.session.MediaButtonReceiver;

/**
 * Hands media button broadcasts to the playback service's media session.
 */
public class MediaButtonReceiverBase extends MediaButtonReceiver {
}
