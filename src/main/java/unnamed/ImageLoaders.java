package unnamed;

import android.widget.ImageView;

/**
 * Loads a picture from its URL; see ImageUtils.
 */
public class ImageLoaders {
    public static void load(PlayerConfig images, ImageView view, String url) {
        ImageUtils.load(images, view, url);
    }
}
