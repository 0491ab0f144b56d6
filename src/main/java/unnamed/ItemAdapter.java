/*
 * Routes BaseAdapter's row creation through onCreateViewHolder, so subclasses can override one
 * method that returns the narrower ItemViewHolder type.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * An adapter whose rows are ItemViewHolders.
 */
public class ItemAdapter<T> extends BaseAdapter<T> {

    @Override
    public ItemHolder<T> createViewHolder(ViewGroup container, int viewType) {
        return onCreateViewHolder(container, viewType);
    }

    public ItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Calls BaseAdapter's version, not the override above. The unchecked cast throws
        // ClassCastException if that row is not an ItemViewHolder.
        return (ItemViewHolder<T>) super.createViewHolder(parent, viewType);
    }
}
