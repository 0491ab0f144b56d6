/*
 * Stand-in for the ad network's refresh reports (see Ad): they go to the Android log.
 */
package unnamed;

/**
 * Reports that ads were paused while the user searched.
 */
public class AdRefresher {
    public static void logPause() {
        Analytics.event("AdPause");
    }
}
