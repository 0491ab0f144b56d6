/*
 * Shows a personal song list whose numeric playlist id picks its labels: 0 is liked, 1 is history,
 * and 2 and above are custom lists. Item clicks gain the id, name, source and playback source.
 * Drag reordering goes through a RangeLoader on the list: each one-slot step reported to
 * onRangeAdded is queued in pendingRanges, and onSongsLoaded turns the queue into one-slot moves
 * sent to presenter.moveSong on the io scheduler. onActivityCreated builds the RangeDataSource
 * from the adapter field, so createAdapter must have run before it.
 */
package com.alpha.stream.ui.home.explore.personal.more_song;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.MoreSongListener;
import unnamed.MoreSongPresenter;
import unnamed.MoreSongPresenterImpl;
import unnamed.RangeDataSource;
import unnamed.RangeListener;
import unnamed.RangeLoader;
import unnamed.RangeObservable;
import unnamed.Request;
import unnamed.SongRange;
import unnamed.SongRangeAdapter;
import unnamed.ViewHolderRecycleListener;
import unnamed.WrapperAdapter;

public class MoreSongView extends BaseListItemFragment<MoreSongPresenter, LocalSong>
    implements MoreSongListener, RangeListener, ViewHolderRecycleListener {

  @BindView(R.id.playlist)
  public FloatingActionButton playlist;

  public RangeLoader swipeHelper;
  public SongRangeAdapter adapter;
  public List<SongRange> pendingRanges;

  @Override public MoreSongPresenter createPresenter() {
    return new MoreSongPresenterImpl(getContext(), this);
  }

  @Override public void onAction(Request r, Object object) {
    switch (r.getAction()) {
      case "action_remove_like_song":
        // Removing a liked song refreshes only playlist 0, and only when isResumed() holds. The other two
        // removals always refresh.
        if (0 == getPlaylistId()) {
          if (isResumed()) {
            presenter.refresh(1);
          }
        }
        break;
      case "action_remove_play_list_song":
        presenter.refresh(1);
        break;
      case "action_remove_history_song":
        presenter.refresh(1);
        break;
    }

  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The list controller's callback is routed to this fragment's onAction.
    getListController().setListener(this::onAction);
    // The play-all button is hidden for playlist 1, the one mapped to "history_list".
    if (getPlaylistId() == 1) {
      playlist.setVisibility(View.GONE);
    }
    RangeDataSource dataSource = new RangeDataSource(adapter);
    swipeHelper = new RangeLoader(dataSource);
    swipeHelper.attachToRecyclerView(getRecyclerView());
  }

  public long getPlaylistId() {
    String playListId = getPlayListId();
    // A null or non-numeric id makes parseLong throw, which leaves -1. For example, "12" gives 12
    // and "abc" gives -1, which both label methods map to "unknown".
    long playlist_id = -1;
    try {
      playlist_id = Long.parseLong(playListId);
    } catch (Exception e) {
      // not a numeric id, keep -1
    }

    return playlist_id;
  }

  @Override public void onError(Request r, Throwable throwable) {

  }

  /**
   * Splits a move into one-slot steps in the direction of travel: 2 to 5 gives (2,3),(3,4),(4,5),
   * 5 to 2 gives (5,4),(4,3),(3,2), and equal ends give an empty list.
   */
  public final List<SongRange> buildRanges(int from, int to) {
    List<SongRange> ranges = new ArrayList<SongRange>();

    if (from < to) {
      for (int i = from; i < to; i++) {
        ranges.add(new SongRange(i, i + 1));
      }
    } else if (from > to) {
      for (int i = from; i > to; i--) {
        ranges.add(new SongRange(i, i - 1));
      }
    }

    return ranges;
  }

  @Override public RecyclerView.Adapter createAdapter() {
    // Kept in a field because onActivityCreated builds the drag data source from it.
    this.adapter = new SongRangeAdapter(this, this, getRecyclerView());
    return new WrapperAdapter<>(this.adapter);
  }

  @Override
  public RecyclerView.LayoutManager createLayoutManager(Context context) {
    return new LinearLayoutManager(context);
  }

  @Override public boolean shouldPrefetch(int position) {
    // Positions 0 to 5 are not prefetched; 6 and above are.
    return position > 5;
  }

  @Override public void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
    swipeHelper.onChildViewDetachedFromWindow(holder.itemView);

    // Replacing the list discards every queued step not yet stored. A completion handler from
    // onSongsLoaded that runs later reads the field at that point, so it removes from this new
    // list.
    pendingRanges = new ArrayList<SongRange>();
  }

  public final String getPlaybackSource(long id) {
    // The id is narrowed to int before the switch, so only its low 32 bits decide. For example, -1
    // gives "unknown" and 7 gives "custom_list"; getSourceName follows the same ranges.
    switch ((int)id) {
      case 0:
        return "liked_list";
      case 1:
        return "history_list";
      default:
        return (int) id >= 2 ? "custom_list" : "unknown";
    }
  }

  public final String getSourceName(long id) {
    switch ((int)id) {
      case 0:
        return "personal_like";
      case 1:
        return "personal_history";
      default:
        return (int) id >= 2 ? "personal_import" : "unknown";
    }
  }

  @Override public boolean onItemClick(Intent intent, View view, Object object) {
    // PLAY_LIST_ID is stored as a long here. For id 0, a song click becomes
    // "local_playlist_clicked" with source "personal_like" and playback "liked_list". For id 1,
    // the action is kept, as is "action_song_more_clicked" for any id.
    intent.putExtra("PLAY_LIST_ID", getPlaylistId());
    intent.putExtra("Extra", getPlayListName());
    intent.putExtra("playback_source", getPlaybackSource(getPlaylistId()));
    intent.putExtra("source", getSourceName(getPlaylistId()));
    if (getPlaylistId() != 1 && !"action_song_more_clicked".equals(intent.getAction())) {
      intent.setAction("local_playlist_clicked");
    }
    return super.onItemClick(intent, view, object);
  }

  @Override public void onRangeAdded(int from, int to) {
    if (pendingRanges == null) {
      pendingRanges = new ArrayList<SongRange>();
    }

    pendingRanges.add(new SongRange(from, to));
  }

  @Override public void onSongsLoaded(final List<Song> songs, int total) {

    if (pendingRanges == null || pendingRanges.size() == 0) { return; }

    // The first queued step starts where the drag began and the last ends where it stopped, so the
    // steps are rebuilt from the end back to the start. A drag from 2 to 5, queued as
    // (2,3),(3,4),(4,5), becomes (5,4),(4,3),(3,2).
    int endOfRenderedData = pendingRanges.get(0).getFrom();
    SongRange songRange = pendingRanges.get(pendingRanges.size() - 1);
    int startOfRenderedData = songRange.getTo();

    final List<SongRange> ranges = buildRanges(startOfRenderedData, endOfRenderedData);
    // A snapshot of the queue, so completion removes only these steps and keeps any added while
    // the moves run.
    final List<SongRange> replayed = new ArrayList<SongRange>(pendingRanges);

    if (ranges.size() > 0) {
      RangeObservable.from(ranges)

          .observeOn(Schedulers.io())

          .subscribe(new Action1<SongRange>() {
            @Override public void call(SongRange songRange) {
              // presenter is checked on each step because the steps run later on an io thread.
              // Each step passes the getYoutubeId values of songs at the step's two indexes.
              if (presenter != null) {
                presenter.moveSong(getPlaylistId(), songs.get(songRange.getFrom()).getYoutubeId(), songs.get(songRange.getTo()).getYoutubeId());
              }
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              // Failures are printed and otherwise dropped. The completion action then does not
              // run, so the steps stay queued.
              throwable.printStackTrace();
            }
          }, new Action0() {
            // When all steps have run, the replayed moves leave the pending list on the main thread,
            // which records the moves, and the built steps are cleared.
            @Override public void call() {
              new Handler(Looper.getMainLooper()).post(() -> pendingRanges.removeAll(replayed));
              ranges.clear();
            }
          });
    } else {
      // A drag back to where it began leaves nothing to store, and none of its moves pending.
      pendingRanges.clear();
    }
  }

  @Override public void onClearData() {

  }

  @Override
  public void onEvent(String category, String action) {

  }

  @Override public String getScreenName() {
    // getHostContext() must be non-null here. The liked-song string or "History" gives "MoreSong:"
    // plus the name, for example "MoreSong:History"; any other name gives "MoreSong:Local".
    return TextUtils.equals(getPlayListName(), getHostContext().getResources().getString(R.string.liked_song)) || TextUtils.equals(getPlayListName(), "History")?
        "MoreSong:"+getPlayListName():"MoreSong:Local";
  }

  @OnClick(R.id.playlist) public void onPlaylist(View view) {
    Intent intent = new Intent("local_playlist_clicked");
    // The action stays "local_playlist_clicked" through onItemClick for every id, and PLAY_LIST_ID
    // is written again there with the same value.
    intent.putExtra("PLAY_LIST_ID", getPlaylistId());
    SongForNextPlayer playAll = new LocalSong();
    playAll.id = "media_id_play_all";
    onItemClick(intent, view, playAll);
  }
}
