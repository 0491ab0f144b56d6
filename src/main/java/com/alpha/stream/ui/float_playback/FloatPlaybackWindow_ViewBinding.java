/*
 * Binds FloatPlaybackWindow's player container; the constructor fails if that view is missing or
 * not a ViewGroup, and a second call to unbind throws.
 */
package com.alpha.stream.ui.float_playback;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.red.stream.R;

public class FloatPlaybackWindow_ViewBinding implements Unbinder {
  public FloatPlaybackWindow target;

  public FloatPlaybackWindow_ViewBinding(FloatPlaybackWindow target, View source) {
    this.target = target;

    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FloatPlaybackWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerContainer = null;
  }
}
