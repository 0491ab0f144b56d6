/*
 * Wraps a skin drawable as a DrawableResult, with isEmpty as the negation of isPresent and
 * getValue reading get.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable of the current skin, under the names the drawer reads it by.
 */
public class SkinResourceEntry extends DrawableResult {

    public SkinResourceEntry(Drawable drawable) {
        super(drawable);
    }

    public boolean isEmpty() {
        return !isPresent();
    }

    public Drawable getValue() {
        return get();
    }
}
