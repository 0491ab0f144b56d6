/*
 * A Song built from a YouTube-style video resource, with nested Snippet, Statistics and
 * ContentDetails objects laid out like that resource's JSON. The getters walk these nested objects
 * and return null or 0 when a part is missing, so a partly filled instance can still be read. All
 * the nested types implement Serializable as well.
 */
package com.alpha.stream.data.next;

import android.support.v4.media.MediaMetadataCompat;

import com.alpha.stream.data.I.Song;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.DurationUtils;

public class SongForNextPlayer implements Song, Serializable {
    public String kind;
    public String id;
    public boolean live;
    public Snippet snippet;
    public Statistics statistics;
    public ContentDetails contentDetails;
    /**
     * Supplies getTitle, getAuthor and the thumbnail set.
     */
    public static class Snippet implements Serializable {
        public String channelTitle;
        public String title;
        public Thumbnails thumbnails;
    }

    public static class Thumbnails implements Serializable {
        /**
         * default is a Java keyword, so Gson maps the JSON key default onto this field.
         */
        @SerializedName("default")
        public Thumbnail defaultThumbnail;
        public Thumbnail medium;
        public Thumbnail high;
        public Thumbnail standard;
        public Thumbnail maxres;
    }

    public static class Thumbnail implements Serializable {
        public String url;
        public int width;
        public int height;
    }

    public static class Statistics implements Serializable {
        public long viewCount;
    }

    public static class ContentDetails implements Serializable {
        public String duration;
        /**
         * Not read by any method in this class.
         */
        public long current;
    }

    public MediaMetadataCompat metadata;

    @Override
    public String getThumbnail() {
        if (snippet != null && snippet.thumbnails != null) {
            // Medium is preferred, then default; high, standard and maxres are never consulted.
            // For example, with medium null and default set, default's url is returned.
            Thumbnail thumbnail = snippet.thumbnails.medium != null ? snippet.thumbnails.medium : snippet.thumbnails.defaultThumbnail;
            if (thumbnail != null) {
                return thumbnail.url;
            }
        }
        return null;
    }

    @Override
    public String getYoutubeId() {
        return id;
    }

    @Override
    public String getAuthor() {
        return snippet == null ? null : snippet.channelTitle;
    }

    @Override
    public long getDuration() {
        if (contentDetails != null && contentDetails.duration != null) {
            // Parsing is left to DurationUtils; a missing details object or duration string gives
            // 0 instead.
            long total = DurationUtils.parseDuration(contentDetails.duration);
            return total;
        }
        return 0;
    }

    @Override
    public String getTitle() {
        return snippet == null ? null : snippet.title;
    }

    @Override
    public long getViewCount() {
        // An absent statistics object reads as 0, the same as a real zero count.
        return statistics == null ? 0 : statistics.viewCount;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public int getItemType() {
        // Uses the inherited song key; FakeSongForNextPlayer overrides this to get a separate row
        // type.
        return LIST_ITEM_SONG;
    }
}
