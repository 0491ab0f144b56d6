/*
 * Media button receiver that passes each broadcast to the androidx MediaButtonReceiver. If that
 * throws, it prints the stack trace and logs an analytics event named MediaButtonReceiver with the
 * exception message, so the exception never leaves onReceive. PlaybackService registers this class
 * as its session's button receiver.
 */
package com.alpha.stream.playback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.media.session.MediaButtonReceiver;

import java.util.Map;

import unnamed.AnalyticsEvent;
import unnamed.Analytics;

public class CustomMediaButtonReceiver extends MediaButtonReceiver {

    public String tag = "MediaButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            String func = "onReceive: " +action + " data : " + bundle;
            super.onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> map = new AnalyticsEvent("MediaButtonReceiver");
            map.put("msg", e.getMessage());
            Analytics.getTracker().log(map);
        }

    }
}
