/*
 * Sends row creation through onCreateViewHolder so subclasses override one method. By default it
 * returns the base rows cast to BaseViewHolder, which every base row is built as.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * A BaseAdapter whose subclasses make their rows in onCreateViewHolder (the app's rows by default)
 * and redraw them all with notifyDataSetChanged.
 */
public class BaseListAdapter<T> extends BaseAdapter<T> {

    @SuppressWarnings("unchecked")
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return (BaseViewHolder<T>) super.createViewHolder(parent, viewType);
    }

    @Override
    public ItemHolder<T> createViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }
}
