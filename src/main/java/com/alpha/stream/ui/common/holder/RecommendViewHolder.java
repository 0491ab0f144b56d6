/*
 * Shows a recommended playlist as a thumbnail and title and turns a tap on the row into an intent.
 * bind stores the playlist and swaps the thumbnail URL for a larger variant before loading it
 * through the injected Picasso loader. onClick then reads the stored playlist and chooses the
 * intent action from its type.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import unnamed.ComponentProvider;
import unnamed.ImageUtils;
import unnamed.ItemViewHolder;

public class RecommendViewHolder extends ItemViewHolder<IPlaylist> {
    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnailView;

    @BindView(R.id.view_row_video_title)
    public TextView titleView;

    public IPlaylist playlist;

    public Picasso imageLoader;

    public RecommendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ComponentProvider.get(itemView.getContext()).inject(this);
    }

    @Override
    public void bind(IPlaylist item) {
        this.playlist = item;
        if (item != null) {
            try {
                String url = item.getThumbnail();
                // For example ".../x/default.jpg" becomes ".../x/hqdefault.jpg"; String.replace
                // changes every occurrence, a URL already holding "/hqdefault" does not match, and
                // an empty or null URL is passed on unchanged.
                if(!TextUtils.isEmpty(url) && url.contains("/default")){
                    url = url.replace("/default", "/hqdefault");
                }
                ImageUtils.load(imageLoader, thumbnailView, url);
                titleView.setText(item.getTitle());
            } catch (Exception e) {
            }
        }
    }

    @OnClick
    public void onClick(@SuppressWarnings("UnusedParameters") View view) {
        switch (view.getId()) {
            case R.id.item_row:
                Intent intent = new Intent();
                // Only a YoutubePlaylist whose type is exactly "picks" or "charts" is sent as
                // playlist_clicked; any other type, a null type, or another IPlaylist class sends
                // genres_search_click, and TextUtils.equals accepts a null type without throwing.
                if (playlist instanceof YoutubePlaylist && (
                        TextUtils.equals(((YoutubePlaylist) playlist).getType(), "picks") ||
                                TextUtils.equals(((YoutubePlaylist) playlist).getType(), "charts"))) {
                    intent.setAction("playlist_clicked");
                } else {
                    intent.setAction("genres_search_click");
                }
                // The source is fixed at "genres_list", and both the id and name extras carry the
                // title.
                intent.putExtra("playback_source", "genres_list");
                intent.putExtra("PLAY_LIST_ID", playlist.getTitle());
                intent.putExtra("PLAY_LIST_NAME", playlist.getTitle());
                dispatch(intent, view, playlist);
                break;
        }
    }
}
