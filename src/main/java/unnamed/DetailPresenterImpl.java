/*
 * Points the shared queue logic at the media controller of the in-app page instead of the floating
 * page's playback presenter.
 */
package unnamed;

import android.support.v4.media.session.MediaControllerCompat;

import com.alpha.stream.ui.detail.DetailView;

/**
 * The in-app detail page's list (see DetailPresenter); the page itself shows it.
 */
public class DetailPresenterImpl extends DetailPresenter {
    public final DetailView fragment;

    public DetailPresenterImpl(DetailView fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public MediaControllerCompat getController() {
        // Null until the fragment has a media controller; until then a load delivers an empty
        // list.
        return fragment.mediaController == null ? null : fragment.mediaController.getController();
    }

    /** Shows the queue, and follows its changes. */
    public void loadSongs() {
        follow(fragment.mediaController);
    }
}
