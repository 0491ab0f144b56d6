/*
 * Lets listeners register on a page; ViewListener adds slide and error calls to the base onAction
 * call.
 */
package unnamed;

/**
 * A page that tells its listeners how the actions taken on it went.
 */
public interface ListenerHost {
    void addListener(ViewListener listener);

    void removeListener(ViewListener listener);

    /** Told of an action's outcome (onAction), of its failure, and of the page's sliding. */
    interface ViewListener extends ListenerRegistry.Listener {
        void onSlide(float slideOffset, float height);

        void onError(Request request, Throwable throwable);
    }
}
