/*
 * Holds one playlists view and forwards each action it is told about, with its request and data,
 * straight to that view.
 */
package unnamed;

import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;

/**
 * Passes the outcome of the app's actions (a playlist liked or removed) on to a playlists screen.
 */
public class PlaylistsListener implements ListenerRegistry.Listener {
    private final PlaylistsView view;

    public PlaylistsListener(PlaylistsView view) {
        this.view = view;
    }

    @Override
    public void onAction(Request request, Object data) {
        view.onAction(request, data);
    }
}
