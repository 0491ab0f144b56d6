/*
 * A single static call that sends one named event and touches no player.
 */
package unnamed;

/**
 * Reports that the start-up ad was skipped because a song is playing.
 */
public class PlayerController {
    public static void stop() {
        Analytics.event("SplashSkippedWhilePlaying");
    }
}
