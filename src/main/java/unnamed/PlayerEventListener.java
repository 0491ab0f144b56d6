/*
 * Callbacks a screen implements to learn the results of the requests it sent and the player's
 * loading, song pages and position. Every method defaults to doing nothing, so a screen overrides
 * only the ones it uses.
 */
package unnamed;

import java.util.List;

/**
 * A screen told the outcome of the actions it asked for (like, remove, ...), and of the player's
 * loading, songs and position.
 */
public interface PlayerEventListener {
    default void onLoading(boolean loading) {
    }

    /**
     * This overload carries a critical flag; the other onError ties the failure to the request
     * that caused it.
     */
    default void onError(Throwable throwable, boolean critical) {
    }

    default void onResult(Request request, Object response) {
    }

    default void onSongsLoaded(List<SearchItem> songs, boolean hasNextPage, boolean replace) {
    }

    /** The position and the length of the song, in seconds. */
    default void onPositionChanged(float positionInSeconds, float durationInSeconds) {
    }

    default void onAction(Request request, Object value) {
    }

    default void onError(Request request, Throwable throwable) {
    }
}
