/*
 * Stand-in for the remote configuration service, which cannot be reached here: it answers the
 * defaults the app ships, the string resources named remote_<key>_value.
 */
package unnamed;

import android.content.Context;

/**
 * The app's remote settings, as their shipped defaults.
 */
public class RemoteConfigImpl implements RemoteConfig {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getString(String key) {
        int id = context.getResources().getIdentifier("remote_" + key + "_value", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    @Override
    public void fetch(Context context) {
    }
}
