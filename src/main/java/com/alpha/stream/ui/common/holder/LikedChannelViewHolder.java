/*
 * Shows one Genres entry as a list row with a title, a thumbnail and a fixed playlist-type icon,
 * and turns a tap on the row into a "genres_click" intent. The constructor binds the annotated
 * views and then asks ComponentProvider to inject into the holder. bind stores the item, and
 * onClick later reads it to pick a playback source before it passes the intent to the base class's
 * handleClick.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.genres.Genres;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;
import unnamed.ImageUtils;

public class LikedChannelViewHolder extends BaseViewHolder<Genres> {

    @BindView(R.id.view_row_video_title)
    public TextView title;
    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnail;
    @BindView(R.id.view_row_video_more)
    public ImageView more;
    @BindView(R.id.playlist_type)
    public ImageView type;

    public Genres genres;

    public Picasso imageLoader;

    public LikedChannelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ComponentProvider.get(itemView.getContext().getApplicationContext()).inject(this);
    }

    @Override
    public void bind(Genres genres) {
        super.bind(genres);
        this.genres = genres;
        title.setText(genres.getTitle());
        type.setImageResource(R.mipmap.ic_playlist_songlist);

        // TextUtils.isEmpty is true for both null and "", so either case becomes the string
        // "unknown" and Uri.parse always gets a value; the default background resource is passed
        // along with it.
        ImageUtils.load(imageLoader, thumbnail, Uri.parse(TextUtils.isEmpty(genres.getThumbnail()) ? "unknown" : genres.getThumbnail()), R.mipmap.ic_playlist_default_bg);
        // This row type has no overflow menu, so the more button is hidden on every bind.
        more.setVisibility(View.GONE);
    }

    @OnClick
    public void onClick(View v) {
        // Only the two exact titles map to a source; any other title leaves source null, so the
        // intent carries a null "playback_source" extra.
        String source = null;
        if (TextUtils.equals(genres.getTitle(), "Liked Playlists")) {
            source = "liked_playlists";
        } else if (TextUtils.equals(genres.getTitle(), "History Playlists")) {
            source = "history_playlists";
        }

        Intent intent = new Intent("genres_click");
        intent.putExtra("playback_source", source);
        handleClick(intent, v, genres);
    }
}
