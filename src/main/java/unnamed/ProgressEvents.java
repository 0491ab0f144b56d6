/*
 * Each constant sends one PlaybackProgress event whose "reached" value is the constant's own name,
 * such as tenSeconds.
 */
package unnamed;

/**
 * The marks a song's playback reaches (5, 10 and 20 seconds). Through Analytics, to the Android
 * log.
 */
public enum ProgressEvents {
    fiveSeconds, tenSeconds, twentySeconds;

    public void send() {
        Analytics.getInstance().send(new AnalyticsEvent("PlaybackProgress").with("reached", name()));
    }
}
