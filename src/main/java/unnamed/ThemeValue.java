package unnamed;

import android.content.res.ColorStateList;

/**
 * A tint a skin gives, if it gives one; see SkinValue.
 */
public class ThemeValue extends SkinValue {

    public ThemeValue(ColorStateList tint) {
        super(tint);
    }

    public boolean isPresent() {
        return isAvailable();
    }

    public ColorStateList getTint() {
        return getColorStateList();
    }
}
