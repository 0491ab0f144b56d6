package unnamed;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The image requests of the app: load(url or resource), then transform, placeholder and into a
 * view. Hands on to Picasso.
 */
public class PlayerConfig {
    private final Picasso picasso;

    public PlayerConfig(Context context) {
        picasso = Picasso.with(context);
    }

    public static PlayerConfig with(Context context) {
        return new PlayerConfig(context);
    }

    public RequestCreator load(String url) {
        return picasso.load(url);
    }

    public RequestCreator load(Uri uri) {
        return picasso.load(uri);
    }

    public RequestCreator load(int resourceId) {
        return picasso.load(resourceId);
    }
}
