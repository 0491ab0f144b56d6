/*
 * Behaves like TitleMoreItem but reports its own view type; its static field hides the parent's
 * field of the same name.
 */
package com.alpha.stream.data.item;

public class LikeSongTitleMoreItem extends TitleMoreItem {
    public static int LIST_TITLE_MORE_ITEM = LikeSongTitleMoreItem.class.hashCode();

    @Override
    public int getItemType() {
        return LIST_TITLE_MORE_ITEM;
    }
}
