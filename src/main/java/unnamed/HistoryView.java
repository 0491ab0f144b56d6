/*
 * Generic over the item type, so a view can take history as strings or as richer items.
 */
package unnamed;

import java.util.List;

/**
 * A view of the past searches.
 */
public interface HistoryView<T> {
    void onHistoryLoaded(List<T> data);

    void onItemClick(T item);
}
