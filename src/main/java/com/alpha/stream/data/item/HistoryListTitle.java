/*
 * Title row for history lists holding a name and a time; only the name has a getter, and the
 * no-argument constructor leaves both null.
 */
package com.alpha.stream.data.item;

import unnamed.SearchItem;

public class HistoryListTitle implements SearchItem {
    public static int HISTORY_LIST_TITLE = HistoryListTitle.class.hashCode();
    private String name;
    /**
     * Set only by the two-argument constructor and never read inside this class.
     */
    private String time;

    public HistoryListTitle() {

    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return HISTORY_LIST_TITLE;
    }

    public HistoryListTitle(String name, String time) {
        this.name = name;
        this.time = time;
    }
}
