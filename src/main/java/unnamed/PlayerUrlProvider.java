package unnamed;

import android.content.Context;

import com.red.stream.R;

/**
 * The address of the player page the YouTube player loads (the string player_url); empty means
 * the player's own.
 */
public class PlayerUrlProvider {

    public static String getPlayerUrl(Context context) {
        return context.getString(R.string.player_url);
    }
}
