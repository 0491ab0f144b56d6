package unnamed;

import androidx.media.MediaBrowserServiceCompat;

/**
 * The base of the playback service: a media browser service with a media session.
 */
public abstract class BrowserServiceBase extends MediaBrowserServiceCompat {
}
