/*
 * Shows a genre's playlists as a list screen: createPresenter supplies a PlaylistsPresenter,
 * createAdapter wraps a PlaylistsAdapter whose row holders carry the channel name and playback
 * source, and onActivityCreated hooks a PlaylistsListener into the list controller. The playback
 * source comes from the arguments under "playback_source" and otherwise stays "genres_list".
 * Removing a playlist like triggers a reload, but only while the screen is resumed.
 */
package com.alpha.stream.ui.home.explore.genres.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

import unnamed.ItemAdapter;
import unnamed.ItemViewHolder;
import unnamed.ListPresenter;
import unnamed.PlayerEventListener;
import unnamed.PlaylistsListener;
import unnamed.PlaylistsPresenter;
import unnamed.Request;
import unnamed.SearchItem;
import unnamed.WrapperAdapter;

public class PlaylistsView extends BaseListItemFragment<ListPresenter, SearchItem> implements
    PlayerEventListener {

  @BindView(R.id.playlist)
  public FloatingActionButton playlist;

  public String playbackSource = "genres_list";

  /**
   * Any other action is ignored. A like removal that arrives while the screen is not resumed is
   * dropped here, not deferred.
   */
  @Override public void onAction(Request r, Object object) {
    if (r.getAction().equals("action_remove_like_playlist")) {
      if (isResumed()) {
        presenter.reload(true, 1);
      }
    }
  }

  @Override public void onError(Request r, Throwable throwable) {

  }

  @Override public ListPresenter createPresenter() {
    return new PlaylistsPresenter(getHostContext(), this);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getListController().setListener(new PlaylistsListener(this));
  }

  /**
   * getArguments() is dereferenced with no null check, so this fragment must be created with an
   * arguments bundle.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (bundle.containsKey("playback_source")) {
      playbackSource = bundle.getString("playback_source");
    }
    // The bundle value is read before super.onViewCreated, so anything that runs already sees it
    // instead of the default.
    super.onViewCreated(view, savedInstanceState);
    // The floating button bound to playlist is always hidden on this screen.
    playlist.setVisibility(View.GONE);
  }

  @Override public RecyclerView.Adapter createAdapter() {
    // The adapter copies playbackSource when it is built, so a later change to the field does not
    // reach the rows it creates.
    return new WrapperAdapter<>(new PlaylistsAdapter(getPlayListName(), playbackSource));
  }

  public static class PlaylistsAdapter extends ItemAdapter<IPlaylist> {

    public String channelName;
    public String playbackSource;

    public PlaylistsAdapter(String channelName, String playbackSource) {
      this.channelName = channelName;
      this.playbackSource = playbackSource;
    }

    @Override
    public ItemViewHolder<IPlaylist> onCreateViewHolder(ViewGroup parent, int viewType) {
      // The plain playlist type and the top-track type share one row layout and holder. Any other
      // type falls back to ItemAdapter's default holder.
      if (viewType == IPlaylist.LIST_ITEM_PLAYLIST || viewType == TopTrackPlaylist.LIST_TOP_TRACK_ITEM) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_row_playlists, parent, false);
        PlaylistsViewHolder holder = new PlaylistsViewHolder(view);
        holder.setChannelName(channelName);
        holder.setAdapter(this);
        holder.setPlaybackSource(playbackSource);
        return holder;
      }
      return super.onCreateViewHolder(parent, viewType);
    }
  }

  @Override public String getScreenName() {
    return "GenresPlaylistView";
  }
}
