/*
 * A row for one playlist in the genre search results. The constructor binds the views and injects
 * imageLoader through the AppComponent. bind shows the title and thumbnail and remembers the
 * playlist, and onClick sends a "genres_search_click" intent through onItemClick.
 * GenresSearchViewHolder_ViewBinding attaches the click listener to the item_row view.
 */
package com.alpha.stream.ui.common.holder;

import com.red.stream.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.I.IPlaylist;
import com.squareup.picasso.Picasso;

import unnamed.AppComponent;
import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;
import unnamed.ImageUtils;

public class GenresSearchViewHolder extends BaseViewHolder<IPlaylist> {
    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnailView;

    @BindView(R.id.view_row_video_title)
    public TextView titleView;

    @Inject
    public Picasso imageLoader;

    public IPlaylist playlist;

    public GenresSearchViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        AppComponent component = ComponentProvider.get(v.getContext().getApplicationContext());
        component.inject(this);
    }

    @Override
    public void bind(IPlaylist item) {
        // The playlist is stored for onClick to read. Until bind has run it is null, and onClick
        // would fail on getTitle.
        super.bind(item);
        this.playlist = item;
        titleView.setText(item.getTitle());
        ImageUtils.load(imageLoader, thumbnailView, item.getThumbnail());
    }

    @OnClick
    public void onClick(View v) {
        Intent intent = new Intent("genres_search_click");
        intent.putExtra("playback_source", "genres_list");

        // The id and name extras both carry the playlist title, and the playback source is fixed
        // to "genres_list".
        intent.putExtra("PLAY_LIST_ID", playlist.getTitle());
        intent.putExtra("PLAY_LIST_NAME", playlist.getTitle());

        onItemClick(intent, v, playlist);
    }
}
