package unnamed;

/**
 * Loads the songs of a playlist.
 */
public abstract class PlayListItemPresenter extends BasePresenter {
}
