/*
 * Builds one song from a next-player source, then checks that every field survives a parcel. It
 * does this both through the wrapper's CREATOR and through readFromParcel on a plain instance. It
 * also checks that the next-player form picks thumbnails and parses durations. song() sets the
 * values and assertSame checks that a copy still holds them.
 */
package com.alpha.stream.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.data.youtube.YoutubeSong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongParcelableTest {

    private static SongParcelable song() {
        SongForNextPlayer source = new SongForNextPlayer();
        source.id = "vid1";
        source.live = true;
        source.snippet = new SongForNextPlayer.Snippet();
        source.snippet.title = "Title";
        source.snippet.channelTitle = "Author";
        source.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        source.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        source.snippet.thumbnails.defaultThumbnail.url = "http://t/vid1.jpg";
        source.statistics = new SongForNextPlayer.Statistics();
        source.statistics.viewCount = 1234;
        source.contentDetails = new SongForNextPlayer.ContentDetails();
        // As an ISO 8601 duration, 1 h 2 min 3 s is 3723 s, which assertSame expects back as
        // 3723000 ms.
        source.contentDetails.duration = "PT1H2M3S";
        SongParcelable song = new SongParcelable();
        song.copyFrom(source);
        // The position set here must come back as contentDetails.current of the next-player form,
        // 90500.
        song.setCurrent(90500);
        return song;
    }

    /**
     * A local helper, not JUnit's assertSame, which is not imported here.
     */
    private static void assertSame(SongParcelable copy) {
        assertEquals("vid1", copy.getYoutubeId());
        assertEquals("Title", copy.getTitle());
        assertEquals("Author", copy.getAuthor());
        assertEquals("http://t/vid1.jpg", copy.getThumbnail());
        assertEquals(3723000, copy.getDuration());
        assertEquals(1234, copy.getViewCount());
        assertTrue(copy.isLive());
        assertEquals(90500, ((SongForNextPlayer) copy.toNextPlayerSong()).contentDetails.current);
    }

    @Test
    public void survivesParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        SongParcelableWrapper wrapper = new SongParcelableWrapper();
        wrapper.setLabel("video://vid1");
        wrapper.setSong(song());
        wrapper.writeToParcel(parcel, 0);
        // The parcel is rewound to 0 so reading starts at the first written value and not at the
        // end.
        parcel.setDataPosition(0);
        SongParcelableWrapper copy = SongParcelableWrapper.CREATOR.createFromParcel(parcel);
        assertEquals("video://vid1", copy.label);
        assertSame(copy.song);
    }

    @Test
    public void readFromParcelReadsWhatWriteToParcelWrote() {
        Parcel parcel = Parcel.obtain();
        song().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SongParcelable copy = new SongParcelable();
        copy.readFromParcel(parcel);
        assertSame(copy);
    }

    @Test
    public void nextPlayerSongPrefersMediumThumbnailAndParsesDuration() {
        SongForNextPlayer song = (SongForNextPlayer) song().toNextPlayerSong();
        // With only the default thumbnail set, that one is returned. Once medium is set, it takes
        // precedence.
        assertEquals("http://t/vid1.jpg", song.getThumbnail());
        song.snippet.thumbnails.medium = new SongForNextPlayer.Thumbnail();
        song.snippet.thumbnails.medium.url = "http://t/m.jpg";
        assertEquals("http://t/m.jpg", song.getThumbnail());
        song.contentDetails.duration = "PT4M5S";
        // PT4M5S is 245 s, so 245000 ms. Text that is not a duration gives 0, as does a song with
        // no duration set.
        assertEquals(245000, song.getDuration());
        song.contentDetails.duration = "not a duration";
        assertEquals(0, song.getDuration());
        assertEquals(0, new YoutubeSong().getDuration());
    }
}
