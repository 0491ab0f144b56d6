package unnamed;

/**
 * Marks a context that already wears an activity's theme, so views inflated from it need no
 * theme wrapper.
 */
public interface ActivityContext {
}
