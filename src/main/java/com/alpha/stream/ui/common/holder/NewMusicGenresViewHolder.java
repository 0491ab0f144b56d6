/*
 * Shows two playlists from a GenresList side by side, each with a title, a thumbnail and its own
 * playback source on tap. bind takes the first two items and draws the thumbnail URLs cached in
 * PreferenceStore, or fixed defaults. It then either shows the playlists' own thumbnails or, when
 * both still carry the default images, calls loadThumbnails at most once per refresh interval.
 * loadThumbnails fetches both playlists in one youtubeService request and writes the new URLs into
 * the cache, the image views and the playlists on the main thread.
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
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;
import unnamed.ImageUtils;
import unnamed.PreferenceStore;
import unnamed.YoutubeService;
import unnamed.YoutubeServiceImpl;

public class NewMusicGenresViewHolder extends BaseViewHolder<GenresList<IPlaylist>> {
    @BindView(R.id.view_row_video_title)
    public TextView titleView;
    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnailView;

    @BindView(R.id.view_row_video_title2)
    public TextView titleView2;
    @BindView(R.id.view_row_video_thumbnail2)
    public ImageView thumbnailView2;

    public IPlaylist firstPlaylist;
    public IPlaylist secondPlaylist;

    public YoutubeService youtubeService = new YoutubeServiceImpl();

    public Picasso imageLoader;

    public NewMusicGenresViewHolder(View itemView) {
        super(itemView);
        ComponentProvider.get(itemView.getContext())
                .inject(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(GenresList<IPlaylist> genres) {
        // The list must hold at least two items, because fewer makes get(1) throw.
        this.firstPlaylist = genres.getItems().get(0);
        this.secondPlaylist = genres.getItems().get(1);

        // Cached URLs are drawn first so each row shows a picture at once; an empty cache falls
        // back to a fixed default image for that row.
        String row1Thumbnail = PreferenceStore.getString("new_week_thumbnail_url", "");
        if (TextUtils.isEmpty(row1Thumbnail)) {
            row1Thumbnail = "https://i.ytimg.com/vi/l3uG4T8pJfw/default.jpg";
        }
        ImageUtils.load(imageLoader, thumbnailView, row1Thumbnail);

        String row2Thumbnail = PreferenceStore.getString("popular_thumbnail_url", "");

        if (TextUtils.isEmpty(row2Thumbnail)) {
            row2Thumbnail = "https://i.ytimg.com/vi/OPf0YbXqDm0/default.jpg";
        }
        ImageUtils.load(imageLoader, thumbnailView2, row2Thumbnail);

        // If both thumbnails still contain the ids from the default URLs, the playlists have not
        // been updated, so the refresh timer is checked. Otherwise the playlists' own thumbnails
        // replace the cached images just drawn.
        if (firstPlaylist.getThumbnail().contains("l3uG4T8pJfw") && secondPlaylist.getThumbnail().contains("OPf0YbXqDm0")) {
            // The interval is in hours, default 16, so 16 * 60 * 60 * 1000 = 57,600,000 ms must
            // pass since the stored time. The time is saved before loading, so a failed request
            // also waits a full interval.
            if (System.currentTimeMillis() - PreferenceStore.getLong("new_week_music_update_time", 0) > PreferenceStore.getInt("update_playlist_info_time", 16) * 60 * 60 * 1000) {
                PreferenceStore.putLong("new_week_music_update_time", System.currentTimeMillis());
                loadThumbnails();
            }
        } else {
            ImageUtils.load(imageLoader, thumbnailView, firstPlaylist.getThumbnail());
            ImageUtils.load(imageLoader, thumbnailView2, secondPlaylist.getThumbnail());
        }

        titleView.setText(firstPlaylist.getTitle());
        titleView2.setText(secondPlaylist.getTitle());
    }

    public final void loadThumbnails() {
        // Both ids go into one comma-joined request, and the response items are read by position:
        // index 0 for the first playlist and 1 for the second.
        youtubeService.getPlaylist(firstPlaylist.getYoutubeId() + "," + secondPlaylist.getYoutubeId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PlaylistBeen>() {
            @Override
            public void call(PlaylistBeen playListInfo) {
                String firstUrl = playListInfo.getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();
                String secondUrl = playListInfo.getItems().get(1).getSnippet().getThumbnails().getMedium().getUrl();

                // Empty URLs are not written to the cache, but they are still passed to the image
                // views and the playlists below.
                if (!TextUtils.isEmpty(firstUrl)) {
                    PreferenceStore.putString("new_week_thumbnail_url", firstUrl);
                }

                if (!TextUtils.isEmpty(secondUrl)) {
                    PreferenceStore.putString("popular_thumbnail_url", secondUrl);
                }

                ImageUtils.load(imageLoader, thumbnailView, firstUrl);
                // Both playlists must be TopTrackPlaylist for the casts that follow. After they
                // hold the fetched URLs, later binds take the else branch unless the new URLs
                // still contain the default ids.
                ImageUtils.load(imageLoader, thumbnailView2, secondUrl);
                ((TopTrackPlaylist) firstPlaylist).setThumbnail(firstUrl);
                ((TopTrackPlaylist) secondPlaylist).setThumbnail(secondUrl);

            }
        }, new Action1<Throwable>() {
            // Failures are ignored, and the cached or default images stay in place.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @OnClick({R.id.item_row, R.id.item_row2})
    public void onClick(View v) {
        // Each row id sends "playlist_clicked" with its own playback source and the playlist shown
        // in that row.
        switch (v.getId()) {
            case R.id.item_row:
                Intent intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", "new_music_this_week");
                handleClick(intent, v, firstPlaylist);
                break;
            case R.id.item_row2:
                intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", "popular_music");
                handleClick(intent, v, secondPlaylist);
                break;
        }
    }

    /**
     * Only delegates to the base class and returns its result unchanged.
     */
    @Override
    public boolean handleClick(Intent intent, View view, Object item) {
        return super.handleClick(intent, view, item);
    }
}
