/*
 * Wraps a MediaControllerCompat so that each transport command is first reported as a
 * "PlayerControls" event, tagged with the action and the source given at construction, and then
 * sent to the session. The read methods pass straight through to the controller and report
 * nothing.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Drives the media session through its controller and reports each command with the place it
 * came from (the source). Through Analytics, to the Android log.
 */
public class PlayerControls {
    private final MediaControllerCompat controller;
    private final String source;

    public PlayerControls(MediaControllerCompat controller, String source) {
        this.controller = controller;
        this.source = source;
    }

    /**
     * Reports before it returns the transport controls, so the event goes out even if the command
     * that follows fails; each public command calls this exactly once.
     */
    private MediaControllerCompat.TransportControls command(String action) {
        Analytics.getInstance().send(new AnalyticsEvent("PlayerControls").with("action", action).with("source", source));
        return controller.getTransportControls();
    }

    public void play() {
        command("play").play();
    }

    public void pause() {
        command("pause").pause();
    }

    public void stop() {
        command("stop").stop();
    }

    public void skipToNext() {
        command("next").skipToNext();
    }

    public void skipToPrevious() {
        command("previous").skipToPrevious();
    }

    public PlaybackStateCompat getPlaybackState() {
        return controller.getPlaybackState();
    }

    /** STATE_NONE while the session has no state. */
    public int getState() {
        PlaybackStateCompat state = getPlaybackState();
        return state == null ? PlaybackStateCompat.STATE_NONE : state.getState();
    }

    /**
     * Only STATE_PLAYING counts, so a buffering, paused or stateless session reads false.
     */
    public boolean isPlaying() {
        return getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    public MediaMetadataCompat getMetadata() {
        return controller.getMetadata();
    }
}
