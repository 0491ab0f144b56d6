/*
 * Shows one playlist row that opens with the "top_tracks" playback source, and keeps its thumbnail
 * fresh through a URL cached in PreferenceStore. bind first loads the cached URL, or the
 * playlist's own thumbnail when nothing is cached. Once the configured refresh interval has passed
 * since the stored timestamp, it also fetches the playlist from youtubeService on an io thread and
 * updates the cache, the playlist and the image on the main thread. onClick sends the bound
 * playlist with that fixed source.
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
import unnamed.PreferenceStore;
import unnamed.YoutubeService;
import unnamed.YoutubeServiceImpl;

public class LocalTrackHolder extends BaseViewHolder<IPlaylist> {
    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnail;
    @BindView(R.id.view_row_video_title)
    public TextView title;

    public IPlaylist playlist;
    /**
     * Created directly rather than injected, so each holder has its own service instance.
     */
    public YoutubeService youtubeService = new YoutubeServiceImpl();

    public Picasso imageLoader;

    public LocalTrackHolder(View itemView) {
        super(itemView);
        ComponentProvider.get(itemView.getContext()).inject(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(IPlaylist localPlaylist) {
        super.bind(localPlaylist);
        this.playlist = localPlaylist;
        // A non-empty cached URL takes priority over the playlist's own thumbnail, so the last
        // fetched image stays on screen until a refresh replaces it.
        if (TextUtils.isEmpty(PreferenceStore.getString("local_image_url", ""))) {
            ImageUtils.load(imageLoader, thumbnail, playlist.getThumbnail());
        } else {
            ImageUtils.load(imageLoader, thumbnail, PreferenceStore.getString("local_image_url", ""));
        }
        title.setText(localPlaylist.getTitle());

        // The interval is stored in hours, default 16, and converted to milliseconds: 16 * 60 * 60
        // * 1000 = 57,600,000 ms. With no stored timestamp the default 0 makes the difference
        // larger than that, so the first bind fetches.
        if (System.currentTimeMillis() -  PreferenceStore.getLong("top_track_music_update_time", 0) > PreferenceStore.getInt("update_playlist_info_time", 16) * 60 * 60 * 1000) {
            // The timestamp is written before the request starts, so rebinding rows while a
            // request is pending, or after it fails, does not fetch again until the interval has
            // passed.
            PreferenceStore.putLong("top_track_music_update_time", System.currentTimeMillis());
            youtubeService.getPlaylist(playlist.getYoutubeId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PlaylistBeen>() {
                @Override
                public void call(PlaylistBeen playlistBeen) {
                    // Only the first item's medium thumbnail is used; a null result or an empty
                    // item list leaves everything unchanged.
                    if (playlistBeen != null && playlistBeen.getItems() != null && playlistBeen.getItems().size() > 0) {
                        String url = playlistBeen.getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();
                        // The cache, the playlist and the image change only when the URL differs
                        // from the cached one. The bound playlist must be a LocalTrackPlaylist for
                        // the cast on the next line.
                        if (!TextUtils.equals(url, PreferenceStore.getString("local_image_url", ""))) {
                            ((LocalTrackPlaylist) playlist).setThumbnail(url);
                            PreferenceStore.putString("local_image_url", url);
                            ImageUtils.load(imageLoader, thumbnail, url);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                // Errors are ignored, and because the timestamp is already saved, the next attempt
                // waits a full interval.
                @Override
                public void call(Throwable throwable) {
                }
            });
        }

    }

    @OnClick(R.id.item_row)
    public void onClick(View view) {
        Intent intent = new Intent("playlist_clicked");
        intent.putExtra("playback_source", "top_tracks");
        handleClick(intent, view, playlist);
    }
}
