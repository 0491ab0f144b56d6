/*
 * Handles a tap on an option in the sleep-timer dialog, picking the case by comparing the option's
 * text with resource strings. "Turn off" cancels both pause alarms and the countdown. "Custom"
 * swaps in a minutes-entry dialog handled by CustomTimerListener. Any other index i schedules 15 ×
 * i minutes. The chosen index goes into DrawerView.sleepTimerIndex so the dialog reopens with it
 * selected.
 */
package com.alpha.stream.ui.home.explore.drawerLayout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.red.stream.R;

import unnamed.ActionSender;
import unnamed.AppDialog;
import unnamed.StringFormatter;

public class SleepTimerListener implements DialogInterface.OnClickListener {
    public final DrawerView drawerView;
    public final String[] options;
    public final TextView countdownDisplay;
    /**
     * strArr must be the option array shown in the dialog, in the order openSleepTimerDialog
     * builds, and textView the dialog's countdown view.
     */
    public SleepTimerListener(DrawerView drawerView, String[] strArr, TextView textView) {
        this.drawerView = drawerView;
        this.options = strArr;
        this.countdownDisplay = textView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String turnOff = StringFormatter.formatString(
                drawerView.activity.getApplication(),
                R.string.sleep_timer_turn_off);
        // Matched by text, not position, so this works wherever "turn off" sits in the array.
        if (TextUtils.equals(turnOff, options[which])) {
            DrawerView.sleepTimerIndex = which;
            // cancel sleep alarm.
            AlarmManager alarmManager = (AlarmManager) drawerView.activity
                    .getSystemService(Context.ALARM_SERVICE);
            // These intents repeat scheduleSleepAlarm's action, component, request code and flags.
            // Matching PendingIntents are what let AlarmManager.cancel find the earlier alarms.
            Intent intent = ActionSender.createIntent(
                    drawerView.activity.getApplicationContext(),
                    "ACTION_PAUSE");
            PendingIntent pi = PendingIntent.getService(
                    drawerView.activity.getApplicationContext(),
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent servicePauseIntent = new Intent("ACTION_PAUSE");
            servicePauseIntent.setComponent(ActionSender.getComponent(
                    drawerView.activity.getApplication()));
            PendingIntent servicePausePending = PendingIntent.getService(
                    drawerView.activity.getApplicationContext(),
                    0, servicePauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (alarmManager != null) {
                if (pi != null) {
                    alarmManager.cancel(pi);
                }
                if (servicePausePending != null) {
                    alarmManager.cancel(servicePausePending);
                }
            }
            // The on-screen countdown stops with the alarm.
            if (DrawerView.sleepTimer != null) {
                // The countdown is cancelled here because resetCountdown only drops the reference.
                DrawerView.sleepTimer.cancel();
            }
            drawerView.resetCountdown(countdownDisplay);
            Toast.makeText(drawerView.activity.getApplicationContext(),
                    StringFormatter.formatString(drawerView.activity.getApplication(),
                            R.string.cancel_sleep_timer), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringFormatter.formatString(drawerView.activity.getApplication(),
                        R.string.sleep_timer_custom).equals(options[which])) {
            // The choice dialog is dismissed first, so only the custom dialog stays on screen. The
            // index is left unchanged and is set by CustomTimerListener when OK is pressed.
            dialog.dismiss();
            View customView = LayoutInflater.from(
                    drawerView.activity).inflate(R.layout.dialog_custom_sleep_timer,
                    null);
            EditText editText = customView.findViewById(R.id.sleep_timer_edit);

            new AppDialog.Builder(drawerView.activity).setTitle(
                    StringFormatter.formatString(drawerView.activity.getApplication(),
                            R.string.sleep_timer_custom_title)).setCustomView(customView).setPositiveButton(
                    StringFormatter.formatString(drawerView.activity.getApplicationContext(),
                            R.string.ok), new CustomTimerListener(this, editText))
                    .setNegativeButton(
                            StringFormatter.formatString(drawerView.activity.getApplicationContext(),
                                    R.string.no), null).create().show();
            return;
        }

        try {
            // Recorded before scheduling, so the dialog preselects this option next time.
            DrawerView.sleepTimerIndex = which;
            // Indexes 1 to 4 map to 15, 30, 45 and 60 minutes. For example, index 2 gives a
            // 30-minute alarm and a countdown of 1 800 000 ms.
            int minutes = 15 * which;
            drawerView.scheduleSleepAlarm(minutes);
            drawerView.startCountdown(minutes, countdownDisplay);
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
