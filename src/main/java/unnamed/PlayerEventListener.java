package unnamed;

/**
 * A screen told the outcome of the actions it asked for (like, remove, ...).
 */
public interface PlayerEventListener {
    default void onAction(Request request, Object value) {
    }

    default void onError(Request request, Throwable throwable) {
    }
}
