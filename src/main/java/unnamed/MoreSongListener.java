/*
 * Screen callbacks for clearing the shown songs and for reporting an event by category and action.
 */
package unnamed;

import com.alpha.stream.data.item.LocalSong;

/**
 * A local playlist's screen, as its presenter sees it.
 */
public interface MoreSongListener extends DataLoadListener<LocalSong> {
    void onClearData();

    void onEvent(String category, String action);
}
