package unnamed;

/**
 * Follows the drags of the floating window, and tells where its targets are on the screen.
 */
public interface PlaybackDragCallback extends DragController.Listener {
    /** The left and top of a target (DragController.TARGET_CLOSE), in screen pixels. */
    int[] getTargetLocation(int target);
}
