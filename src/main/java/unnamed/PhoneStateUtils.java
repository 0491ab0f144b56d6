/*
 * Keeps the player window's state in one static field shared by every caller, and reads call and
 * lock state from system services. Every predicate derives from that field. Only DEFAULT counts as
 * active, DEFAULT and FLOAT allow dragging, and every other value blocks dragging and touch
 * interception alike.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;

/**
 * The state of the phone the player follows: a call going on, the screen locked; and the state of
 * the player's window: STATE_DEFAULT (no page over the app), STATE_FLOAT (the small floating
 * window), STATE_DETAIL and STATE_LOCK (its full-screen pages) or STATE_FULLSCREEN (the video).
 * The window is dragged only in the first two.
 */
public class PhoneStateUtils {
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_FLOAT = 1;
    public static final int STATE_DETAIL = 2;
    public static final int STATE_LOCK = 3;
    public static final int STATE_FULLSCREEN = 4;

    /**
     * Process-wide; it starts at DEFAULT and the last setState call wins.
     */
    private static int state = STATE_DEFAULT;

    /**
     * Any int is stored. An unknown code fails isFloatState, so it counts as blocking.
     */
    public static void setState(int state) {
        PhoneStateUtils.state = state;
    }

    /** No page of the floating window is over the app: the app's own player page may take the player. */
    public static boolean isActive() {
        return state == STATE_DEFAULT;
    }

    public static boolean isFloatState() {
        return state == STATE_DEFAULT || state == STATE_FLOAT;
    }

    /** The window is on a full-screen page or playing full screen: it is not dragged. */
    public static boolean isDragBlocked() {
        return !isFloatState();
    }

    public static boolean isDragPaused() {
        // Gives the same answer as isDragBlocked.
        return isDragBlocked();
    }

    public static boolean isInterceptBlocked() {
        return isDragBlocked();
    }

    /** A phone or voice call is going on. */
    public static boolean isCallActive(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // MODE_IN_COMMUNICATION covers VoIP calls as well as phone calls.
        return audio != null && (audio.getMode() == AudioManager.MODE_IN_CALL
                || audio.getMode() == AudioManager.MODE_IN_COMMUNICATION);
    }

    public static boolean isScreenUnlocked(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Without a keyguard service, the screen is taken as unlocked.
        return keyguard == null || !keyguard.isKeyguardLocked();
    }
}
