/*
 * Title row carrying an action id and an optional Bundle of extras, each filled through setters
 * after construction.
 */
package com.alpha.stream.data.item;

import android.os.Bundle;

import unnamed.SearchItem;

public class TitleMoreItem implements SearchItem {
    public static int LIST_TITLE_MORE_ITEM = TitleMoreItem.class.hashCode();
    private String title;
    /**
     * Stays 0 until setActionId runs.
     */
    private long actionId;
    private Bundle extras;

    public long getActionId() {
        return actionId;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Unchecked cast to whatever type the caller assigns to; a mismatch surfaces as a
     * ClassCastException at that assignment. setExtras must run first, because extras starts null
     * and this dereferences it.
     */
    public <T> T getExtra(String key) {
        return (T) getExtras().get(key);
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public String getTitle() {
        return title;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return LIST_TITLE_MORE_ITEM;
    }
}
