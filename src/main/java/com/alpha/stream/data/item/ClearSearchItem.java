/*
 * Data-free search-list row that only reports the view type for the clear-search entry.
 */
package com.alpha.stream.data.item;

import unnamed.SearchItem;

public class ClearSearchItem implements SearchItem {
    /**
     * The key is the class object's identity hash, so it is fixed only within one process run.
     */
    public static int LIST_SEARCH_CLEAR_ITEM = ClearSearchItem.class.hashCode();
    @Override
    public int getItemType() {
        return LIST_SEARCH_CLEAR_ITEM;
    }
}
