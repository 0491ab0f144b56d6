/*
 * Holds a Song's fields in a mutable object that can travel through an Android Parcel. copyFrom
 * fills it from any Song. writeToParcel flattens the fields, and the Parcel constructor, CREATOR
 * and readFromParcel read them back in the same fixed order. The extra current value travels in
 * the parcel too and is handed on by toNextPlayerSong, which rebuilds the song as a
 * SongForNextPlayer.
 */
package com.alpha.stream.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.next.SongForNextPlayer;

public class SongParcelable implements Song,Parcelable {
    private String thumbnail;
    private String author;
    private String title;
    private String youtubeid;
    private long duration;
    private long viewcount;
    /**
     * Extra value beyond the Song contract. Only setCurrent, the Parcel constructor and
     * readFromParcel set it, and copyFrom leaves it as it was.
     */
    private long current;
    private boolean live;
    public SongParcelable() {

    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Builds a SongForNextPlayer, creating each nested object before filling it. Only id, title,
     * channel title, default thumbnail URL and current are carried over; duration, view count and
     * live are not set.
     */
    public Song toNextPlayerSong(){
        SongForNextPlayer player=new SongForNextPlayer();
        player.snippet=new SongForNextPlayer.Snippet();
        player.id=getYoutubeId();
        player.snippet.title=getTitle();
        player.snippet.channelTitle=getAuthor();
        player.snippet.thumbnails=new SongForNextPlayer.Thumbnails();
        player.snippet.thumbnails.defaultThumbnail=new SongForNextPlayer.Thumbnail();
        player.snippet.thumbnails.defaultThumbnail.url=getThumbnail();
        SongForNextPlayer.ContentDetails details=new SongForNextPlayer.ContentDetails();
        details.current=current;
        player.contentDetails=details;
        return  player;
    }

    @Override
    public String getYoutubeId() {
        return youtubeid;
    }

    /**
     * Copies the value of every Song getter. current is not part of Song, so it keeps whatever
     * this object held before.
     */
    public void copyFrom(Song s) {
        author=s.getAuthor();
        title=s.getTitle();
        thumbnail=s.getThumbnail();
        youtubeid=s.getYoutubeId();
        duration=s.getDuration();
        viewcount=s.getViewCount();
        live=s.isLive();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getAuthor() {
        return author;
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

    public void setCurrent(long current) {
        this.current = current;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always reports item type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.author);
        dest.writeString(this.title);
        dest.writeString(this.thumbnail);
        dest.writeString(this.youtubeid);
        dest.writeLong(this.duration);
        dest.writeLong(this.viewcount);
        dest.writeLong(this.current);
        dest.writeByte(this.live ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel order; any nonzero byte becomes live = true.
     */
    public SongParcelable(Parcel in) {
        this.author = in.readString();
        this.title = in.readString();
        this.thumbnail = in.readString();
        this.youtubeid = in.readString();
        this.duration = in.readLong();
        this.viewcount = in.readLong();
        this.current = in.readLong();
        this.live = in.readByte() != 0;
    }

    public static final Creator<SongParcelable> CREATOR = new Creator<SongParcelable>() {
        @Override
        public SongParcelable createFromParcel(Parcel source) {
            return new SongParcelable(source);
        }

        @Override
        public SongParcelable[] newArray(int size) {
            return new SongParcelable[size];
        }
    };

    /**
     * Same reads as the Parcel constructor, but refills this existing instance instead of creating
     * a new one.
     */
    public void readFromParcel(Parcel in){
        this.author = in.readString();
        this.title = in.readString();
        this.thumbnail = in.readString();
        this.youtubeid = in.readString();
        this.duration = in.readLong();
        this.viewcount = in.readLong();
        this.current = in.readLong();
        this.live = in.readByte() != 0;
    }
}
