/*
 * The floating window implements this so that its pages can hand these three requests back to it.
 */
package unnamed;

/**
 * What a page of the floating window asks of it: close the page, go full screen, and the lock
 * page has slid away.
 */
public interface FloatViewCallback {
    void onClose();

    void onFullScreen();

    void onFloatViewHidden();
}
