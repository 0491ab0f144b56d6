/*
 * Keeps the process-wide static flags that other code reads and writes, and a static handle to the
 * running Application. On start it reapplies the skin whose name was saved under "skin_pack_name".
 * onCreate fills the handle and opens the flags before it loads the skin.
 */
package com.alpha.stream;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import unnamed.PreferenceStore;
import unnamed.SkinManager;

/**
 * The application. Holds the process-wide flags the screens and the player share, and wears the
 * skin kept from the last run.
 */
public class App extends Application {
    private static App instance;

    /** One-shot gate of the player's load; closed while a load is under way. */
    public static boolean allowAction = true;
    /** Set once the application has been created; metadata is published only after that. */
    public static boolean isReady;
    public static boolean hdAllowed;
    /** The mobile-data warning is shown once per process. */
    public static boolean mobileTrafficToastShown;
    public static boolean isLandscape;
    public static boolean isFullscreen;
    public static boolean homeCreated;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        allowAction = true;
        isReady = true;
        // The skin worn last is worn again.
        String skin = PreferenceStore.getString("skin_pack_name", "");
        // Nothing is loaded when no skin name is stored.
        if (!TextUtils.isEmpty(skin)) {
            SkinManager.getInstance().loadSkin(this, skin);
        }
    }

    /**
     * Returns null until onCreate has run, since instance is only set there.
     */
    public static Context getContext() {
        return instance;
    }
}
