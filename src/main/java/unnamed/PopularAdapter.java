/*
 * Shows a genre row's playlists side by side, each inflated from the tile layout and bound to its
 * item by the holder. The list is held as given and is not copied, so changes to it show only
 * after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.ui.common.holder.GenresPopularsHolder;
import com.alpha.stream.ui.common.holder.RecommendViewHolder;
import com.red.stream.R;

import java.util.List;

/**
 * The popular playlists of a genre row, side by side, each a playlist tile.
 */
public class PopularAdapter extends RecyclerView.Adapter<RecommendViewHolder> {
    private final Context context;
    private final List<IPlaylist> items;

    public PopularAdapter(Context context, List<IPlaylist> items, GenresPopularsHolder row) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attach, because RecyclerView adds the item view to the parent itself.
        return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_playlist_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows no tiles instead of throwing.
        return items == null ? 0 : items.size();
    }
}
