/*
 * Each row type answers with its own int, which lets one list hold several kinds of row.
 */
package unnamed;

/**
 * A row of a list: every item tells the adapter which view type shows it.
 */
public interface SearchItem {
    int getItemType();
}
