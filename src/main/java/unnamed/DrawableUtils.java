/*
 * Static shortcuts to DrawableCompat and ContextCompat for wrapping, tinting and loading
 * drawables.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable helpers; hands on to AndroidX's compat classes.
 */
public class DrawableUtils {

    /** A drawable of its own (mutated), so a tint set on it leaves the shared one alone. */
    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable.mutate());
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        // The tint applies to the drawable passed in; wrap it first so that others sharing its
        // state stay untinted.
        DrawableCompat.setTintList(drawable, tint);
    }

    public static void setTint(Drawable drawable, int tint) {
        // tint is a packed ARGB colour value, not a resource id.
        DrawableCompat.setTint(drawable, tint);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
