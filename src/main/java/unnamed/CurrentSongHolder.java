/*
 * A plain mutable holder: the song stays until it is replaced, and it is null before the first
 * set.
 */
package unnamed;

import com.alpha.stream.data.I.Song;

/**
 * The song a play request brought along, for the player to play when its media id names one song.
 */
public class CurrentSongHolder {
    private Song song;

    public Song getSong() {
        return song;
    }

    public void setSong(Song song) {
        this.song = song;
    }
}
