/*
 * Holds one top-track row with a thumbnail and title, registers the row view with the skin manager
 * once binding is done, and forwards a tap to an IntentHandler supplied from outside. It does not
 * fill its own views; the caller sets the playlist and listener, and onClick sends whichever
 * playlist was last set, or null if none was.
 */
package com.alpha.stream.ui.common.holder;

import com.red.stream.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.I.IPlaylist;

import unnamed.IntentHandler;
import unnamed.SkinManager;

public class TrackHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_row_video_thumbnail)
    public ImageView imageView;

    @BindView(R.id.view_row_video_title)
    public TextView textView;

    public IPlaylist playlist;

    public IntentHandler listener;

    public TrackHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SkinManager.getInstance().register(itemView);
    }

    public void setListener(IntentHandler listener) {
        this.listener = listener;
    }

    /**
     * Only stored; the row's views are not updated, and onClick is the sole reader.
     */
    public void setPlaylist(IPlaylist playlist) {
        this.playlist = playlist;
    }

    @OnClick
    public void onClick(@SuppressWarnings("UnusedParameters") View view) {
        // setListener must be called before the first click, because handleIntent is called on the
        // listener directly. The playback source is always "top_tracks".
        Intent intent = new Intent("playlist_clicked");
        intent.putExtra("playback_source", "top_tracks");
        listener.handleIntent(intent, view, playlist);
    }
}
