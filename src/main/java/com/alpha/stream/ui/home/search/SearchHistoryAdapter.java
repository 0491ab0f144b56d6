/*
 * Shows a list of search items as rows and sends row actions to a HistoryListener. A
 * SearchKeyEntity row shows its key and has three click targets, each passing that key. Any other
 * item is bound as the clear row, which only calls onClearClick.
 */
package com.alpha.stream.ui.home.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.item.ClearSearchItem;
import com.red.stream.R;

import java.util.List;

import unnamed.SearchItem;

/**
 * The search history: a row per past query (tap to search it again, arrow to edit it, cross to
 * remove it) and a last row that clears them all.
 */
public class SearchHistoryAdapter<T extends SearchItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held, not copied: setItems replaces it and the remove button edits it, so the caller's list
     * changes too.
     */
    private List<T> items;
    private final HistoryListener listener;

    public SearchHistoryAdapter(List<T> items, HistoryListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public interface HistoryListener {
        void onKeyClick(String key);

        void onRefineClick(String key);

        void onRemoveClick(String key);

        void onClearClick();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the clear type gets the clear layout; every other row needs search_text,
        // search_refine and search_remove.
        int layout = viewType == ClearSearchItem.LIST_SEARCH_CLEAR_ITEM ? R.layout.item_search_clear : R.layout.item_search_history;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        // Binding goes by class, not by view type, so such an item gets only the whole-row
        // listener.
        if (!(item instanceof SearchKeyEntity)) {
            holder.itemView.setOnClickListener(v -> listener.onClearClick());
            return;
        }
        final String key = ((SearchKeyEntity) item).getKeyName();
        ((TextView) holder.itemView.findViewById(R.id.search_text)).setText(key);
        holder.itemView.setOnClickListener(v -> listener.onKeyClick(key));
        holder.itemView.findViewById(R.id.search_refine).setOnClickListener(v -> listener.onRefineClick(key));
        holder.itemView.findViewById(R.id.search_remove).setOnClickListener(v -> {
            // The item leaves the list before the listener hears of it; remove(item) drops the
            // first equal item, and every row is redrawn.
            items.remove(item);
            notifyDataSetChanged();
            listener.onRemoveClick(key);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
