package unnamed;

import android.os.Bundle;

import com.alpha.stream.data.I.Song;

/**
 * A page of songs: those found for the "query" argument, else those of a playlist, else the
 * chart; each row plays its song.
 */
public class SongsFragment extends BaseListFragment<SongsPresenter, Song> {
    public String playListId;
    public String playbackSource;

    @Override
    public SongsPresenter createPresenter(Bundle savedState) {
        SongsPresenter songs = new SongsPresenter(this);
        if (getArguments() != null) {
            songs.query = getArguments().getString("query");
        }
        return songs;
    }
}
