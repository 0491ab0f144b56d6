/*
 * Wraps a ColorStateList that may be null; isPresent tells whether get returns a colour or null.
 */
package unnamed;

import android.content.res.ColorStateList;

/**
 * A colour a skin gives by name, if it gives one.
 */
public class ColorResult {
    private final ColorStateList colors;

    public ColorResult(ColorStateList colors) {
        this.colors = colors;
    }

    public boolean isPresent() {
        return colors != null;
    }

    public ColorStateList get() {
        return colors;
    }
}
