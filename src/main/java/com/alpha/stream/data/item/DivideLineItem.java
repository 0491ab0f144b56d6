/*
 * Data-free divider row for search lists; each call to create returns a new instance, and
 * getItemType reports the divider key.
 */
package com.alpha.stream.data.item;

import unnamed.SearchItem;

public class DivideLineItem implements SearchItem {
    public static int LIST_DIVIDE_LINE_ITEM = DivideLineItem.class.hashCode();

    public static DivideLineItem create() {
        return new DivideLineItem();
    }

    @Override
    public int getItemType() {
        return LIST_DIVIDE_LINE_ITEM;
    }
}
