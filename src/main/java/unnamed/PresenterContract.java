package unnamed;

/**
 * Marks a presenter a screen is given (see PlaybackPresenter).
 */
public interface PresenterContract {
}
