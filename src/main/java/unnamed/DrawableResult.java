package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable a skin gives by name, if it gives one.
 */
public class DrawableResult {
    private final Drawable drawable;

    public DrawableResult(Drawable drawable) {
        this.drawable = drawable;
    }

    public boolean isPresent() {
        return drawable != null;
    }

    public Drawable get() {
        return drawable;
    }
}
