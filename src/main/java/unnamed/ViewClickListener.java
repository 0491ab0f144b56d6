package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the hand-written view bindings: ButterKnife's, which drops a second click
 * that comes in the same frame.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {
}
