/*
 * A list row that shows two songs side by side from one ListItem. bind copies the item's first two
 * songs into firstSong and secondSong and fills both halves of the row. onClick later reads those
 * same fields to send a song-clicked or more-clicked intent for the half that was tapped, so the
 * fields hold whatever the last bind stored.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.ListItem;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import unnamed.ComponentProvider;
import unnamed.ImageUtils;
import unnamed.ItemViewHolder;

/**
 * Shows two songs in one row, taken from the first two entries of the ListItem. Views without a
 * suffix show firstSong, and views ending in "2" show secondSong.
 */
public class SongPairViewHolder extends ItemViewHolder<ListItem<Song>> {

    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnailView;

    @BindView(R.id.view_row_video_title)
    public TextView titleView;

    @BindView(R.id.view_row_video_channel_title)
    public TextView channelTitleView;

    @BindView(R.id.view_row_video_thumbnail2)
    public ImageView thumbnailView2;

    @BindView(R.id.view_row_video_title2)
    public TextView titleView2;

    @BindView(R.id.view_row_video_channel_title2)
    public TextView channelTitleView2;

    public Picasso imageLoader;

    public Song firstSong;

    public Song secondSong;

    public SongPairViewHolder(View itemView) {
        super(itemView);
        // Both injection and view binding run once per holder, in the constructor, before any
        // bind.
        ComponentProvider.get(itemView.getContext()).inject(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ListItem<Song> item) {
        super.bind(item);

        // The item needs at least two entries. With a null item, the songs from the previous bind
        // are shown again.
        if (item != null) {
            // Entries past the second are ignored: a list of three songs shows only the first two.
            firstSong = item.getItems().get(0);
            secondSong = item.getItems().get(1);
        }

        // Thumbnails load through ImageUtils with the imageLoader field; titles and authors are
        // set directly from each song.
        ImageUtils.load(imageLoader, thumbnailView, firstSong.getThumbnail());
        ImageUtils.load(imageLoader, thumbnailView2, secondSong.getThumbnail());
        titleView.setText(firstSong.getTitle());
        titleView2.setText(secondSong.getTitle());
        channelTitleView.setText(firstSong.getAuthor());
        channelTitleView2.setText(secondSong.getAuthor());
    }

    @OnClick
    public void onClick(View view) {
        // Ids without a suffix dispatch firstSong, and ids ending in "2" dispatch secondSong. Any
        // other id does nothing.
        switch (view.getId()) {
            // Both more buttons send the same action; the song passed with it is what tells the
            // halves apart.
            case R.id.view_row_video_more:
                dispatch(new Intent("action_song_more_clicked"), view, firstSong);
                break;
            case R.id.view_row_video_more2:
                dispatch(new Intent("action_song_more_clicked"), view, secondSong);
                break;
            // A tap on either whole half sends song_clicked with that half's song.
            case R.id.item_row:
                dispatch(new Intent("song_clicked"), view, firstSong);
                break;
            case R.id.item_row2:
                dispatch(new Intent("song_clicked"), view, secondSong);
                break;
            default:
                break;
        }
    }

}
