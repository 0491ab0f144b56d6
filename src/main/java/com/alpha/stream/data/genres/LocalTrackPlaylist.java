package com.alpha.stream.data.genres;

import com.alpha.stream.data.youtube.YoutubePlaylist;

/**
 * The "top tracks" playlist shown beside the top charts; its cover is kept in the preferences.
 */
public class LocalTrackPlaylist extends YoutubePlaylist {
}
