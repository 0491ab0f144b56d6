package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;

import rx.Observable;

/**
 * Tells whether a song is liked; see SongService.
 */
public class LikeStateRepository extends SongService {

    public LikeStateRepository(Context context) {
        super(context);
    }

    public Observable<Request> queryLikeState(Song song) {
        return isLikedSong(song);
    }
}
