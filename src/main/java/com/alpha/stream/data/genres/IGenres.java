/*
 * A read-only view of a genre entry: id, title and thumbnail, plus its item type.
 */
package com.alpha.stream.data.genres;

import unnamed.SearchItem;

/**
 * A genre: a channel of playlists with a title and a picture.
 */
public interface IGenres extends SearchItem {
    String getId();

    String getTitle();

    String getThumbnail();
}
