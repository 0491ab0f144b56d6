package unnamed;

import android.content.Context;

/**
 * The ten and twenty second marks of playback; see ProgressEvents.
 */
public class PlaybackEvents {
    public static void logTenSeconds(Context context) {
        ProgressEvents.tenSeconds.send();
    }

    public static void logTwentySeconds(Context context) {
        ProgressEvents.twentySeconds.send();
    }
}
