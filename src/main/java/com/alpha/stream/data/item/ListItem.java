/*
 * Row that groups items of any type in a LinkedList. It starts empty and grows through add.
 * getItems returns that same list, so changes a caller makes show up in the row. As a
 * LocalDataSong, it answers every song getter with null, 0 or false.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.I.LocalDataSong;

import java.util.LinkedList;
import java.util.List;

import unnamed.SearchItem;

public class ListItem<T> implements LocalDataSong, SearchItem {
    public static int LIST_ITEMS = ListItem.class.hashCode();
    private List<T> items;

    public ListItem() {
        // Created here so that add and getItems never meet a null list.
        this.items = new LinkedList<>();
    }

    public void add(T t) {
        this.items.add(t);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemType() {
        return LIST_ITEMS;
    }

    /**
     * This and the following song getters carry no data for a group row; callers needing song
     * details must read them from the grouped items.
     */
    @Override
    public String getThumbnail() {
        return null;
    }

    @Override
    public String getYoutubeId() {
        return null;
    }

    @Override
    public String getAuthor() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public long getViewCount() {
        return 0;
    }

    @Override
    public boolean isLive() {
        return false;
    }
}
