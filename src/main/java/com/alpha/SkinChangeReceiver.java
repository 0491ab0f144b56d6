/*
 * Listens for a broadcast whose action is actionPrefix plus this app's package name, then hands
 * the "skin_pack_name" extra to SkinManager.loadSkin and stores the same value under that key in
 * PreferenceStore.
 */
package com.alpha;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alpha.stream.App;

import unnamed.PreferenceStore;
import unnamed.SkinManager;

public class SkinChangeReceiver extends BroadcastReceiver {
    public static String actionPrefix = "action.";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String skinAction = actionPrefix + context.getPackageName();
        String action = intent.getAction();
        // A null or different action fails TextUtils.equals, so nothing is loaded or stored.
        if (TextUtils.equals(skinAction, action)) {

            String skinPackageName = intent.getStringExtra("skin_pack_name");
            SkinManager.getInstance().loadSkin(App.getContext(), skinPackageName);
            PreferenceStore.putString("skin_pack_name", skinPackageName);
        }
    }
}
