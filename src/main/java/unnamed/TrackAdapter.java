/*
 * RecyclerView adapter that shows a list of playlists as tiles inside one genre row. It inflates
 * each tile and forwards every tile's events to the owning row's dispatch method. On binding it
 * gives the holder its playlist, sets the title and loads the thumbnail through one Picasso
 * instance held for the adapter's lifetime.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.ui.common.holder.GenresTrackHolder;
import com.alpha.stream.ui.common.holder.TrackHolder;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The top-track playlists of a genre row, side by side; their clicks go out through the row.
 */
public class TrackAdapter extends RecyclerView.Adapter<TrackHolder> {
    private final Context context;
    private final List<IPlaylist> items;
    private final GenresTrackHolder row;
    private final Picasso images;

    public TrackAdapter(Context context, List<IPlaylist> items, GenresTrackHolder row) {
        this.context = context;
        this.items = items;
        this.row = row;
        // One Picasso instance is taken at construction and reused for every bind, instead of
        // being looked up per row.
        this.images = Picasso.with(context);
    }

    @Override
    public TrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TrackHolder holder = new TrackHolder(LayoutInflater.from(context).inflate(R.layout.item_playlist_tile, parent, false));
        // The listener is set once per holder, when it is created, so recycled holders keep
        // forwarding to the same row.
        holder.setListener(row::dispatch);
        return holder;
    }

    @Override
    public void onBindViewHolder(TrackHolder holder, int position) {
        IPlaylist playlist = items.get(position);
        // The playlist is handed to the holder on every bind, so a recycled holder always refers
        // to the item at its current position.
        holder.setPlaylist(playlist);
        holder.textView.setText(playlist.getTitle());
        ImageUtils.load(images, holder.imageView, playlist.getThumbnail());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data is present.
        return items == null ? 0 : items.size();
    }
}
