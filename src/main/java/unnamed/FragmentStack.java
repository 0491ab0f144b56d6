/*
 * Wraps a FragmentManager to pop its back stack either by name or by one step; popTo applies the
 * caller's flags only when the named entry is on top.
 */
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

    /**
     * Goes back to the entry of that name: the screens above it go, or, while it is the top one,
     * the entry itself with these flags (FragmentManager's); false when nothing went.
     */
    public boolean popTo(String name, int flags) {
        // Example with stack A, B, C and POP_BACK_STACK_INCLUSIVE. popTo("B") sees C on top,
        // passes 0, and pops only C. popTo("C") passes the flag and pops C itself. An empty stack
        // gives top -1, so onTop stays false.
        int top = manager.getBackStackEntryCount() - 1;
        boolean onTop = top >= 0 && name.equals(manager.getBackStackEntryAt(top).getName());
        return manager.popBackStackImmediate(name, onTop ? flags : 0);
    }

    /** Leaves the screen on top. */
    public void pop() {
        // The pop is queued, not immediate: the screen leaves when the manager next runs its
        // pending transactions.
        manager.popBackStack();
    }

    /** The playback the top screen showed has stopped: that screen is left. */
    public void refresh() {
        pop();
    }
}
