/*
 * Data-free search-list row that only reports the view type for the common bottom entry.
 */
package com.alpha.stream.data.item;

import unnamed.SearchItem;

public class CommonBottomItem implements SearchItem {
    public static int LIST_COMMON_BOTTOM_ITEM = CommonBottomItem.class.hashCode();
    @Override
    public int getItemType() {
        return LIST_COMMON_BOTTOM_ITEM;
    }
}
