package unnamed;

/**
 * The kinds of song lists a search opens.
 */
public class SearchConstants {
    /** The list's id is a text to search for. */
    public static final int SEARCH_TYPE = 1;
}
