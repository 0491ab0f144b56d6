/*
 * Wraps LocalBroadcastManager so callers register, unregister and send intents that never leave
 * the process. A receiver hears only sends made after it is registered, and it is removed by
 * passing the same instance.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The broadcasts that stay inside the app (LocalBroadcastManager).
 */
public class BroadcastManager {
    private final LocalBroadcastManager manager;

    private BroadcastManager(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    /**
     * Each call builds a new wrapper, but all wrappers use the one LocalBroadcastManager instance.
     * A receiver registered through one therefore hears sends made through another.
     */
    public static BroadcastManager get(Context context) {
        return new BroadcastManager(LocalBroadcastManager.getInstance(context));
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void send(Intent intent) {
        manager.sendBroadcast(intent);
    }
}
