/*
 * Shows one list row holding two tiles, a top chart playlist and a local track playlist, and turns
 * taps on them into intents passed to sendClick. bind fills the titles and thumbnails and prefers
 * a saved cover URL for the local tile. At most once per configured interval, it also fetches the
 * local playlist from the playlist service to refresh that saved URL. The local playlist held in
 * localPlaylist is shared by bind, onClick and the fetch callback.
 */
package com.alpha.stream.ui.home.explore.genres;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.LocalTrackPlaylist;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;
import unnamed.ImageUtils;
import unnamed.PlaylistService;
import unnamed.PlaylistServiceImpl;
import unnamed.PreferenceStore;

public class TopChartAndLocalViewHolder extends BaseViewHolder<TopChartAndLocalPlaylist> {

    @BindView(R.id.view_row_video_title)
    public TextView topChartTitle;

    @BindView(R.id.view_row_video_title2)
    public TextView localTitle;

    @BindView(R.id.view_row_video_thumbnail)
    public ImageView topChartImage;

    @BindView(R.id.view_row_video_thumbnail2)
    public ImageView localImage;

    public Picasso imageLoader;

    public PlaylistService playlistService = new PlaylistServiceImpl();

    public IPlaylist localPlaylist;

    public TopChartAndLocalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        ComponentProvider.get(itemView.getContext()
                .getApplicationContext())
                .inject(this);
    }

    @OnClick
    public void onClick(View view) {
        // item_row sends the top chart action with no playlist, and item_row2 sends the local
        // playlist with playback source top_tracks; any other id does nothing.
        switch (view.getId()) {
            case R.id.item_row:
                sendClick(new Intent("action_top_chart_click"), view, null);
                break;
            case R.id.item_row2:
                Intent intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", "top_tracks");
                sendClick(intent, view, localPlaylist);
                break;
        }
    }

    @Override
    public void bind(TopChartAndLocalPlaylist item) {
        super.bind(item);

        // Stored so a later tap on the second tile, and the fetch callback, act on the playlist of
        // the most recently bound item.
        localPlaylist = item.getLocalTrackPlaylist();

        topChartTitle.setText(item.getTopChartPlaylist().getTitle());
        localTitle.setText(item.getLocalTrackPlaylist().getTitle());

        ImageUtils.load(imageLoader, topChartImage, item.getTopChartPlaylist().getThumbnail());
        ImageUtils.load(imageLoader, localImage, item.getLocalTrackPlaylist().getThumbnail());

        //check for update cover image for play list local track
        if (TextUtils.isEmpty(PreferenceStore.getString("local_image_url", ""))) {
            // With no saved cover URL (empty by default), the playlist's own thumbnail is used;
            // otherwise the saved URL replaces the load made just above.
            ImageUtils.load(imageLoader, localImage, item.getLocalTrackPlaylist().getThumbnail());
        } else {
            ImageUtils.load(imageLoader, localImage, PreferenceStore.getString("local_image_url", ""));
        }

        // The interval is in hours and defaults to 16, so 16 × 3600000 = 57,600,000 ms; with no
        // saved update time the default 0 makes the first bind always refresh.
        if ((System.currentTimeMillis() - PreferenceStore.getLong("top_track_music_update_time", 0L)) > (PreferenceStore.getInt("update_playlist_info_time", 16) * 3600000)) {
            // The time is saved before the fetch starts, so other binds during the fetch start no
            // second one, and a failed fetch waits a full interval before retrying.
            PreferenceStore.putLong("top_track_music_update_time", System.currentTimeMillis());

            // The fetch runs on the io scheduler and results arrive on the main thread, because
            // the callback updates an ImageView.
            playlistService.fetchPlaylist(item.getLocalTrackPlaylist().getYoutubeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistBeen>() {
                    @Override
                    public void call(PlaylistBeen playlistBeen) {
                        if (playlistBeen != null && playlistBeen.getItems () != null && playlistBeen.getItems().size() > 0) {

                            // The medium thumbnail of the playlist's first item becomes the new
                            // cover.
                            String thumbnailUrl = playlistBeen.getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();

                            // Only a changed URL updates the playlist object, the saved preference
                            // and the image; TextUtils.equals also treats two nulls as equal.
                            if (!TextUtils.equals(thumbnailUrl, PreferenceStore.getString("local_image_url", ""))) {
                                ((LocalTrackPlaylist)localPlaylist).setThumbnail(thumbnailUrl);
                                //save image url
                                PreferenceStore.putString("local_image_url", thumbnailUrl);
                                ImageUtils.load(imageLoader, localImage, thumbnailUrl);
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are dropped, which leaves the current cover in place.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        }

    }
}
