/*
 * A row for one song with a large picture. bind shows the title, author and thumbnail and
 * remembers the song. onClick picks an intent by which view was tapped: the more icon gives
 * "action_song_more_clicked" and the row gives "song_clicked". Each intent is passed with the song
 * to onItemClick. LargePictureViewHolder_ViewBinding sets up the views and both listeners.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.item.LargePictureSong;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import unnamed.AppComponent;
import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;
import unnamed.ImageUtils;

public class LargePictureViewHolder extends BaseViewHolder<LargePictureSong> {

    @BindView(R.id.view_row_video_title)
    public TextView titleView;

    @BindView(R.id.view_row_video_channel_title)
    public TextView channelTitleView;

    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnailView;

    @Inject
    public Picasso imageLoader;

    public LargePictureSong song;

    public LargePictureViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        AppComponent component = ComponentProvider.get(v.getContext());
        component.inject(this);
    }

    @Override
    public void bind(LargePictureSong item) {
        super.bind(item);
        this.song = item;

        titleView.setText(item.getTitle());
        channelTitleView.setText(item.getAuthor());
        ImageUtils.load(imageLoader, thumbnailView, item.getThumbnail());
    }

    @OnClick
    public void onClick(View v) {
        // Taps from any other id fall through the switch and do nothing. The song is null until
        // bind has run.
        switch (v.getId()) {
            case R.id.view_row_video_more:
                final Intent moreIntent = new Intent("action_song_more_clicked");
                onItemClick(moreIntent, v, song);
                break;
            case R.id.item_row:
                final Intent clickIntent = new Intent("song_clicked");
                onItemClick(clickIntent, v, song);
                break;
        }
    }

}
