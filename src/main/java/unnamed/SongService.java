/*
 * Each method wraps a LocalDataSource call in Observable.fromCallable. Nothing runs until
 * subscription, the call runs on whatever scheduler the subscriber picks, and exceptions from the
 * data source go to onError.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.alpha.stream.data.db.entity.SongEntity;

import rx.Observable;

/**
 * Likes songs and tells whether one is liked (LocalDataSource). A song may carry a media id of the
 * session; its YouTube id is what is kept. Each answer is a Request named after the action:
 * "action_is_like_song" (value Boolean), "action_add_like_song", "action_remove_like_song".
 */
public class SongService {
    public final LocalDataSource likes;

    public SongService(Context context) {
        likes = new LocalDataSource(context);
    }

    /**
     * Normalises the song's id through IdEncoder.toVideoId, so likes are stored and looked up
     * under the same key.
     */
    private static String id(Song song) {
        return IdEncoder.toVideoId(song.getYoutubeId());
    }

    public Observable<Request> isLikedSong(Song song) {
        return Observable.fromCallable(() -> new Request("action_is_like_song", true, likes.isLikedSong(id(song))));
    }

    public Observable<Request> addLikedSong(Song song) {
        return Observable.fromCallable(() -> {
            // The entity is built for the liked playlist, and then its id is overwritten with the
            // normalised video id.
            SongEntity entity = SongMapper.toEntity(song, PlayListEntity.LIKED_ID);
            entity.setId(id(song));
            likes.addLikedSong(entity);
            return new Request("action_add_like_song", true, song);
        });
    }

    public Observable<Request> removeLikedSong(Song song) {
        return Observable.fromCallable(() -> {
            likes.removeLikedSong(id(song));
            return new Request("action_remove_like_song", true, song);
        });
    }
}
