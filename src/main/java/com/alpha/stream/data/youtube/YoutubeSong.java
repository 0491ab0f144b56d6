/*
 * Mutable holder for one video used as a song. Callers fill it through the setters, and playback
 * and list code read it through the Song getters. The item type and the live flag are fixed and
 * don't depend on any field.
 */
package com.alpha.stream.data.youtube;

import com.alpha.stream.data.I.Song;

public class YoutubeSong implements Song {
    private String youtubeId;
    private String title;
    private String author;
    private String thumbnail;
    private long duration;
    /**
     * Stays 0 until setViewCount is called; kept as a long like duration.
     */
    private long view_count;

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String getYoutubeId() {
        return youtubeId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isLive() {
        // Always false, so PlaybackService treats every song built from this class as non-live
        // when it builds notifications and lock-screen metadata.
        return false;
    }

    @Override
    public int getItemType() {
        return Song.LIST_ITEM_SONG;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setViewCount(long view_count) {
        this.view_count = view_count;
    }

    @Override
    public long getViewCount() {
        return view_count;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }
}
