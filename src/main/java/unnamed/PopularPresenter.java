/*
 * Sets the inherited query before every load of the inherited song loader, based on the search
 * type set on it.
 */
package unnamed;

/**
 * The songs of the popular screen: found for its title when it is a search, else those of its
 * playlist, else the chart.
 */
public class PopularPresenter extends SongsPresenter {
    private int searchType;

    public PopularPresenter(PopularContract view) {
        super(view);
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public void load(boolean refresh) {
        // With SEARCH_TYPE the playlist id is used as the query text; any other type sets query
        // back to null, even after an earlier load had set it.
        query = searchType == SearchConstants.SEARCH_TYPE ? playListId : null;
        super.load(refresh);
    }
}
