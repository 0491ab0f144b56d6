package com.alpha.stream.ui.home.explore.genres.popular;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

import unnamed.PopularContract;
import unnamed.PopularPresenter;
import unnamed.SongsFragment;
import unnamed.SongsPresenter;
import unnamed.SkinManager;
import unnamed.ToolbarStyle;

public class PopularView extends SongsFragment {

  @BindView(R.id.toolbar) public Toolbar toolbar;
  @BindView(R.id.playlist) public FloatingActionButton actionButton;

  @Override public SongsPresenter onCreatePresenter(Bundle savedInstanceState) {
    PopularPresenter presenter = new PopularPresenter(new PopularContract(this));
    Bundle bundle = getArguments();
    // playListId stays null when the key is absent and is still passed to the presenter and kept
    // on the fragment.
    String playListId = null;
    if (bundle.containsKey("PLAY_LIST_ID")) {
      playListId = bundle.getString("PLAY_LIST_ID");
    }
    // The search type is set only when the bundle has one; otherwise the presenter keeps its own.
    if (bundle.containsKey("search_type")) {
      int searchType = bundle.getInt("search_type");
      presenter.setSearchType(searchType);
    }
    presenter.setPlayListId(playListId);
    this.playListId = playListId;
    return presenter;
  }

  @Override public int getLayoutResId() {
    return R.layout.fragment_common_list;
  }

  /**
   * Returns the playlist name, or null when the bundle lacks it.
   */
  public final String getPlaylistName() {
    Bundle bundle = getArguments();
    String playListName = null;
    if (bundle.containsKey("PLAY_LIST_NAME")) {
      playListName = bundle.getString("PLAY_LIST_NAME");
    }
    return playListName;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    SkinManager.getInstance().register(toolbar, new ToolbarStyle());
    SkinManager.getInstance().applySkin(getView());
  }

  /**
   * Undoes the registration made in onActivityCreated. The null check is needed because unbind sets toolbar to
   * null.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    if (toolbar != null) {
      SkinManager.getInstance().unregister(toolbar);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (!isAdded()) {
      return false;
    }
    // Home is handled only while a host context exists; otherwise it falls through to super.
    if (item.getItemId() == android.R.id.home) {
      if (getHostContext() != null) {
        getActivity().onBackPressed();
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Read before super.onViewCreated for the same reason as in the genre list screen: anything
    // it runs sees the bundle value.
    Bundle bundle = getArguments();
    if (bundle.containsKey("playback_source")) {
      playbackSource = bundle.getString("playback_source");
    }
    super.onViewCreated(view, savedInstanceState);
    toolbar.setTitle(getPlaylistName());
    takeToolbar(toolbar);
    actionButton.setVisibility(View.GONE);
  }
}
