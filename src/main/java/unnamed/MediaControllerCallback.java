/*
 * A single onDestroy hook that lets an implementer release its own resources.
 */
package unnamed;

/**
 * The view of a MediaController that holds work of its own, told when the controller goes.
 */
public interface MediaControllerCallback {
    void onDestroy();
}
