package com.alpha.stream.data.item;

/**
 * A song of the history list.
 */
public class LocalHistorySong extends LocalSong {
}
