/*
 * Looks up skin values by resource name with Resources.getIdentifier, which gives 0 when that
 * package has no such name of that type. resolve and getDrawable try the skin's resources and
 * package first, then the application context's resources and package. findColor and findDrawable
 * are the single-package lookups that both of them build on.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.alpha.stream.App;

/**
 * Reads a skin value by its resource name: from the skin's package first, then from the app's
 * own resources when the skin has no such name. findColor and findDrawable read one package only.
 */
public class SkinResolver {
    /**
     * The types are tried in this order and the first that has the name wins, so a name that is
     * both a drawable and a colour gives the drawable.
     */
    private static final String[] DRAWABLE_TYPES = {"drawable", "mipmap", "color"};

    public static SkinValue resolve(Resources resources, String name, String packageName) {
        ColorStateList colors = findColor(resources, name, packageName);
        if (colors == null) {
            colors = findColor(App.getContext().getResources(), name, App.getContext().getPackageName());
        }
        // colors is still null when neither package has the name, and the SkinValue then reports
        // isAvailable as false.
        return new SkinValue(colors);
    }

    /** The drawable (or colour) of that name, from the skin or else the app; null if neither has one. */
    public static Drawable getDrawable(Resources resources, String name, String packageName) {
        Drawable drawable = findDrawable(resources, name, packageName);
        return drawable != null ? drawable : findDrawable(App.getContext().getResources(), name, App.getContext().getPackageName());
    }

    /** The colour of that name in that package's resources; null when it has none. */
    public static ColorStateList findColor(Resources resources, String name, String packageName) {
        int id = resources.getIdentifier(name, "color", packageName);
        return id != 0 ? resources.getColorStateList(id, null) : null;
    }

    /** The drawable (or mipmap, or colour) of that name in that package's resources; null when it has none. */
    public static Drawable findDrawable(Resources resources, String name, String packageName) {
        for (String type : DRAWABLE_TYPES) {
            int id = resources.getIdentifier(name, type, packageName);
            if (id != 0) {
                return resources.getDrawable(id, null);
            }
        }
        return null;
    }
}
