/*
 * Two Picasso helpers: one for URL strings, and one for Uris with a placeholder shown while
 * loading and on failure.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads the pictures of the rows from the URLs the data holds.
 */
public class ImageUtils {

    /** An empty URL leaves the view empty. */
    public static void load(Picasso images, ImageView view, String url) {
        // Picasso throws on an empty path string but simply clears the target for a null one, so
        // an empty URL is mapped to null.
        images.load(TextUtils.isEmpty(url) ? null : url).into(view);
    }

    public static void load(Picasso images, ImageView view, Uri uri, int placeholder) {
        images.load(uri).placeholder(placeholder).error(placeholder).into(view);
    }
}
