/*
 * Shows a local playlist's songs in reorderable rows. Each bound row gets a DragHelper built from
 * loader. moveItem swaps neighbouring items and reports each step to the RangeListener, and
 * onDragFinished hands that listener the whole reordered list. Recycled holders are passed on to
 * the recycle listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.ui.common.holder.PlaylistSongViewHolder;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The songs of a local playlist, each row with a handle to drag it to another place.
 */
public class SongRangeAdapter extends BaseAdapter<LocalSong> {
    private final RangeListener rangeListener;
    private final ViewHolderRecycleListener recycleListener;
    /**
     * Read when a row is bound, so it must be set before rows are bound.
     */
    public RangeLoader loader;

    public SongRangeAdapter(RangeListener rangeListener, ViewHolderRecycleListener recycleListener, RecyclerView recyclerView) {
        this.rangeListener = rangeListener;
        this.recycleListener = recycleListener;
    }

    @Override
    public ItemHolder<LocalSong> createViewHolder(ViewGroup container, int viewType) {
        PlaylistSongViewHolder holder = new PlaylistSongViewHolder(LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_song_common, container, false));
        holder.showReorder();
        return (ItemHolder) holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder<LocalSong> holder, int position) {
        super.onBindViewHolder(holder, position);
        ((PlaylistSongViewHolder) (ItemHolder) holder).setDragHelper(new DragHelper(loader));
    }

    @Override
    public void onViewRecycled(ItemHolder<LocalSong> holder) {
        super.onViewRecycled(holder);
        recycleListener.onViewHolderRecycled(holder);
    }

    /** A row went one place up or down. */
    void moveItem(int from, int to) {
        // A swap equals a move only for neighbouring positions, which is why each drag step is
        // reported as one from/to pair.
        Collections.swap(items, from, to);
        host.notifyItemMoved(from, to);
        rangeListener.onRangeAdded(from, to);
    }

    void onDragFinished() {
        // A copy is passed so that later drags do not change the list the listener received.
        rangeListener.onSongsLoaded(new ArrayList<Song>(items), items.size());
    }
}
