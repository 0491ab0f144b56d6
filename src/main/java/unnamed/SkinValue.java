/*
 * Holds a ColorStateList that may be null; isAvailable is only a null check, and getColorStateList
 * returns null whenever it is false.
 */
package unnamed;

import android.content.res.ColorStateList;

/**
 * A colour a skin gives, if it gives one.
 */
public class SkinValue {
    private final ColorStateList colors;

    public SkinValue(ColorStateList colors) {
        this.colors = colors;
    }

    public boolean isAvailable() {
        return colors != null;
    }

    public ColorStateList getColorStateList() {
        return colors;
    }
}
