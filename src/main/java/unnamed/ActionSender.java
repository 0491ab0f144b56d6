/*
 * Addresses intents to the playback service by an explicit component made of the app's package
 * name and a fixed class name. createIntent returns such an intent for the caller to fill, and
 * send starts the service with it. The send that takes an action builds a bare intent first.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sends the app's commands (play a song or a list, pause, close, show the floating window) to
 * the playback service.
 */
public class ActionSender {
    private static final String SERVICE = "com.alpha.stream.playback.PlaybackService";

    public static ComponentName getComponent(Context context) {
        return new ComponentName(context.getPackageName(), SERVICE);
    }

    public static Intent createIntent(Context context, String action) {
        return new Intent(action).setComponent(getComponent(context));
    }

    public static void send(Context context, Intent intent) {
        context.startService(intent.setComponent(getComponent(context)));
    }

    public static void send(Context context, String action) {
        send(context, new Intent(action));
    }
}
