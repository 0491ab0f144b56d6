/*
 * Shows a LocalPlaylist as a list row whose icons and enabled actions depend on the playlist's
 * type, and turns taps on three of its views into distinct intents. bind stores the playlist, sets
 * the title and thumbnail, and switches the type view between a history icon and a clickable play
 * icon. onContainerClicked later reads the stored playlist and chooses the intent action from the
 * id of the tapped view, then passes both to the base class's handleClick.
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

import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.ui.common.FloatPlayImageView;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;
import unnamed.ImageUtils;
import unnamed.PlaybackHelper;

public class LocalPlaylistViewHolder extends BaseViewHolder<LocalPlaylist> {
    @BindView(R.id.view_row_video_title)
    public TextView title;
    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnail;
    @BindView(R.id.view_row_video_more)
    public ImageView more;
    @BindView(R.id.playlist_type)
    public FloatPlayImageView type;
    @BindView(R.id.playlist_icon)
    public ImageView icon;

    public LocalPlaylist playlist;

    public PlaybackHelper playbackHelper;

    public Picasso imageLoader;

    public LocalPlaylistViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ComponentProvider.get(itemView.getContext()).inject(this);
    }

    @Override
    public void bind(LocalPlaylist localPlaylist) {
        super.bind(localPlaylist);
        this.playlist = localPlaylist;
        title.setText(playlist.getTitle());

        // Type 1 shows the history icon and turns off clicks on the play-all view. Every other
        // type shows the play icon, centred. Each branch undoes the other's, as rows are reused.
        if (playlist.getType() == 1) {
            type.setImageResource(R.mipmap.ic_playlist_history);
            type.setShowPlayIcon(false);
            // A null or empty thumbnail becomes the string "unknown" so Uri.parse always gets a
            // value; the other branch performs the same load.
            ImageUtils.load(imageLoader, thumbnail, Uri.parse(!TextUtils.isEmpty(playlist.getThumbnail()) ? playlist.getThumbnail() : "unknown"), R.mipmap.ic_playlist_default_bg);
            type.setClickable(false);
        } else {
            ImageUtils.load(imageLoader, thumbnail, Uri.parse(!TextUtils.isEmpty(playlist.getThumbnail()) ? playlist.getThumbnail() : "unknown"), R.mipmap.ic_playlist_default_bg);
            // Clearing the drawable removes any history icon left from an earlier type-1 binding
            // before the play icon is turned on.
            type.setImageDrawable(null);
            type.setClickable(true);
            type.setShowPlayIcon(true);
            type.setScaleType(ImageView.ScaleType.CENTER);
        }
        // Type 1 rows hide both the more button and the extra icon, and every other type shows
        // them. Both are set on every bind so a reused row does not keep the previous state.
        more.setVisibility(playlist.getType() == 1 ? View.GONE : View.VISIBLE);
        icon.setVisibility(playlist.getType() == 1 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.item_row, R.id.playlist_type, R.id.view_row_video_more})
    public void onContainerClicked(View v) {
        // Three ids are bound to this handler, and each maps to its own action, sent with the
        // playlist from the last bind. An id outside these cases does nothing.
        switch (v.getId()) {
            case R.id.item_row:
                handleClick(new Intent("playlist_clicked"), v, playlist);
                break;
            case R.id.playlist_type:
                handleClick(new Intent("action_list_play_all"), v, playlist);
                break;
            case R.id.view_row_video_more:
                handleClick(new Intent("action_local_list_more_clicked"), v, playlist);
                break;
        }
    }
}
