/*
 * A song row that keeps every field and getter of SongForNextPlayer but reports its own view type,
 * so code keyed on getItemType treats it apart from LIST_ITEM_SONG rows.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.next.SongForNextPlayer;

public class FakeSongForNextPlayer extends SongForNextPlayer {
    public static int LIST_FAKE_ITEM_SONG = FakeSongForNextPlayer.class.hashCode();

    @Override
    public int getItemType() {
        return LIST_FAKE_ITEM_SONG;
    }
}
