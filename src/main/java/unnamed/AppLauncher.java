/*
 * Starts other apps' screens and reports whether any app took the intent. canHandle is the one
 * place that starts activities, and it catches ActivityNotFoundException. installPackage uses that
 * result to fall back from the store app's scheme to the store's web page, and rateApp points it
 * at this app's own package.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts other apps: a share chooser, an app's launch intent, its store page, and this app's own
 * store page for rating.
 */
public class AppLauncher {
    private static final String MARKET = "market://details?id=";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * The result is dropped, so nothing happens when no app takes the chooser.
     */
    public static void startChooser(HostActivity activity, Intent chooser) {
        canHandle(activity, chooser);
    }

    /** Starts the intent; false when no app takes it. */
    public static boolean canHandle(HostActivity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the store page of a package: in the store app, else in a browser. */
    public static void installPackage(HostActivity activity, String packageName) {
        if (!canHandle(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET + packageName)))) {
            canHandle(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)));
        }
    }

    public static void rateApp(HostActivity activity) {
        installPackage(activity, activity.getPackageName());
    }
}
