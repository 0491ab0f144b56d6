/*
 * Wraps either a live session controller or a fixed metadata snapshot, and answers every query and
 * command from whichever one it holds. With a controller, reads and playback commands go through
 * PlayerControls. With only metadata, state queries report no playback and commands are ignored.
 * All text getters share one lookup that yields null whenever there is no metadata.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * The song the session plays and its controls (PlayerControls, reported with the source, the page
 * tapped), read from a session's controller; while not connected (no controller) there is no song
 * and the controls do nothing.
 */
public class MediaInfo {
    public final MediaControllerCompat controller;
    public final MediaMetadataCompat metadata;
    /**
     * Null exactly when controller is null, so every method checks it before delegating.
     */
    public final PlayerControls controls;

    public MediaInfo(MediaControllerCompat controller, String source) {
        this.controller = controller;
        // There is no snapshot here: metadata is always read live through controls.
        this.metadata = null;
        this.controls = controller == null ? null : new PlayerControls(controller, source);
    }

    /** A song known only by its metadata. */
    protected MediaInfo(MediaMetadataCompat metadata, String source) {
        this.controller = null;
        this.metadata = metadata;
        // Without a controller nothing can play, so the command methods become no-ops.
        this.controls = null;
    }

    public MediaMetadataCompat getMetadata() {
        // Live metadata from the session wins whenever a controller exists; the snapshot is used
        // only by the metadata-only constructor.
        return controls != null ? controls.getMetadata() : metadata;
    }

    public PlaybackStateCompat getPlaybackState() {
        return controls == null ? null : controls.getPlaybackState();
    }

    public int getPlaybackStateValue() {
        // Reports STATE_NONE when there is no connection, so callers always get a code and never
        // null.
        return controls == null ? PlaybackStateCompat.STATE_NONE : controls.getState();
    }

    public boolean isPlaying() {
        return controls != null && controls.isPlaying();
    }

    public void play() {
        if (controls != null) {
            controls.play();
        }
    }

    public void pause() {
        if (controls != null) {
            controls.pause();
        }
    }

    public void skipToNext() {
        if (controls != null) {
            controls.skipToNext();
        }
    }

    public void skipToPrevious() {
        if (controls != null) {
            controls.skipToPrevious();
        }
    }

    /** Seeks to that second of the song (the session takes seconds). */
    public void seekTo(long second) {
        if (controller != null) {
            controller.getTransportControls().seekTo(second);
        }
    }

    private String text(String key) {
        MediaMetadataCompat metadata = getMetadata();
        // Null when there is no metadata or the key is absent.
        return metadata == null ? null : metadata.getString(key);
    }

    public String getMediaId() {
        return text(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    public String getTitle() {
        return text(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE);
    }

    public String getChannelTitle() {
        return text(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
    }

    public String getThumbnailUrl() {
        return text(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
    }

    /** The song's length in milliseconds: the session's "duration" (seconds), else the metadata's. */
    public long getDuration() {
        // The session's extras are checked first, and only when they hold the key.
        Bundle extras = controller == null ? null : controller.getExtras();
        if (extras != null && extras.containsKey("duration")) {
            // Float seconds become milliseconds, truncated: 215.5 becomes 215500.
            return (long) (extras.getFloat("duration") * 1000);
        }
        // Otherwise the metadata's own duration is used, or 0 when there is no metadata.
        MediaMetadataCompat metadata = getMetadata();
        return metadata == null ? 0 : metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    }
}
