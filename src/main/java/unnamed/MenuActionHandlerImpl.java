/*
 * Routes each menu item by its title resource id. Like, share and add-to-playlist become MenuEntry
 * constants handled by PopupActionHandler. Removal, full screen and feedback go to the page as
 * intents. Every other item passes through unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alpha.stream.data.I.Song;
import com.red.stream.R;

import java.util.List;

/**
 * The song menu of the floating detail page. Liking, adding to a playlist, sharing, watching on
 * YouTube and leaving the history are PopupActionHandler's jobs, whose listeners (the page's) are
 * told; removing the song, full screen and feedback are the page's intents.
 */
public class MenuActionHandlerImpl extends PopupActionHandler implements MenuActionHandler {
    public MenuActionHandlerImpl(Context context, IntentHandler page, List<ListenerHost.ViewListener> listeners) {
        super(context, page, listeners);
    }

    @Override
    public void handle(View view, Object menuItem, MenuItem item, Song song, Bundle extras) {
        // Dispatches on the title resource id, because a MenuItem's id is its title.
        switch (item.getId()) {
            case R.string.liked:
                // A checked like item means the song is already liked, so choosing it unlikes the
                // song.
                handleAction(view, menuItem, item.isChecked() ? MenuEntry.UNLIKE : MenuEntry.LIKE, song, extras);
                break;
            case R.string.action_share:
                handleAction(view, menuItem, MenuEntry.SHARE, song, extras);
                break;
            case R.string.add2playlist:
                handleAction(view, menuItem, MenuEntry.ADD_TO_PLAYLIST, song, extras);
                break;
            case R.string.remove_song:
                // Actions only the page can perform are sent to it as intents with plain action
                // strings, together with the view and the song.
                intentHandler.handleIntent(new Intent("action_remove_song_from_playlist"), view, song);
                break;
            case R.string.action_full_screen:
                intentHandler.handleIntent(new Intent("action_full_screen"), view, song);
                break;
            case R.string.feedback:
                intentHandler.handleIntent(new Intent("action_feedback"), view, song);
                break;
            // Anything else goes to the superclass with the item itself as the entry, which works
            // because MenuItem is a MenuEntry.
            default:
                handleAction(view, menuItem, item, song, extras);
                break;
        }
    }
}
