/*
 * Sends a single PermissionGranted event with no further data.
 */
package unnamed;

/**
 * Reports that the overlay permission was granted. Through Analytics, to the Android log.
 */
public class PermissionGrantTracker {
    public static void track() {
        Analytics.event("PermissionGranted");
    }
}
