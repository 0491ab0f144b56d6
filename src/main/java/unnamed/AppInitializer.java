/*
 * Stores the time of the first start only once; a stored 0 counts as unset, so later calls leave
 * the first value alone.
 */
package unnamed;

/**
 * Done once the home screen is up: remembers when the app was first started.
 */
public class AppInitializer {
    public static void init() {
        if (PreferenceStore.getLong("first_launch_time", 0) == 0) {
            PreferenceStore.putLong("first_launch_time", System.currentTimeMillis());
        }
    }
}
