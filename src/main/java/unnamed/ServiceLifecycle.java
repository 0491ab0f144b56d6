/*
 * Both calls send a PlaybackService event whose "state" is created or destroyed, so a matching
 * pair marks one service lifetime.
 */
package unnamed;

/**
 * Reports the playback service's creation and end. Through Analytics, to the Android log.
 */
public class ServiceLifecycle {
    public static void onServiceCreated() {
        Analytics.getInstance().send(new AnalyticsEvent("PlaybackService").with("state", "created"));
    }

    public static void onServiceDestroyed() {
        Analytics.getInstance().send(new AnalyticsEvent("PlaybackService").with("state", "destroyed"));
    }
}
