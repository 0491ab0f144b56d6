package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;

/**
 * The state of the phone the player follows: a call going on, the screen locked.
 */
public class PhoneStateUtils {

    /** A phone or voice call is going on. */
    public static boolean isCallActive(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && (audio.getMode() == AudioManager.MODE_IN_CALL
                || audio.getMode() == AudioManager.MODE_IN_COMMUNICATION);
    }

    public static boolean isInCall(Context context) {
        return isCallActive(context);
    }

    public static boolean isScreenUnlocked(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard == null || !keyguard.isKeyguardLocked();
    }
}
