/*
 * A plain register with add and remove; each listener gets the request and its data through
 * onAction.
 */
package unnamed;

/**
 * Keeps the listeners told of the outcome of the app's actions (sign-in, likes, removals).
 */
public interface ListenerRegistry {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onAction(Request request, Object data);
    }
}
