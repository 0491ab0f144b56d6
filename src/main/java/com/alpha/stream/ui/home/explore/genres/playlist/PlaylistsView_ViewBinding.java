/*
 * Binds PlaylistsView.playlist to the FloatingActionButton with id playlist under source, after
 * the base binding runs, and clears that field again in unbind.
 */
package com.alpha.stream.ui.home.explore.genres.playlist;

import android.view.View;

import butterknife.internal.Utils;

import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

public class PlaylistsView_ViewBinding extends BaseListItemFragment_ViewBinding {
  private PlaylistsView target;

  public PlaylistsView_ViewBinding(PlaylistsView target, View source) {
    super(target, source);
    this.target = target;

    target.playlist = Utils.findRequiredViewAsType(source, R.id.playlist, "field 'playlist'", FloatingActionButton.class);
  }

  @Override public void unbind() {
    PlaylistsView target = this.target;
    // A second unbind finds target null and throws, because target is cleared before the base
    // unbind runs.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.playlist = null;

    super.unbind();
  }
}
