/*
 * Shows one song in a list row: title, author, formatted view count, the thumbnail loaded with
 * Picasso, duration and an optional favorite icon. Clicks on the row or its more button become
 * named intents dispatched together with the bound song. bind skips all work when it gets the same
 * Song instance again.
 */
package com.alpha.stream.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.data.I.Song;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import unnamed.ComponentProvider;
import unnamed.ViewLifecycle;
import unnamed.ImageUtils;
import unnamed.NumberFormatter;
import unnamed.SongViewHolder;
import unnamed.FavoriteIcons;

public class CommonSongViewHolder extends SongViewHolder implements ViewLifecycle {
    @BindView(R.id.view_row_video_thumbnail) public ImageView  thumbnailView;
    @BindView(R.id.view_row_video_duration) public TextView   durationView;
    @BindView(R.id.view_row_video_title) public TextView   titleView;
    @BindView(R.id.view_row_video_channel_title) public TextView   channelTitleView;
    @BindView(R.id.view_row_video_view_count) public TextView   viewCountView;
    @BindView(R.id.view_row_video_favorite) public ImageView  favoriteView;
    @BindView(R.id.reorder) public ImageView  reorder;
    @BindView(R.id.view_row_video_more) public ColoringImageButton videoMore;
    public FavoriteIcons favoriteIcons;

    public Picasso imageLoader;
    public Song song;
    public boolean showFavorite;

    public CommonSongViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        ComponentProvider.get(view.getContext()).inject(this);
    }

    /**
     * Always false, so a shown favorite icon is always the unselected one.
     */
    public final boolean isFavorite() {
        return false;
    }

    public final boolean isFavoriteShown() {
        return showFavorite;
    }

    @Override
    public void bind(Song song) {
        // The check is by identity, so a new object with equal data binds again. The same instance
        // with changed fields is not refreshed.
        if (this.song == song) {
            return;
        }
        this.song = song;
        Context context = titleView.getContext();

        titleView.setText(song.getTitle());
        channelTitleView.setText(song.getAuthor());
        viewCountView.setText(context.getString(R.string.format_viewCount, NumberFormatter.formatCount(song.getViewCount())));
        ImageUtils.load(imageLoader, thumbnailView, song.getThumbnail());
        durationView.setText(NumberFormatter.formatDuration(song.getDuration()));

        // When the favorite is not shown, the icon is hidden with GONE and disabled.
        if (isFavoriteShown()) {
            favoriteView.setImageDrawable(isFavorite() ? favoriteIcons.getSelected() : favoriteIcons.getUnselected());
            favoriteView.setEnabled(true);
        } else {
            favoriteView.setVisibility(View.GONE);
            favoriteView.setEnabled(false);
        }
    }

    /**
     * A row click sends "song_clicked" with the adapter position as "song_index". The more button
     * sends "action_song_more_clicked". Any other id, such as the favorite icon that the binding
     * also routes here, does nothing.
     */
    @OnClick
    public void onContainerClicked(View view) {
        switch (view.getId()) {
            case R.id.row: {
                Intent intent = new Intent("song_clicked");
                intent.putExtra("song_index", getPosition());
                dispatch(intent, view, song);
                break;
            }
            case R.id.view_row_video_more:
                dispatch(new Intent("action_song_more_clicked"), view, song);
                break;
        }
    }

    /**
     * Lifecycle hooks left empty.
     */
    @Override
    public void onAttached() {
    }

    @Override
    public void onDetached() {
    }
}
