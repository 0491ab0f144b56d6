/*
 * Both flags are written false through PreferenceStore, each with its own apply(), so later
 * readers see the player neither shown nor playing.
 */
package unnamed;

import android.content.Context;

/**
 * Clears what the playback service leaves behind when it ends: the stored flags that say the
 * player is shown and playing, which the home screen reads.
 */
public class ResourceReleaser {
    public static void release(Context context) {
        PreferenceStore.putBoolean("player_is_show", false);
        PreferenceStore.putBoolean("is_playing", false);
    }
}
