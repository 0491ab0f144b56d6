/*
 * The two outcomes of loading trending words: a non-empty list, or nothing to show.
 */
package unnamed;

import java.util.List;

/**
 * The trending words view, as its presenter sees it.
 */
public interface HotWordContract {
    void onHotWordsLoaded(List<String> words);

    void onEmpty();
}
