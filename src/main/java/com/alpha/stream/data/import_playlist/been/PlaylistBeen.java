/*
 * Holds the items of one response; the list starts empty, so getItems never returns null unless
 * setItems was given null.
 */
package com.alpha.stream.data.import_playlist.been;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of playlists or playlist items as the YouTube Data API returns it.
 */
public class PlaylistBeen {
    private List<Items> items = new ArrayList<>();

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }
}
