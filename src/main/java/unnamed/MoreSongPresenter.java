/*
 * Base presenter whose load reacts only to refresh requests, restarting from page 1. Subclasses
 * supply refresh and moveSong.
 */
package unnamed;

/**
 * Loads the songs of a local playlist and keeps the order the user gives them.
 */
public abstract class MoreSongPresenter extends BasePresenter {
    public abstract void refresh(int page);

    /** Swaps the places of two songs in the stored order of the list. */
    public abstract void moveSong(long playlistId, String songId, String otherSongId);

    @Override
    public void load(boolean refresh) {
        // Loads that are not refreshes are ignored.
        if (refresh) {
            refresh(1);
        }
    }
}
