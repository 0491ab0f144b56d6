/*
 * A row for one genre. The constructor binds the thumbnail and title views and injects
 * imageLoader. bind tidies the genre's thumbnail URL and title before showing them. onClick on
 * item_row sends a "genres_search_click" intent that carries the shown title. Because onClick
 * reads the title from titleView, it sends the trimmed text that bind produced, not the raw genre
 * title.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.genres.IGenres;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import unnamed.AppComponent;
import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;
import unnamed.ImageUtils;

public class GenresViewHolder extends BaseViewHolder<IGenres> {
    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnailView;

    @BindView(R.id.view_row_video_title)
    public TextView titleView;

    @Inject
    public Picasso imageLoader;

    public IGenres genre;

    public GenresViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        AppComponent component = ComponentProvider.get(v.getContext());
        component.inject(this);
    }

    @Override
    public void bind(IGenres genre) {
        // The genre is stored even when it is null. A null bind leaves the previous text and image
        // on screen, but onClick then passes null as the item.
        this.genre = genre;
        if (genre != null) {
            // Exceptions from here on are swallowed. A null title clears the text.
            try {
                String thumbnailUrl = genre.getThumbnail();
                // Every occurrence of "/default" is replaced, so "img/default.jpg" becomes
                // "img/hqdefault.jpg". The isEmpty check keeps null and empty URLs away from
                // contains.
                if (!TextUtils.isEmpty(thumbnailUrl) && thumbnailUrl.contains("/default")) {
                    thumbnailUrl = thumbnailUrl.replace("/default", "/hqdefault");
                }
                ImageUtils.load(imageLoader, thumbnailView, thumbnailUrl);

                String title = genre.getTitle();
                // Everything from the first "- Topic" onward is cut, but the space before it
                // stays, so "Jazz - Topic" becomes "Jazz ".
                if (title != null && title.contains("- Topic")) {
                    title = title.substring(0, title.indexOf("- Topic"));
                }
                titleView.setText(title);
            } catch (Exception ignored) {
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.item_row) {
            Intent intent = new Intent("genres_search_click");
            intent.putExtra("playback_source", "genres_list");
            // Both extras get the TextView's CharSequence, so receivers see the title as it is
            // displayed.
            intent.putExtra("PLAY_LIST_ID", titleView.getText());
            intent.putExtra("PLAY_LIST_NAME", titleView.getText());
            onItemClick(intent, v, genre);
        }
    }
}
