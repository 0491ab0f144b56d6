/*
 * Sends ACTION_UPDATE through ActionSender with the application context, so callers need no
 * Context of their own.
 */
package unnamed;

import com.alpha.stream.App;

/**
 * Asks the playback service to post its notification again (it does so for every command).
 */
public class NotificationHelper {
    public static final String ACTION_UPDATE = "ACTION_UPDATE_NOTIFICATION";

    public static void update() {
        ActionSender.send(App.getContext(), ACTION_UPDATE);
    }
}
