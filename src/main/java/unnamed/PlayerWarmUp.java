/*
 * A single static call that sends one named event and starts nothing.
 */
package unnamed;

/**
 * Reports that the web player came ready on Wi-Fi. Through Analytics, to the Android log.
 */
public class PlayerWarmUp {
    public static void start() {
        Analytics.event("PlayerWarmUp");
    }
}
