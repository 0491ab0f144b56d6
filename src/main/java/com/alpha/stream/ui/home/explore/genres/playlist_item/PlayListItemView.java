/*
 * Lists the items of one genre playlist and adds the playlist id, name and playback source to
 * every item click before passing it to the base class. A plain song click is renamed to a genre
 * item click with source "search_playlists". The playlist button sends a play-all item through the
 * same path.
 */
package com.alpha.stream.ui.home.explore.genres.playlist_item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.red.stream.R;

import unnamed.PlayListItemContract;
import unnamed.PlayListItemPresenter;
import unnamed.PlayListItemPresenterImpl;
import unnamed.Request;
import unnamed.SearchItem;

public class PlayListItemView extends BaseListItemFragment<PlayListItemPresenter, SearchItem>
    implements PlayListItemContract {

  public String getPlaybackSource() {
    Bundle bundle = getArguments();
    if (bundle.containsKey("playback_source")) {
      return bundle.getString("playback_source");
    }

    // Used when the arguments lack the key; the arguments bundle itself must exist.
    return "genres_list";
  }

  @Override public void onError(Request r, Throwable throwable) {

  }

  @Override public void onAction(Request r, Object object) {

  }

  @Override public PlayListItemPresenter createPresenter() {
    return new PlayListItemPresenterImpl(getHostContext(), this);
  }

  @Override public boolean onItemClick(Intent intent, View view, Object object) {
    intent.putExtra("PLAY_LIST_ID", getPlayListId());
    intent.putExtra("Extra", getPlayListName());
    intent.putExtra("playback_source", getPlaybackSource());
    // Only "song_clicked" is renamed. Other actions, including the play-all one, keep their action
    // and get no "source" extra.
    if ("song_clicked".equals(intent.getAction())) {
      intent.setAction("genres_playlist_item_click");
      intent.putExtra("source", "search_playlists");
    }
    return super.onItemClick(intent, view, object);
  }

  @Override public String getScreenName() {
    return "PlayListItemView";
  }

  @OnClick(R.id.playlist) public void onPlaylist(View view) {
    Intent intent = new Intent("genres_playlist_item_click");
    intent.putExtra("PLAY_LIST_ID", getPlayListId());
    SongForNextPlayer playAll = new LocalSong();
    // The play-all pseudo-song carries only this id. PLAY_LIST_ID set above is written again with
    // the same value by onItemClick.
    playAll.id = "media_id_play_all";
    onItemClick(intent, view, playAll);
  }
}
