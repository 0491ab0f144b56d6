/*
 * Builds the explore list from playlists whose ids come from the remote configuration. The
 * presenter's load wraps rows in Observable.fromCallable and hands it to loadAll, so the blocking
 * service calls in rows run when loadAll subscribes, on every load. rows asks for all configured
 * ids in one request and then builds four items: the top charts paired with a local track
 * playlist, and three GenresList rows typed NEW_MUSIC, TRACKS and POPULAR. createAdapter turns
 * each of those types into its holder.
 */
package com.alpha.stream.ui.home.explore.genres;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.LocalTrackPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.alpha.stream.ui.common.holder.GenresPopularsHolder;
import com.alpha.stream.ui.common.holder.GenresTrackHolder;
import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import unnamed.BaseAdapter;
import unnamed.BasePresenter;
import unnamed.ItemHolder;
import unnamed.RemoteConfig;
import unnamed.RemoteConfigImpl;
import unnamed.SearchItem;
import unnamed.SongMapper;
import unnamed.WrapperAdapter;
import unnamed.YoutubeService;
import unnamed.YoutubeServiceImpl;

/**
 * The explore page: the top charts beside the top tracks, the new music of the week beside the
 * popular music, the top tracks in a row and the popular playlists in a row. Which playlists
 * these are is set in the remote configuration (remote_*_playlists_value).
 */
public class ExploreView extends BaseListItemFragment<BasePresenter, SearchItem> {
    /**
     * Each type is the hash code of its holder class; the three must differ from one another and
     * from TOP_AND_LOCAL_PLAYLIST, or createViewHolder picks the first type that matches.
     */
    public static final int NEW_MUSIC = NewMusicGenresViewHolder.class.hashCode();
    public static final int TRACKS = GenresTrackHolder.class.hashCode();
    public static final int POPULAR = GenresPopularsHolder.class.hashCode();

    @Override
    public BasePresenter createPresenter() {
        final RemoteConfig config = new RemoteConfigImpl();
        config.init(getContext());
        final YoutubeService service = new YoutubeServiceImpl();
        return new BasePresenter() {
            @Override
            public void load(boolean refresh) {
                loadAll(ExploreView.this, Observable.fromCallable(() -> rows(config, service)));
            }
        };
    }

    private static List<SearchItem> rows(RemoteConfig config, YoutubeService service) {
        String topTracks = config.getString("top_tracks_playlist");
        // Ids are split on commas and not trimmed, so "a, b" gives the ids "a" and " b", the
        // second with its leading space.
        List<String> newMusic = Arrays.asList(config.getString("new_music_playlists").split(","));
        List<String> tracks = Arrays.asList(config.getString("top_tracks_playlists").split(","));
        List<String> popular = Arrays.asList(config.getString("popular_playlists").split(","));
        List<String> ids = new ArrayList<>();
        ids.add(topTracks);
        ids.addAll(newMusic);
        ids.addAll(tracks);
        ids.addAll(popular);
        Map<String, Items> found = new HashMap<>();
        // The ids are joined back with commas for one request, and the answers are keyed by id.
        // single() throws unless exactly one response arrives, and that error reaches loadAll
        // through the observable. An id the service does not return reads as null from found.
        for (Items item : service.getPlaylist(android.text.TextUtils.join(",", ids)).toBlocking().single().getItems()) {
            found.put(item.getId(), item);
        }
        TopChartPlaylist chart = new TopChartPlaylist();
        chart.setTitle("Top Charts");
        chart.setType("charts");
        // The chart's picture is the thumbnail of the first popular song returned; an empty result
        // makes get(0) throw and fails the whole load.
        chart.setThumbnail(service.getPopularSongs(null, 1).toBlocking().single().getItems().get(0).getThumbnail());
        List<SearchItem> rows = new ArrayList<>();
        rows.add(new TopChartAndLocalPlaylist(chart, SongMapper.fill(new LocalTrackPlaylist(), found.get(topTracks))));
        rows.add(new GenresList<>(NEW_MUSIC, playlists(newMusic, found, null)));
        rows.add(new GenresList<>(TRACKS, playlists(tracks, found, null)));
        rows.add(new GenresList<>(POPULAR, playlists(popular, found, "picks")));
        return rows;
    }

    /**
     * Keeps the order of ids, one playlist per id, even for ids with no item, whose null is passed
     * to SongMapper.fill as is. type is null for the new music and track rows and "picks" for the
     * popular row.
     */
    private static List<IPlaylist> playlists(List<String> ids, Map<String, Items> found, String type) {
        List<IPlaylist> playlists = new ArrayList<>();
        for (String id : ids) {
            TopTrackPlaylist playlist = SongMapper.fill(new TopTrackPlaylist(), found.get(id));
            playlist.setType(type);
            playlists.add(playlist);
        }
        return playlists;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new WrapperAdapter<>(new BaseAdapter<SearchItem>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public ItemHolder<SearchItem> createViewHolder(ViewGroup container, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                // TOP_AND_LOCAL_PLAYLIST and NEW_MUSIC share the tile-pair layout, and TRACKS and
                // POPULAR share the genres-list layout; only the holder class differs, and any
                // other type falls to the base adapter.
                if (viewType == TopChartAndLocalPlaylist.TOP_AND_LOCAL_PLAYLIST) {
                    return (ItemHolder) new TopChartAndLocalViewHolder(inflater.inflate(R.layout.item_tile_pair, container, false));
                } else if (viewType == NEW_MUSIC) {
                    return (ItemHolder) new NewMusicGenresViewHolder(inflater.inflate(R.layout.item_tile_pair, container, false));
                } else if (viewType == TRACKS) {
                    return (ItemHolder) new GenresTrackHolder(inflater.inflate(R.layout.item_genres_list, container, false));
                } else if (viewType == POPULAR) {
                    return (ItemHolder) new GenresPopularsHolder(inflater.inflate(R.layout.item_genres_list, container, false));
                }
                return super.createViewHolder(container, viewType);
            }
        });
    }
}
