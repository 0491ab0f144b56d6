/*
 * Shows one playlist row (thumbnail, title and item count) and turns taps on the row, its play-all
 * button and its more button into intents, each with its own action. The constructor binds the
 * views and then calls inject on the component for the item view's context, so the image loader is
 * expected to be set before bind runs. bind stores the playlist that later clicks read. The two
 * setters supply the playback source and channel name that onClick attaches as extras; until
 * setPlaybackSource is called, the source stays "genres_list".
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.FloatPlayImageView;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import unnamed.ComponentProvider;
import unnamed.ImageUtils;
import unnamed.ItemViewHolder;

public class PlaylistsViewHolder extends ItemViewHolder<IPlaylist> {
    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnailView;

    @BindView(R.id.view_row_video_title)
    public TextView titleView;

    @BindView(R.id.view_row_video_view_count)
    public TextView viewCountView;
    @BindView(R.id.play_all)
    public FloatPlayImageView playAll;
    /**
     * Set by every bind call, even to null; onClick reads it, so a click always reports the
     * playlist from the most recent bind.
     */
    public IPlaylist playlist;
    public Picasso imageLoader;
    public String playbackSource = "genres_list";
    /**
     * Stays null until setChannelName is called, and the more click then sends a null extra.
     */
    public String channelName;

    public void setPlaybackSource(String playbackSource) {
        this.playbackSource = playbackSource;
    }

    public void setChannelName(String name){
        this.channelName = name;
    }
    public PlaylistsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ComponentProvider.get(itemView.getContext()).inject(this);
    }

    @Override
    public void bind(IPlaylist item) {
        this.playlist = item;
        // A null item still clears playlist but leaves the views showing whatever the previous
        // bind put there.
        if (item != null) {
            try {
                ImageUtils.load(imageLoader, thumbnailView, item.getThumbnail());
                titleView.setText(item.getTitle());
                // A size of zero or less shows no count.
                viewCountView.setText(item.getSize() > 0 ? String.valueOf(item.getSize()) : "");
            } catch (Exception e) {
            }
        }
    }

    @OnClick
    public void onClick(@SuppressWarnings("UnusedParameters") View view) {
        // Each of the three ids picks one action; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.item_row:
                Intent intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", playbackSource);
                dispatch(intent, view, playlist);
                break;
            case R.id.play_all:
                intent = new Intent("genres_playlist_item_click");
                intent.putExtra("PLAY_LIST_ID", playlist.getYoutubeId());
                // Play-all sends the playlist id as an extra and, in place of the playlist, a
                // LocalSong whose id is the fixed marker "media_id_play_all".
                SongForNextPlayer song = new LocalSong();
                song.id = "media_id_play_all";
                dispatch(intent, view, song);
                break;
            case R.id.view_row_video_more:
                intent = new Intent("action_list_more_clicked");
                intent.putExtra("channel_name", channelName);
                dispatch(intent, view, playlist);
                break;

        }
    }
}
