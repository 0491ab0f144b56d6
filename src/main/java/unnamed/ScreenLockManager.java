/*
 * Builds playback notifications from one shared builder. Each build first creates the
 * low-importance channel on Android O and later, then sets the app name, the icon and a tap that
 * opens HomeActivity. The media notification stores its metadata and live flag in static fields,
 * so buildStateNotification can rebuild it later from a playback state alone. Its four actions are
 * service PendingIntents made through ActionSender, and cancelNotification removes whichever
 * notification currently holds the shared id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.alpha.stream.ui.home.HomeActivity;
import com.red.stream.R;

/**
 * The playback service's notifications, all under one id (17) in one channel: the media
 * notification of the song with previous, play/pause, next and close actions sent to the service,
 * and the plain lock and default ones. Each opens the home screen.
 */
public class ScreenLockManager {
    /**
     * Shared by every notification here, so posting one replaces the one before and a single
     * cancel removes any of them.
     */
    public static final int NOTIFICATION_ID = 17;
    private static final String CHANNEL_ID = "playback";
    /**
     * Static: the last metadata passed to setMetadata or buildMediaNotification, read by
     * buildStateNotification.
     */
    private static MediaMetadataCompat lastMetadata;
    private static boolean lastLive;

    /** The song the state notifications name: the session's current one. */
    public static void setMetadata(MediaMetadataCompat metadata, boolean isLive) {
        lastMetadata = metadata;
        lastLive = isLive;
    }

    public static Notification buildMediaNotification(Context context, MediaMetadataCompat metadata, int state, boolean isLive) {
        // Stored first, so a later rebuild from the state alone names the same song and keeps the
        // same live flag.
        setMetadata(metadata, isLive);
        // Only STATE_PLAYING shows the pause action; paused, buffering and every other state show
        // play.
        boolean playing = state == PlaybackStateCompat.STATE_PLAYING;
        return builder(context)
                .setContentTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
                .setContentText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
                .setSubText(isLive ? context.getString(R.string.notification_live) : null)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(android.R.drawable.ic_media_previous, context.getString(R.string.notification_previous), action(context, "ACTION_PREVIOUS"))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        context.getString(playing ? R.string.notification_pause : R.string.notification_play), action(context, "ACTION_PLAY$PAUSE"))
                .addAction(android.R.drawable.ic_media_next, context.getString(R.string.notification_next), action(context, "ACTION_NEXT"))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, context.getString(R.string.notification_close), action(context, "ACTION_CLOSE"))
                .setStyle(new MediaStyle().setShowActionsInCompactView(0, 1, 2))
                .build();
    }

    /** The media notification of the session's current song, in this state; null before any song. */
    public static Notification buildStateNotification(Context context, PlaybackStateCompat state) {
        // state must be non-null; the stored live flag is reused rather than read from the state.
        return lastMetadata == null ? null : buildMediaNotification(context, lastMetadata, state.getState(), lastLive);
    }

    public static Notification buildLockNotification(Context context) {
        return builder(context).setContentText(context.getString(R.string.notification_lock_text)).build();
    }

    public static Notification buildDefaultNotification(Context context) {
        return builder(context).setContentText(context.getString(R.string.notification_default_text)).build();
    }

    public static void cancelNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    private static NotificationCompat.Builder builder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called on every build; creating a channel whose id already exists keeps the user's
            // settings for it and may only update its name.
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one home
        // PendingIntent, refreshed on every build.
        PendingIntent home = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(home);
    }

    private static PendingIntent action(Context context, String action) {
        // Every action uses request code 0. The system tells PendingIntents apart by the intent's
        // filterEquals fields, so what ActionSender puts in the intent decides whether the four
        // buttons stay distinct.
        return PendingIntent.getService(context, 0, ActionSender.createIntent(context, action), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
