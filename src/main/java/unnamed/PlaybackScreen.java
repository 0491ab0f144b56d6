package unnamed;

/**
 * Marks a screen that takes part in playback (the playing page, the search that starts a song).
 */
public interface PlaybackScreen {
}
