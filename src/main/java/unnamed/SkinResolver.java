package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.alpha.stream.App;

/**
 * Reads a skin value by its resource name: from the skin's package first, then from the app's
 * own resources when the skin has no such name.
 */
public class SkinResolver {

    public static SkinValue resolve(Resources resources, String name, String packageName) {
        int id = resources.getIdentifier(name, "color", packageName);
        if (id != 0) {
            return new SkinValue(resources.getColorStateList(id, null));
        }
        Resources own = App.getContext().getResources();
        id = own.getIdentifier(name, "color", App.getContext().getPackageName());
        return new SkinValue(id != 0 ? own.getColorStateList(id, null) : null);
    }

    /** The drawable (or colour) of that name, from the skin or else the app; null if neither has one. */
    public static Drawable getDrawable(Resources resources, String name, String packageName) {
        Resources own = App.getContext().getResources();
        String ownPackage = App.getContext().getPackageName();
        for (String type : new String[]{"drawable", "mipmap", "color"}) {
            int id = resources.getIdentifier(name, type, packageName);
            if (id != 0) {
                return resources.getDrawable(id, null);
            }
            id = own.getIdentifier(name, type, ownPackage);
            if (id != 0) {
                return own.getDrawable(id, null);
            }
        }
        return null;
    }
}
