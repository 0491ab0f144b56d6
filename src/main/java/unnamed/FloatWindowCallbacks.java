/*
 * Gives the floating window's view one call for handing a close request back.
 */
package unnamed;

/**
 * The floating window as its view sees it: the view asks it to close playback.
 */
public interface FloatWindowCallbacks {
    void close();
}
