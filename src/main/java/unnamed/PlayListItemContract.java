package unnamed;

/**
 * The songs screen of a playlist, as its presenter sees it.
 */
public interface PlayListItemContract extends DataLoadListener<SearchItem> {
}
