/*
 * Wires clicks on the playlist view to PlayListItemView.onPlaylist through a
 * DebouncingOnClickListener; no field on the target is set. The view is kept in playButton so
 * unbind can remove the listener.
 */
package com.alpha.stream.ui.home.explore.genres.playlist_item;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;
import com.red.stream.R;

public class PlayListItemView_ViewBinding extends BaseListItemFragment_ViewBinding {
  private PlayListItemView target;

  public View playButton;

  public PlayListItemView_ViewBinding(final PlayListItemView target, View source) {
    super(target, source);
    this.target = target;

    View playlist = Utils.findRequiredView(source, R.id.playlist, "method 'onPlaylist'");
    playButton = playlist;
    playlist.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaylist(v);
      }
    });
  }

  @Override public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Removing the listener drops its reference to the fragment, so the view no longer holds it
    // after unbind.
    playButton.setOnClickListener(null);
    playButton = null;

    super.unbind();
  }
}
