/*
 * Row offering a playlist import; its title comes from the only constructor and is read back
 * through getTitle.
 */
package com.alpha.stream.data.item;

import unnamed.SearchItem;

public class ImportPlayListItem implements SearchItem {
    /**
     * Class identity hash, so the value is stable only within one process run.
     */
    public static int LIST_ITEM_IMPORT_PLAYLIST = ImportPlayListItem.class.hashCode();

    public String getTitle() {
        return title;
    }

    private String title;
    /**
     * Not assigned anywhere in this class, so it stays null.
     */
    private String thumbnail;

    @Override
    public int getItemType() {
        return LIST_ITEM_IMPORT_PLAYLIST;
    }

    public ImportPlayListItem(String title) {
        this.title = title;
    }
}
