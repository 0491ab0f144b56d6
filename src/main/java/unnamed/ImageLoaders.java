package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a picture from its URL; see ImageUtils.
 */
public class ImageLoaders {
    public static void load(Picasso images, ImageView view, String url) {
        ImageUtils.load(images, view, url);
    }
}
