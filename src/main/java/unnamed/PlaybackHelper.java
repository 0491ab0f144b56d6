package unnamed;

/**
 * Helps a local playlist row start its playback.
 */
public class PlaybackHelper {
}
