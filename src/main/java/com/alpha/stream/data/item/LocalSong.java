package com.alpha.stream.data.item;

import com.alpha.stream.data.next.SongForNextPlayer;

/**
 * A song of a local playlist; the id "media_id_play_all" stands for the whole list.
 */
public class LocalSong extends SongForNextPlayer {
}
