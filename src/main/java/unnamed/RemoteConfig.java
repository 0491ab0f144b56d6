/*
 * Interface only: every value is read as text through getString, and fetch asks for newer values
 * without returning them.
 */
package unnamed;

import android.content.Context;

/**
 * The settings the app takes from its remote configuration (ad timings, flags).
 */
public interface RemoteConfig {
    void init(Context context);

    /** The value of a key, as text; empty when there is none. */
    String getString(String key);

    /** Asks for newer values. */
    void fetch(Context context);
}
