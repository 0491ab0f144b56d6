/*
 * Stand-in for the ad network's pause reports (see Ad): they go to the Android log.
 */
package unnamed;

/**
 * Reports that no ad was paused, as none was shown or a song was playing.
 */
public class AdPauseTracker {
    public static void logSkipped() {
        Analytics.event("AdPauseSkipped");
    }
}
