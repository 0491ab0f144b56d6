/*
 * Callback pair that a row implements to be told when it is attached and detached.
 */
package unnamed;

/**
 * A row told when it comes on and goes off the screen.
 */
public interface ViewLifecycle {
    void onAttached();

    void onDetached();
}
