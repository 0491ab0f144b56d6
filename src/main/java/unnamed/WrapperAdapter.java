/*
 * Adapts a BaseAdapter to RecyclerView. Every RecyclerView callback (view type, create, bind,
 * recycle, count) is passed straight through to the wrapped adapter. The constructor links the two
 * both ways, so the BaseAdapter can reach the RecyclerView adapter that hosts it.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Puts a BaseAdapter's items and rows into a RecyclerView.
 */
public class WrapperAdapter<T> extends RecyclerView.Adapter<ItemHolder<T>> {
    public final BaseAdapter<T> adapter;

    public WrapperAdapter(BaseAdapter<T> adapter) {
        this.adapter = adapter;
        // The back link is set here, so a BaseAdapter must be wrapped before it can reach a host;
        // wrapping it a second time moves the link to the newest wrapper.
        adapter.host = this;
    }

    /** A page has come: refresh replaces the items shown, else the page goes after them. */
    public void onItemsLoaded(List<T> items, boolean refresh, boolean hasMore) {
        // The item list lives only in the wrapped adapter, so this call just hands the page over.
        // Any change notification has to come from the BaseAdapter through its host link.
        adapter.setItems(items, refresh);
    }

    @Override
    public int getItemViewType(int position) {
        // View types come from the wrapped adapter, so createViewHolder below receives the same
        // type value.
        return adapter.getItemViewType(position);
    }

    @Override
    public ItemHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemHolder<T> holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(ItemHolder<T> holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
