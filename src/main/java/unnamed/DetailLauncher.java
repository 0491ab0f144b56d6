package unnamed;

import android.content.Context;

/**
 * Opens a video of the floating window on YouTube; see YoutubeLauncher.
 */
public class DetailLauncher {

    public static void open(Context context, String videoId, FloatViewCallback callback, String source) {
        YoutubeLauncher.launch(context, videoId, callback, source);
    }
}
