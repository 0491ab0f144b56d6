package unnamed;

/**
 * Loads the genres.
 */
public abstract class GenresPresenter extends BasePresenter {
}
