package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * The back stack of the screens of an activity.
 */
public class FragmentStack {
    private final FragmentManager manager;

    public FragmentStack(FragmentManager manager) {
        this.manager = manager;
    }

    /** Goes back to the entry of that name (flags as FragmentManager's); false when there is none. */
    public boolean popTo(String name, int flags) {
        return manager.popBackStackImmediate(name, flags);
    }

    public boolean popFragment(String name, int flags) {
        return popTo(name, flags);
    }

    /** Leaves the screen on top. */
    public void pop() {
        manager.popBackStack();
    }

    /** The playback the top screen showed has stopped: that screen is left. */
    public void refresh() {
        pop();
    }
}
