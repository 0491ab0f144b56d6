/*
 * Hands ActionSender.send an empty Intent with the caller's context; the intent names no target or
 * action of its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps the playback service, which holds the floating window, started while the window shows.
 */
public class FloatServiceLauncher {

    public static void start(Context context) {
        ActionSender.send(context, new Intent());
    }
}
