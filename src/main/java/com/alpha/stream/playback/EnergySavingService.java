/*
 * Started service that runs a once-per-second loop on a pool thread and broadcasts the
 * energy-saving action, with reason energy_saving, each time lockMinutes minutes of ticks pass. A
 * "start" intent launches the loop unless one is already running. An "end" intent, or onDestroy,
 * clears isRunning, which the loop checks on every tick. The flag is volatile because the loop
 * thread reads what the main thread writes.
 */
package com.alpha.stream.playback;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.red.stream.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.PreferenceStore;
import unnamed.StringFormatter;

/*
 * service for controlling when to trigger energy saving lock.
 */
public class EnergySavingService extends Service {

    public ScheduledExecutorService executor = null;
    /**
     * Read once in the constructor from the preference store. When no preference is stored, it
     * falls back to a number parsed from a string resource. The loop reads this field on every
     * tick, but later preference changes don't reach it.
     */
    public int lockMinutes;


    public EnergySavingService() {
        lockMinutes = PreferenceStore.getInt("enter_lock_minutes", Integer.parseInt(StringFormatter.getString(R.string.remote_auto_enter_lock_minutes_value)));
    }

    public Runnable energySavingTask = new Runnable() {
        public int counter;
        public int ticksPerMinute = 60;

        @Override
        public void run() {
            try {
                // Set here as well as in handleIntent, so the loop condition holds even if the
                // task is started without going through "start".
                isRunning = true;
                counter = 0;
                synchronized (this) {
                    while (isRunning) {
                        // Worked example: with lockMinutes 30 the limit is 1800. The first
                        // broadcast fires when the counter reaches 1801, after 1800 one-second
                        // sleeps. The counter then restarts for the next period.
                        if (++counter > ticksPerMinute * lockMinutes) {
                            counter = 0;
                            Intent intent = new Intent("android.intent.action.play.energy");
                            intent.putExtra("reason", "energy_saving");
                            sendBroadcast(intent);
                        }
                        Thread.sleep(1000);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    public volatile boolean isRunning;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newScheduledThreadPool(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        if (null != executor) {
            // shutdown doesn't stop a running task. The loop ends on its own within about a
            // second, because isRunning was cleared just before.
            executor.shutdown();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Handled actions ask the system to restart the service. Null intents and unknown actions
        // return START_NOT_STICKY.
        return handleIntent(intent) ? START_STICKY : START_NOT_STICKY;
    }

    public final boolean handleIntent(Intent intent) {
        if (null == intent) {
            return false;
        }
        String action = intent.getAction();
        if (null == action) {
            return false;
        }
        switch (action) {
            case "start":
                // A timer already running keeps going; a second task would only leak a thread.
                if (!isRunning && null != executor) {
                    isRunning = true;
                    executor.execute(energySavingTask);
                }
                return true;
            case "end":
                isRunning = false;
                stopSelf();
                return true;
        }
        return false;
    }


}
