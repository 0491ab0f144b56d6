/*
 * Immutable holder for one page's items, its continuation token and the total the service reports.
 * hasMore is only a null check on the token.
 */
package unnamed;

import java.util.List;

/**
 * One page of a paged answer of the YouTube data service.
 */
public class Page<T> {
    private final List<T> items;
    private final String nextPageToken;
    /**
     * The total across all pages as the service reports it, not the size of items.
     */
    private final int totalResults;

    public Page(List<T> items, String nextPageToken, int totalResults) {
        this.items = items;
        this.nextPageToken = nextPageToken;
        this.totalResults = totalResults;
    }

    public List<T> getItems() {
        return items;
    }

    /** The token of the next page; null on the last page. */
    public String getNextPageToken() {
        return nextPageToken;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public boolean hasMore() {
        return nextPageToken != null;
    }
}
