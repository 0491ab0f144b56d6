/*
 * Sends a PermissionDeniedUser event carrying the given user id under "user".
 */
package unnamed;

/**
 * Reports a user who kept the permission denied. Through Analytics, to the Android log.
 */
public class ShareTracker {
    public static void track(String userId) {
        Analytics.getInstance().send(new AnalyticsEvent("PermissionDeniedUser").with("user", userId));
    }
}
