/*
 * Contract for the remote YouTube data calls. Every list call is paged: it takes a page token
 * (null for the first page) and a maximum count, and returns a Page that carries the next token.
 * Results come back as cold RxJava 1 Observables that emit once, and the work runs only when
 * something subscribes.
 */
package unnamed;

import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.util.List;

import rx.Observable;

/**
 * The remote YouTube data service: songs, playlists, genres, search and its suggestions. Each call
 * does its work when subscribed to and reports HTTP failures through onError.
 */
public interface YoutubeService {
    /** Playlists by id; ids may be comma-joined; items come back in the order asked. */
    Observable<PlaylistBeen> getPlaylist(String ids);

    /** One page of the songs of a playlist. */
    Observable<Page<SongForNextPlayer>> getPlaylistSongs(String playlistId, String pageToken, int maxResults);

    /** The genres (music channels). */
    Observable<List<Genres>> getGenres();

    /** One page of the playlists of the signed-in user's account. */
    Observable<Page<YoutubePlaylist>> getMyPlaylists(String pageToken, int maxResults);

    /** One page of the playlists of a genre (channel id). */
    Observable<Page<YoutubePlaylist>> getGenrePlaylists(String genreId, String pageToken, int maxResults);

    /** One page of the popular songs (the chart). */
    Observable<Page<SongForNextPlayer>> getPopularSongs(String pageToken, int maxResults);

    /** One page of songs / playlists whose title or channel contains the query (case-insensitive). */
    Observable<Page<SongForNextPlayer>> searchSongs(String query, String pageToken, int maxResults);

    /**
     * Works like searchSongs but returns playlists, one page at a time, with the same token and
     * count handling.
     */
    Observable<Page<YoutubePlaylist>> searchPlaylists(String query, String pageToken, int maxResults);

    /** Search suggestions for the typed text. */
    Observable<List<String>> getSuggestions(String query);

    /** The trending search words. */
    Observable<List<String>> getHotWords();
}
