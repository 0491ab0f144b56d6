/*
 * Connects a LockScreenView to the views under source. Each view is looked up by id and cast to
 * its field's type, and the lookup throws at once if one is missing. The title view also gets a
 * debounced click listener that calls watchOnYoutube. unbind nulls the fields, removes that
 * listener, and throws on a second call.
 */
package com.alpha.stream.ui.float_playback.lock_screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alpha.common.widget.ColoringImageButton;
import com.red.stream.R;

public class LockScreenView_ViewBinding implements Unbinder {
  public LockScreenView target;

  /**
   * Kept so unbind can still remove the click listener after target.title is nulled.
   */
  public View titleView;

  public LockScreenView_ViewBinding(LockScreenView target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method and appears in the error
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'watchOnYoutube'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchOnYoutube(v);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", ViewGroup.class);
    target.likedSong = Utils.findRequiredViewAsType(source, R.id.liked, "field 'likedSong'", ColoringImageButton.class);
    target.playback_controller = Utils.findRequiredViewAsType(source, R.id.playback_controller, "field 'playback_controller'", LinearLayout.class);
    target.upwardSlide = Utils.findRequiredViewAsType(source, R.id.upward_slide, "field 'upwardSlide'", ImageView.class);
    target.shufflePattern = Utils.findRequiredViewAsType(source, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    target.loopPattern = Utils.findRequiredViewAsType(source, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
  }

  @Override
  public void unbind() {
    LockScreenView target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.date = null;
    target.playerContainer = null;
    target.likedSong = null;
    target.playback_controller = null;
    target.upwardSlide = null;
    target.shufflePattern = null;
    target.loopPattern = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
