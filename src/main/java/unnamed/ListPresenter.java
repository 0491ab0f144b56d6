/*
 * Turns load(refresh) into reload with a page number: load(true) asks for page 1, and load(false)
 * asks for page 2.
 */
package unnamed;

/**
 * A presenter whose list is reloaded page by page; page 1 is the first.
 */
public abstract class ListPresenter extends BasePresenter {

    public abstract void reload(boolean refresh, int page);

    @Override
    public void load(boolean refresh) {
        reload(refresh, refresh ? 1 : 2);
    }
}
