/*
 * Holds a list's items and makes and binds its rows, for the RecyclerView.Adapter held in host to
 * forward to. getItemViewType reads the type from items that are SearchItems. createViewHolder
 * maps that type to a layout and a holder and hands the holder this adapter; onBindViewHolder
 * binds the holder and onViewRecycled unbinds it. setItems changes the items and then asks host to
 * redraw everything, so host must be set for the change to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.item.ImportPlayListItem;
import com.alpha.stream.data.item.LargePictureSong;
import com.alpha.stream.data.item.ListItem;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.holder.ImportPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LargePictureViewHolder;
import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;
import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;
import com.alpha.stream.ui.common.holder.SongPairViewHolder;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list and the rows that show them; a WrapperAdapter puts it in a RecyclerView.
 * Each item's view type picks its row; subclasses add rows of their own.
 */
public class BaseAdapter<T> {
    /**
     * Public and mutable, so code that edits it directly must call notifyDataSetChanged itself.
     */
    public final List<T> items = new ArrayList<>();
    /**
     * The RecyclerView adapter that shows these items; while it is null, notifyDataSetChanged does
     * nothing.
     */
    public RecyclerView.Adapter<?> host;

    public T getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        T item = getItem(position);
        // Items that are not SearchItems all get view type 0.
        return item instanceof SearchItem ? ((SearchItem) item).getItemType() : 0;
    }

    /** The app's row for a view type of its data classes. */
    @SuppressWarnings("unchecked")
    public ItemHolder<T> createViewHolder(ViewGroup container, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        BaseViewHolder holder;
        if (viewType == Song.LIST_ITEM_SONG) {
            holder = new CommonSongViewHolder(inflater.inflate(R.layout.item_song_common, container, false));
        } else if (viewType == IPlaylist.LIST_ITEM_PLAYLIST) {
            holder = new PlaylistsViewHolder(inflater.inflate(R.layout.view_row_playlists, container, false));
        } else if (viewType == LocalPlaylist.LIST_ITEM_PLAYLIST) {
            holder = new LocalPlaylistViewHolder(inflater.inflate(R.layout.view_row_local_playlist, container, false));
        } else if (viewType == Genres.LIST_GENRES_ITEM) {
            // Genres items reuse the local-playlist layout with a different holder.
            holder = new LikedChannelViewHolder(inflater.inflate(R.layout.view_row_local_playlist, container, false));
        } else if (viewType == ImportPlayListItem.LIST_ITEM_IMPORT_PLAYLIST) {
            holder = new ImportPlaylistViewHolder(inflater.inflate(R.layout.view_row_import_playlist, container, false));
        } else if (viewType == LargePictureSong.LIST_LARGE_PICTURE_SONG) {
            holder = new LargePictureViewHolder(inflater.inflate(R.layout.item_song_large, container, false));
        } else if (viewType == ListItem.LIST_ITEMS) {
            holder = new SongPairViewHolder(inflater.inflate(R.layout.item_song_pair, container, false));
        } else {
            // A view type that matches no constant fails here, so a new item type needs its own
            // branch.
            throw new IllegalArgumentException("No row for view type " + viewType);
        }
        // The holder gets this adapter before it is returned to be bound.
        holder.setAdapter(this);
        return holder;
    }

    public void onBindViewHolder(ItemHolder<T> holder, int position) {
        holder.bind(getItem(position));
    }

    public void onViewRecycled(ItemHolder<T> holder) {
        holder.unbind();
    }

    /** The first page replaces the items; later pages are added after them. */
    public void setItems(List<T> page, boolean replace) {
        // For example, with 20 items and a 10-item page, replace leaves 10 items, while adding
        // leaves 30.
        if (replace) {
            items.clear();
        }
        items.addAll(page);
        // Redraws every row, not only the added range.
        notifyDataSetChanged();
    }

    /** Redraws all the rows of the list this adapter is in. */
    public void notifyDataSetChanged() {
        if (host != null) {
            host.notifyDataSetChanged();
        }
    }
}
