/*
 * The three calls a presenter makes on the search input screen: suggestion strings, stored history
 * keys, and a refresh.
 */
package unnamed;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.List;

/**
 * The search input screen, as its presenter sees it.
 */
public interface HistoryCallback {
    void showSuggestions(List<String> suggestions);

    void showHistory(List<SearchKeyEntity> keys);

    void onRefresh();
}
