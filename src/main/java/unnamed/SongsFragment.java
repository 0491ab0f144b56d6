/*
 * Creates a SongsPresenter that receives the "query" argument when arguments exist. On a row click
 * it adds that query to the intent as "search_query" before the parent handles the click.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
            // getString yields null when the key is absent, and the presenter then falls back to
            // the playlist or the chart.
            songs.query = getArguments().getString("query");
        }
        return songs;
    }

    /** A song found for a query is played with that query. */
    @Override
    public boolean onItemClick(Intent intent, View view, Object data) {
        if (getArguments() != null && getArguments().containsKey("query")) {
            intent.putExtra("search_query", getArguments().getString("query"));
        }
        return super.onItemClick(intent, view, data);
    }
}
