package com.alpha.stream.data.item;

/**
 * A song of the liked-songs list.
 */
public class LocalLikedSong extends LocalSong {
}
