/*
 * Builds an AppCompat alert with an OK button and a never-again button. It is themed through a
 * wrapper context and raised as an overlay window, so a non-activity context can show it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.red.stream.R;

/**
 * Tells the user that playback was paused to save energy. It is shown from the playback service,
 * so it is an overlay window; "don't show again" turns it off (SHOW_AGAIN_LOCK_ALERT).
 */
public class LockAlertDialog extends AlertDialog {

    public LockAlertDialog(Context context) {
        // AppCompat dialogs need an AppCompat theme; wrapping the context with AppTheme supplies
        // one whatever context is passed in.
        super(new ContextThemeWrapper(context, R.style.AppTheme));
        setMessage(getContext().getString(R.string.lock_alert_message));
        // A null listener still dismisses the dialog, as AlertDialog buttons always do.
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.ok), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, getContext().getString(R.string.lock_alert_never), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceStore.putBoolean("SHOW_AGAIN_LOCK_ALERT", false);
            }
        });
        // Without an overlay type, a dialog from a non-activity context has no window token and
        // fails to show.
        getWindow().setType(BaseFloatWindow.OVERLAY_TYPE);
    }
}
