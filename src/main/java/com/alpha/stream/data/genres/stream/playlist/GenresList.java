/*
 * Wraps a list of items together with a caller-chosen item type; getItemType returns that type,
 * not one fixed per class.
 */
package com.alpha.stream.data.genres.stream.playlist;

import java.util.List;

import unnamed.SearchItem;

/**
 * One row of the genres screen that holds a whole list of items; the type picks the row's holder.
 */
public class GenresList<T> implements SearchItem {
    private final int type;
    private final List<T> items;

    /**
     * The list is kept as given, not copied.
     */
    public GenresList(int type, List<T> items) {
        this.type = type;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
