/*
 * Reads the page address from a string resource each time it is called, so the value depends on
 * the app's resources.
 */
package unnamed;

import android.content.Context;

import com.red.stream.R;

/**
 * The address of the web player's page; empty for the player's own.
 */
public class PlayerUrlProvider {
    public static String getPlayerUrl(Context context) {
        return context.getString(R.string.player_page_url);
    }
}
