/*
 * Shows a top chart playlist as one row with its title and thumbnail. When the row is tapped, it
 * sends a top chart action with no playlist through sendClick.
 */
package com.alpha.stream.ui.home.explore.genres;

import com.red.stream.R;
import com.squareup.picasso.Picasso;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;
import unnamed.ImageUtils;

public class TopChartViewHolder extends BaseViewHolder<TopChartPlaylist> {

    @BindView(R.id.view_row_video_title)
    public TextView title;

    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnail;

    public Picasso imageLoader;

    public TopChartViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        ComponentProvider.get(itemView.getContext()
                .getApplicationContext())
                .inject(this);
    }

    @OnClick
    public void onClick(View view) {
        // The tapped view is passed along, but the action is the same for any view routed to this
        // handler.
        sendClick(new Intent("action_top_chart_click"), view, null);
    }

    @Override
    public void bind(TopChartPlaylist item) {
        super.bind(item);
        title.setText(item.getTitle());
        // Loads the thumbnail through ImageUtils using the holder's Picasso instance.
        ImageUtils.load(imageLoader, thumbnail, item.getThumbnail());
    }
}
