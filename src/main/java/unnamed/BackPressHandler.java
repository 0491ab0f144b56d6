package unnamed;

/**
 * A screen that may use the Back key itself.
 */
public interface BackPressHandler {
    /** True when Back was used here. */
    boolean onBackPressed();
}
