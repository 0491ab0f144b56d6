package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * The song the session plays and its controls, read from a session's controller; while not
 * connected (no controller) there is no song and the controls do nothing. The source names the
 * page whose taps are reported to EventTracker.
 */
public class MediaInfo {
    public final MediaControllerCompat controller;
    public final MediaMetadataCompat metadata;
    public final String source;

    public MediaInfo(MediaControllerCompat controller, String source) {
        this.controller = controller;
        this.metadata = null;
        this.source = source;
    }

    /** A song known only by its metadata. */
    protected MediaInfo(MediaMetadataCompat metadata, String source) {
        this.controller = null;
        this.metadata = metadata;
        this.source = source;
    }

    public MediaMetadataCompat getMetadata() {
        return controller != null ? controller.getMetadata() : metadata;
    }

    public PlaybackStateCompat getPlaybackState() {
        return controller == null ? null : controller.getPlaybackState();
    }

    public int getPlaybackStateValue() {
        PlaybackStateCompat state = getPlaybackState();
        return state == null ? PlaybackStateCompat.STATE_NONE : state.getState();
    }

    public boolean isPlaying() {
        return getPlaybackStateValue() == PlaybackStateCompat.STATE_PLAYING;
    }

    public void play() {
        EventTracker.track(source, "play");
        if (controller != null) {
            controller.getTransportControls().play();
        }
    }

    public void pause() {
        EventTracker.track(source, "pause");
        if (controller != null) {
            controller.getTransportControls().pause();
        }
    }

    public void skipToNext() {
        EventTracker.track(source, "next");
        if (controller != null) {
            controller.getTransportControls().skipToNext();
        }
    }

    public void skipToPrevious() {
        EventTracker.track(source, "previous");
        if (controller != null) {
            controller.getTransportControls().skipToPrevious();
        }
    }

    /** Seeks to that second of the song. */
    public void seekTo(long second) {
        if (controller != null) {
            controller.getTransportControls().seekTo(second * 1000);
        }
    }

    private String text(String key) {
        MediaMetadataCompat metadata = getMetadata();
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
        Bundle extras = controller == null ? null : controller.getExtras();
        if (extras != null && extras.containsKey("duration")) {
            return (long) (extras.getFloat("duration") * 1000);
        }
        MediaMetadataCompat metadata = getMetadata();
        return metadata == null ? 0 : metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    }
}
