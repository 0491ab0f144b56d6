/*
 * Wraps SkinResolver's single-package lookups in result objects. Nothing here falls back to the
 * app's resources, so a name the package lacks gives an empty result.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/**
 * Reads a value by resource name from one skin package's resources (through SkinResolver); an
 * empty result when that package has no such name.
 */
public class SkinResources {

    public static ColorResult getColor(Resources resources, String name, String packageName) {
        return new ColorResult(SkinResolver.findColor(resources, name, packageName));
    }

    public static IntColorResult getIntColor(Resources resources, String name, String packageName) {
        ColorStateList colors = SkinResolver.findColor(resources, name, packageName);
        // Only the state list's default colour is kept, so colours for other states are lost. A
        // missing name gives the shared IntColorResult.EMPTY rather than a new result.
        return colors != null ? new IntColorResult(colors.getDefaultColor()) : IntColorResult.EMPTY;
    }

    public static DrawableResult getDrawable(Resources resources, String name, String packageName) {
        return new DrawableResult(SkinResolver.findDrawable(resources, name, packageName));
    }
}
