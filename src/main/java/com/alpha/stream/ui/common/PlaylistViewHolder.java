/*
 * Binds one IPlaylist to a video-style row. bind fills in the title, author and thumbnail, then
 * hides the favorite, more and duration views. onContainerClicked turns a tap on the row into a
 * "playlist_clicked" intent and passes it to onItemClick with the bound playlist.
 * PlaylistViewHolder_ViewBinding fills the @BindView fields. Nothing in this class assigns
 * imageLoader; whatever value it holds goes straight to ImageUtils.load.
 */
package com.alpha.stream.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.data.I.IPlaylist;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import unnamed.BaseViewHolder;
import unnamed.ImageUtils;
import unnamed.ItemListener;

public class PlaylistViewHolder extends BaseViewHolder<IPlaylist> {

    @BindView(R.id.view_row_video_title)
    public TextView titleView;

    @BindView(R.id.view_row_video_channel_title)
    public TextView channelTitleView;

    @BindView(R.id.view_row_video_duration)
    public TextView durationView;

    @BindView(R.id.view_row_video_view_count)
    public TextView viewCountView;

    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnailView;

    @BindView(R.id.view_row_video_more)
    public ImageView moreView;

    @BindView(R.id.view_row_video_favorite)
    public ImageView favoriteView;

    public Picasso imageLoader;

    public IPlaylist playlist;

    public ItemListener itemListener;

    @Override
    public void bind(IPlaylist playlist) {
        // This is an identity check. Binding the same object again skips all view work, so changes
        // made inside a playlist after it was bound stay hidden until a different object is bound.
        if (this.playlist == playlist) {
            return;
        }
        this.playlist= playlist;

        titleView.setText(playlist.getTitle());
        channelTitleView.setText(playlist.getAuthor());
        ImageUtils.load(imageLoader, thumbnailView, playlist.getThumbnail());

        // The favorite and more icons are both hidden and disabled, and the duration is hidden.
        // viewCountView keeps whatever state the layout gave it.
        favoriteView.setVisibility(View.GONE);
        favoriteView.setEnabled(false);
        moreView.setVisibility(View.GONE);
        moreView.setEnabled(false);
        durationView.setVisibility(View.GONE);

    }

    @OnClick
    public void onContainerClicked(View v) {
        // Taps on the more icon also arrive here through the binding class. Only a tap on the row
        // itself (id row) fires the intent, so more-icon taps are ignored.
        if (v.getId() == R.id.row) {
            Intent intent = new Intent("playlist_clicked");
            onItemClick(intent, v, playlist);
        }
    }

    protected PlaylistViewHolder() {
        super(null);
    }
}
