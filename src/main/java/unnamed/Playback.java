/*
 * Contract for a song player that reports state codes, progress, the end of a song and errors to
 * one Callback, and exposes its own View for display.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.I.Song;

/**
 * A player of songs. States are PlaybackStateCompat codes.
 */
public interface Playback {

    /** Told what the player does. */
    interface Callback {
        void onStateChanged(int state);

        /** The current second of the song and its length, both in seconds. */
        void onProgress(float second, float duration);

        void onEnded();

        void onError(int error);
    }

    void load(Song song);

    /** Makes the player ready, creating its view when there is none. */
    void start();

    void pause();

    /**
     * Takes seconds, the same unit onProgress reports.
     */
    void seekTo(float seconds);

    void setQuality(int quality, boolean isDownload);

    void release(boolean released);

    boolean isPlaying();

    int getPlaybackState();

    View getView();

    void setCallback(Callback callback);
}
