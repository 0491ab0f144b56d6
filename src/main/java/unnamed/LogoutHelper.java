/*
 * Clears the stored account, name and photo preferences, then sends each listener a sign-out
 * success request.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Signs the user out: forgets the account kept for them and tells the listeners.
 */
public class LogoutHelper {
    private List<ListenerRegistry.Listener> listeners;

    public void setListeners(List<ListenerRegistry.Listener> listeners) {
        this.listeners = listeners;
    }

    public void signOut(Context context) {
        PreferenceStore.putString("GOOGLE_ACCOUNT", null);
        PreferenceStore.putString("USER_NAME", "");
        PreferenceStore.putString("USER_PHOTO_URL", "");
        // setListeners must be called first. A null list throws NullPointerException here, after
        // the preferences have already been cleared.
        for (ListenerRegistry.Listener listener : listeners) {
            listener.onAction(new Request("action_sign_out_success", true, null), null);
        }
    }
}
