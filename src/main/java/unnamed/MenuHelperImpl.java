package unnamed;

import android.content.Context;

/**
 * MenuHelper on the app's database; see PlaylistHelperImpl.
 */
public class MenuHelperImpl extends PlaylistHelperImpl implements MenuHelper {

    public MenuHelperImpl(Context context) {
        super(context);
    }
}
