/*
 * A Song held in public, mutable fields and shown as a large-picture row. Each getter returns its
 * field unchanged, with no fallbacks. copyFrom fills the fields from any other Song, so a song
 * from another source can be turned into this row type.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.I.Song;

public class LargePictureSong implements Song {
    /**
     * Class identity hash, distinct from the song key that other Song types report.
     */
    public static int LIST_LARGE_PICTURE_SONG = LargePictureSong.class.hashCode();
    public String thumbnail;
    public String title;
    public String author;
    /**
     * Read by getYoutubeId; copyFrom fills it from the source's getYoutubeId.
     */
    public String youtubeid;
    /**
     * Units follow whatever the source Song's getDuration returns; nothing is converted here.
     */
    public long duration;
    public long viewcount;
    /**
     * Defaults to false; since copyFrom skips it, callers must set it directly.
     */
    public boolean live;

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Copies six fields and leaves live as it was; song must not be null.
     */
    public void copyFrom(Song song) {
        this.thumbnail = song.getThumbnail();
        this.title = song.getTitle();
        this.author = song.getAuthor();
        this.youtubeid = song.getYoutubeId();
        this.duration = song.getDuration();
        this.viewcount = song.getViewCount();
    }

    @Override
    public String getYoutubeId() {
        return youtubeid;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public long getViewCount() {
        return viewcount;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public int getItemType() {
        return LIST_LARGE_PICTURE_SONG;
    }
}
