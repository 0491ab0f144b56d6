/*
 * A single method that takes a command intent and reports whether it acted on it.
 */
package unnamed;

import android.content.Intent;

/**
 * Handles a command intent; true when it was handled.
 */
public interface IntentDispatcher {
    boolean dispatchIntent(Intent intent);
}
