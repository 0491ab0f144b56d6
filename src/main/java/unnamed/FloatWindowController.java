/*
 * Gives the owner one callback for each side of the view's time in the window manager.
 */
package unnamed;

/**
 * Told when the floating window's view is attached to the window manager and detached from it.
 */
public interface FloatWindowController {
    void onAttach();

    void onDetach();
}
