/*
 * Binds MoreSongView.playlist and its click handler to the one view with id playlist, on top of
 * the base list binding. The view is also kept in playButton so unbind can detach the listener.
 */
package com.alpha.stream.ui.home.explore.personal.more_song;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

public class MoreSongView_ViewBinding extends BaseListItemFragment_ViewBinding {
  private MoreSongView target;

  public View playButton;

  public MoreSongView_ViewBinding(final MoreSongView target, View source) {
    super(target, source);
    this.target = target;

    View playlist = Utils.findRequiredView(source, R.id.playlist, "field 'playlist' and method 'onPlaylist'");
    // castView fails at bind time if that view is not a FloatingActionButton.
    target.playlist = Utils.castView(playlist, R.id.playlist, "field 'playlist'", FloatingActionButton.class);
    playButton = playlist;
    playlist.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaylist(v);
      }
    });
  }

  @Override public void unbind() {
    MoreSongView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Once target is cleared, a second unbind throws. The field, then the listener, are released
    // before the base unbind.
    this.target = null;

    target.playlist = null;

    playButton.setOnClickListener(null);
    playButton = null;

    super.unbind();
  }
}
