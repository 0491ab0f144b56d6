/*
 * Thin wrappers over Context.getString. The overload without a context uses the application
 * context, and formatString returns the plain string without formatting it.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.App;

/**
 * Reads the app's strings, from a given context or the application's.
 */
public class StringFormatter {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId) {
        return getString(App.getContext(), resId);
    }

    public static String formatString(Context context, int resId) {
        return getString(context, resId);
    }

    /** The format string filled with the app's name and its store address, both string resources. */
    public static String formatShareMessage(Context context, int formatRes, int appNameRes, int urlRes) {
        // The two resolved strings fill the format's first and second placeholders, in that order.
        return context.getString(formatRes, getString(context, appNameRes), getString(context, urlRes));
    }
}
