/*
 * Shows a list of query strings, one inflated item_history row each, bound through
 * HistoryViewHolder.bindHistory. updateData swaps the whole list and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.ui.home.search.history.HistoryViewHolder;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The past queries as buttons, each searching its query again.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
    private final Context context;
    private List<String> items = new ArrayList<>();

    public HistoryAdapter(Context context, HistoryView<String> view) {
        this.context = context;
    }

    public void updateData(List<String> items) {
        // Null becomes an empty list, so getItemCount never fails. The given list is kept as it
        // is, so later changes to it show after the next redraw.
        this.items = items == null ? new ArrayList<String>() : items;
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.bindHistory(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
