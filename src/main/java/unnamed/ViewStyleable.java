package unnamed;

import com.red.stream.R;

/**
 * The attributes of the app's custom views, in the order the views read them (res/values/attrs.xml).
 */
public class ViewStyleable {
    /** 0 tonearm, 1 thumbnail, 2 disc. */
    public static final int[] PhonographView = R.styleable.PhonographView;
    /** 0 accent colour, 1 show the play icon, 2 icon size, 3 alpha. */
    public static final int[] FLOAT_PLAY_IMAGE_VIEW = R.styleable.FloatPlayImageView;
}
