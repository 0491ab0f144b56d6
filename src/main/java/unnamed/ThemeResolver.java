package unnamed;

import android.content.res.Resources;

/**
 * Reads a skin's tint by name; see SkinResolver.
 */
public class ThemeResolver {

    public static ThemeValue resolve(Resources resources, String name, String packageName) {
        return new ThemeValue(SkinResolver.resolve(resources, name, packageName).getColorStateList());
    }
}
