/*
 * A host implements attach to place the shared player view into a container with the given layout
 * params.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Owns the one YouTube player view and puts it into the container that shows it.
 */
public interface PlayerHost {
    void attach(ViewGroup container, ViewGroup.LayoutParams params);

    /** Takes the player out of that container, if it is there. */
    void detach(ViewGroup container);
}
