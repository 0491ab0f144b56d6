/*
 * An immutable genre entry whose id, title and thumbnail are fixed at construction, with no
 * setters.
 */
package com.alpha.stream.data.genres;

/**
 * A genre row; also used for the liked and history playlists, whose ids are those of
 * ChannelEntityDao.
 */
public class Genres implements IGenres {
    /**
     * Identity hash of the class, stable only within one run.
     */
    public static int LIST_GENRES_ITEM = Genres.class.hashCode();
    private String id;
    private String title;
    private String thumbnail;

    /**
     * Values, null included, are stored as given.
     */
    public Genres(String id, String title, String thumbnail) {
        this.id = id;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int getItemType() {
        // Returns the shared class value, so every Genres instance reports the same item type.
        return LIST_GENRES_ITEM;
    }
}
