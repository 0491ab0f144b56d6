/*
 * One saved search query, made of a nullable row id and the query text, shown in lists through
 * getItemType.
 */
package com.alpha.stream.data.db.entity;

import unnamed.SearchItem;

/**
 * One query of the search history. Key names are unique; a newer row stands for a later search.
 */
public class SearchKeyEntity implements SearchItem {
    /**
     * Identity hash of the class, stable only within one run.
     */
    public static int LIST_SEARCH_KEY_ITEM = SearchKeyEntity.class.hashCode();
    private Long id;
    /**
     * Must be non-null and not already stored before a plain insert, as its table is NOT NULL and
     * UNIQUE.
     */
    private String keyName;

    public SearchKeyEntity() {
    }

    public SearchKeyEntity(Long id, String keyName) {
        this.id = id;
        this.keyName = keyName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    @Override
    public int getItemType() {
        // Every instance returns the same value, so all search keys share one item type within a
        // run.
        return LIST_SEARCH_KEY_ITEM;
    }
}
