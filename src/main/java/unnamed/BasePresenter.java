package unnamed;

/**
 * Loads the pages of a list screen and reports them to it.
 */
public abstract class BasePresenter {
    public String playListId;

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    /** Loads the first page when refresh is set, else the page after the last one loaded. */
    public abstract void load(boolean refresh);
}
