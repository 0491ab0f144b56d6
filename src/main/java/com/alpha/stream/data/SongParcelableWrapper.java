/*
 * Pairs a SongParcelable with a text label so both cross a Parcel together; the song is written as
 * a nested parcelable, followed by the label.
 */
package com.alpha.stream.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SongParcelableWrapper implements Parcelable {
    public String label;
    public SongParcelable song;

    public SongParcelableWrapper() {
    }

    public void setLabel(String l) {
        label = l;
    }

    public void setSong(SongParcelable s) {
        song = s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The song goes first and the label second, and the Parcel constructor must read them in
        // this order.
        dest.writeParcelable(this.song, flags);
        dest.writeString(this.label);
    }

    public SongParcelableWrapper(Parcel in) {
        // SongParcelable's class loader lets readParcelable find that class's CREATOR; a null song
        // written earlier comes back as null.
        this.song = in.readParcelable(SongParcelable.class.getClassLoader());
        this.label = in.readString();
    }

    public static final Parcelable.Creator<SongParcelableWrapper> CREATOR = new Parcelable.Creator<SongParcelableWrapper>() {
        @Override
        public SongParcelableWrapper createFromParcel(Parcel source) {
            return new SongParcelableWrapper(source);
        }

        @Override
        public SongParcelableWrapper[] newArray(int size) {
            return new SongParcelableWrapper[size];
        }
    };
}
