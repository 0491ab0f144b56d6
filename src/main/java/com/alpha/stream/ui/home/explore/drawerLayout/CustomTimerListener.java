/*
 * Handles the OK button of the custom sleep-timer dialog. It reads the minutes typed into editText
 * and, when any were entered, schedules the pause alarm and restarts the on-screen countdown. Both
 * go through the DrawerView held by the SleepTimerListener that opened the dialog.
 */
package com.alpha.stream.ui.home.explore.drawerLayout;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

public class CustomTimerListener implements DialogInterface.OnClickListener {
    public final SleepTimerListener listener;
    public final EditText editText;

    public CustomTimerListener(SleepTimerListener sleepTimerListener, EditText editText) {
        this.listener = sleepTimerListener;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Selects the last option, which is the custom entry, for the next time the dialog opens.
        // With six options that is index 5, and it is set even when the text is empty.
        DrawerView.sleepTimerIndex = listener.options.length - 1;
        // Empty input schedules nothing and leaves any running timer as it is.
        if (!TextUtils.isEmpty(editText.getText())) {
            int minutes = Integer.parseInt(editText.getText().toString());
            listener.drawerView.scheduleSleepAlarm(minutes);
            listener.drawerView.startCountdown(minutes, listener.countdownDisplay);
        }
    }
}
