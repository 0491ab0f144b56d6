/*
 * Loads the pressed and the default heart from the kept context. Each call fetches the drawable
 * again through DrawableUtils rather than returning a stored one.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.red.stream.R;

/**
 * The two hearts of a song row: liked and not liked.
 */
public class FavoriteIcons {
    private final Context context;

    public FavoriteIcons(Context context) {
        this.context = context;
    }

    public Drawable getSelected() {
        return DrawableUtils.getDrawable(context, R.mipmap.ic_heart_pressed);
    }

    public Drawable getUnselected() {
        return DrawableUtils.getDrawable(context, R.mipmap.ic_heart_default);
    }
}
