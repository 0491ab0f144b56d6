/*
 * Static reporters that hold no state: each public method sends one "PlaybackState" event whose
 * "state" value names the step, so each call site reports with a single call.
 */
package unnamed;

/**
 * Reports what the player does (resumed, playing, started, buffering, paused). Through Analytics,
 * to the Android log.
 */
public class PlaybackLogger {
    private static void report(String state) {
        Analytics.getInstance().send(new AnalyticsEvent("PlaybackState").with("state", state));
    }

    public static void onResumed() {
        report("resumed");
    }

    public static void onPlaying() {
        report("playing");
    }

    public static void onPlayStart() {
        report("play_start");
    }

    public static void onBuffering() {
        report("buffering");
    }

    public static void onPaused() {
        report("paused");
    }
}
