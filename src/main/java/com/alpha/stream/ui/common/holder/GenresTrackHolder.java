/*
 * Shows a GenresList of tracks as a horizontal strip and keeps their thumbnails fresh. bind first
 * applies a comma-separated list of cached thumbnail URLs from PreferenceStore to the tracks by
 * position, then shows the list. If the refresh interval has passed, it asks PlaylistService for
 * the tracks by their joined ids and rewrites the thumbnails from the reply. A successful reply is
 * shown and saved back under the same preference key, so the next bind starts from it. The tracks
 * field is shared between bind and the asynchronous callbacks.
 */
package com.alpha.stream.ui.common.holder;

import com.red.stream.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.BaseViewHolder;
import unnamed.PlaylistService;
import unnamed.PlaylistServiceImpl;
import unnamed.PreferenceStore;
import unnamed.TrackAdapter;

public class GenresTrackHolder extends BaseViewHolder<GenresList<IPlaylist>> {
    @BindView(R.id.recycler_list)
    public RecyclerView recyclerView;

    public Context context;

    /**
     * Holds the list from the most recent bind. The async callbacks read this field when they run,
     * so a bind that happens in between changes which list they update.
     */
    public List<IPlaylist> tracks;

    /**
     * Each holder creates its own service instance instead of having one injected.
     */
    public PlaylistService playlistService = new PlaylistServiceImpl();

    public GenresTrackHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    @Override
    public void bind(GenresList<IPlaylist> item) {
        super.bind(item);

        tracks = item.getItems();

        // The cache holds URLs in list order, so "a,b" sets track 0 to a and track 1 to b. Any
        // failure is caught and printed, and assignments made before it stay in place. Failures
        // include an item that is not a TopTrackPlaylist and more URLs than tracks.
        String popularUrls = loadPopularUrl();
        try {
            if (!TextUtils.isEmpty(popularUrls)) {
                String[] urls = popularUrls.split(",");
                for (int i = 0; i < urls.length; i++) {
                    ((TopTrackPlaylist) tracks.get(i)).setThumbnail(urls[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showTrackList(tracks);

        // Refresh the thumbnails once the configured number of hours has passed
        long nowTime = System.currentTimeMillis();
        // With no stored timestamp the default of 0 makes the first bind refresh.
        long lastUpdatePlaylistTime = PreferenceStore.getLong("update_tracks_image_time", 0L);
        int updatePlaylistHours = PreferenceStore.getInt("update_playlist_info_time", 16);
        // The interval is read from "update_playlist_info_time" in hours, with a default of 16.
        // With that default, a refresh runs once more than 57,600,000 ms have passed since the
        // stored time. The 60L keeps the product in long arithmetic.
        if (nowTime - lastUpdatePlaylistTime > updatePlaylistHours * 60L * 60 * 1000) {
            // The timestamp is stored before the request goes out, so a failed request still waits
            // a full interval before the next try.
            PreferenceStore.putLong("update_tracks_image_time", System.currentTimeMillis());
            updateTrackThumbnails();
        } else {
            showTrackList(item.getItems());
        }
    }

    /**
     * Each call builds a new TrackAdapter and a horizontal layout manager, replacing whatever the
     * recycler showed before.
     */
    public final void showTrackList(List<IPlaylist> items) {
        TrackAdapter trackAdapter = new TrackAdapter(context, items, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(trackAdapter);
    }

    public final void updateTrackThumbnails() {
        // The fetch runs on the io scheduler and both callbacks run on the main thread, where
        // changing the RecyclerView is allowed.
        playlistService.fetchTracks(joinTrackIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistBeen>() {
                    @Override
                    public void call(PlaylistBeen playlistBeen) {
                        // Reply items are matched to tracks by index, so reply item i's medium
                        // thumbnail URL goes to track i. A null or empty reply leaves the
                        // thumbnails as they were, but the list is still redrawn and saved.
                        if (playlistBeen != null && playlistBeen.getItems() != null && playlistBeen.getItems().size() > 0) {
                            for (int i = 0; i < playlistBeen.getItems().size(); i++) {
                                ((TopTrackPlaylist) tracks.get(i)).setThumbnail(playlistBeen.getItems().get(i).getSnippet().getThumbnails().getMedium().getUrl());
                            }
                        }
                        // On success the list is redrawn and its thumbnails are cached. On error
                        // only the redraw happens, so the cache keeps its old value.
                        showTrackList(tracks);
                        savePopularUrls(tracks);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showTrackList(tracks);
                    }
                });
    }

    /**
     * Ids are joined with commas and no trailing comma, so ids x, y and z give "x,y,z", and an
     * empty list gives "".
     */
    public final String joinTrackIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < tracks.size(); i++) {
            ids.append(tracks.get(i).getYoutubeId());
            if (i != tracks.size() - 1) {
                ids.append(",");
            }
        }
        return ids.toString();
    }

    public String loadPopularUrl() {
        return PreferenceStore.getString("popular_url", "");
    }

    /**
     * Uses the same joining scheme as joinTrackIds, applied to thumbnails, and produces the string
     * that loadPopularUrl reads back.
     */
    public void savePopularUrls(List<IPlaylist> items) {
        StringBuilder popularList = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            popularList.append(items.get(i).getThumbnail());
            if (i != items.size() - 1) {
                popularList.append(",");
            }
        }
        PreferenceStore.putString("popular_url", popularList.toString());
    }
}
