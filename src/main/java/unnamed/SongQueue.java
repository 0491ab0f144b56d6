/*
 * Holds the current song list, the media id it was requested for and the current index. Every
 * change through setPlaylist, setCurrentIndex or remove notifies the registered SongQueueObservers
 * with the id and the list. Observers are kept in a plain list, so an observer registered twice
 * receives each change twice.
 */
package unnamed;

import android.text.TextUtils;

import com.alpha.stream.data.I.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs being played, the media id they were asked for and the current one. Observers hear
 * of every new list and every move to another song.
 */
public class SongQueue {
    private final List<SongQueueObserver> observers = new ArrayList<>();
    private String mediaId;
    /**
     * Starts empty, so getCurrentSong and getSong work before the first setPlaylist.
     */
    private List<Song> songs = new ArrayList<>();
    private int currentIndex;

    public void registerObserver(SongQueueObserver observer) {
        observers.add(observer);
    }

    public void unregisterObserver(SongQueueObserver observer) {
        observers.remove(observer);
    }

    public boolean hasObserver(SongQueueObserver observer) {
        return observers.contains(observer);
    }

    public void setPlaylist(String mediaId, List<Song> songs, int index) {
        this.mediaId = mediaId;
        // The caller's list is kept, not copied. remove replaces it with a copy before changing
        // it, so the caller's list is never modified here.
        this.songs = songs;
        this.currentIndex = index;
        notifyObservers();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        notifyObservers();
    }

    /** The media id the songs were asked for; null before the first list. */
    public String getMediaId() {
        return mediaId;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Null while the queue is empty. */
    public Song getCurrentSong() {
        return songs.isEmpty() ? null : songs.get(currentIndex);
    }

    /** The YouTube id of the current song; empty while the queue is empty. */
    public String getCurrentId() {
        Song song = getCurrentSong();
        return song == null ? "" : song.getYoutubeId();
    }

    /** The song of the queue with this YouTube id, or null. */
    public Song getSong(String youtubeId) {
        for (Song song : songs) {
            if (TextUtils.equals(song.getYoutubeId(), youtubeId)) {
                return song;
            }
        }
        return null;
    }

    /** Takes a song out; the current one stays current, so it is kept. */
    public void remove(String youtubeId) {
        Song song = getSong(youtubeId);
        // indexOf(null) gives -1, and the null check returns before that index is used.
        int index = songs.indexOf(song);
        if (song == null || index == currentIndex) {
            return;
        }
        songs = new ArrayList<>(songs);
        songs.remove(index);
        // Removing a song before the current one shifts the current one down: with current index
        // 3, removing index 1 makes the current index 2.
        if (index < currentIndex) {
            currentIndex--;
        }
        notifyObservers();
    }

    private void notifyObservers() {
        // Iterates over a copy, so an observer can register or unregister during its callback
        // without a ConcurrentModificationException.
        for (SongQueueObserver observer : new ArrayList<>(observers)) {
            observer.onPlaylistChanged(mediaId, songs);
        }
    }
}
