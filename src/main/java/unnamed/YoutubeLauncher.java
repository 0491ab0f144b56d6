/*
 * Opens a YouTube video or address through a VIEW intent, logs the open under the calling screen's
 * name, and then asks the floating view to close. Nothing happens for a null or empty input.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a video in the YouTube app (or the browser), then has the floating page close, so the
 * video is not hidden under it.
 */
public class YoutubeLauncher {
    public static final String WATCH_URL = "https://www.youtube.com/watch?v=";

    /**
     * idOrUrl: a YouTube id or a whole address (none while no video is loaded: nothing opens);
     * source names the page for the log.
     */
    public static void launch(Context context, String idOrUrl, FloatViewCallback callback, String source) {
        // TextUtils.isEmpty covers both null and "", so neither an intent nor a log entry is
        // produced when no video is loaded.
        if (TextUtils.isEmpty(idOrUrl)) {
            return;
        }
        // Anything that starts with "http" is used as it is; anything else is taken as an id and
        // appended to WATCH_URL. For example, "abc" becomes the watch address ending in "v=abc".
        String url = idOrUrl.startsWith("http") ? idOrUrl : WATCH_URL + idOrUrl;
        Navigator.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        EventLogger.log(source, "watch_on_youtube");
        // The close runs only after the intent has been started and logged. A null callback skips
        // it, which lets the launch work outside a floating view.
        if (callback != null) {
            callback.onClose();
        }
    }
}
