/*
 * Connects a DetailView to the views of an inflated layout. The constructor looks up each view by
 * id under source, casts it to its field's type and stores it on the target. Four of these views
 * also get a debounced click listener that forwards the click to a method on the target, and they
 * are kept in this object's own fields. unbind nulls the target's fields, removes those four
 * listeners, and throws if it is called a second time.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.ui.common.RedPointImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

public class DetailView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  public DetailView target;

  /**
   * This and the next three fields hold the views that carry a click listener, so unbind can still
   * reach them after the target's fields are nulled.
   */
  public View titleView;

  public View moreOperateView;

  public View goLockPlayView;

  public View searchView;

  public DetailView_ViewBinding(DetailView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at once if the id is missing under source or the view has a
    // different type, so the layout must contain every view bound here.
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", ViewGroup.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", ViewGroup.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.view_row_video_channel_title, "field 'subTitle'", TextView.class);
    // The description string names both the field and the click method and is used in the error
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.view_row_video_title, "field 'title' and method 'titleOnclick'");
    target.title = Utils.castView(view, R.id.view_row_video_title, "field 'title'", TextView.class);
    titleView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls titleOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.titleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_operate, "field 'moreOperate' and method 'onClickMoreOperate'");
    target.moreOperate = Utils.castView(view, R.id.more_operate, "field 'moreOperate'", ImageButton.class);
    moreOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreOperate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_lockplay, "field 'goLockPlay' and method 'goLockPlay'");
    target.goLockPlay = Utils.castView(view, R.id.go_lockplay, "field 'goLockPlay'", RedPointImageView.class);
    goLockPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goLockPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'searchButton' and method 'goSearch'");
    target.searchButton = Utils.castView(view, R.id.search, "field 'searchButton'", FloatingActionButton.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch(v);
      }
    });
    target.likedSong = Utils.findRequiredViewAsType(source, R.id.liked, "field 'likedSong'", ColoringImageButton.class);
    target.hdButton = Utils.findRequiredViewAsType(source, R.id.hd_button, "field 'hdButton'", ColoringImageButton.class);
    target.playback_controller = Utils.findRequiredViewAsType(source, R.id.playback_controller, "field 'playback_controller'", LinearLayout.class);
    target.shufflePattern = Utils.findRequiredViewAsType(source, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    target.loopPattern = Utils.findRequiredViewAsType(source, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
  }

  @Override
  public void unbind() {
    DetailView target = this.target;
    // The target is read into a local and the field is nulled first, so a second unbind throws
    // here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerContainer = null;
    target.bottomLayout = null;
    target.subTitle = null;
    target.title = null;
    target.moreOperate = null;
    target.goLockPlay = null;
    target.searchButton = null;
    target.likedSong = null;
    target.hdButton = null;
    target.playback_controller = null;
    target.shufflePattern = null;
    target.loopPattern = null;

    // Each listener captured the target in its anonymous class, so removing it drops the view's
    // reference back to the DetailView.
    titleView.setOnClickListener(null);
    titleView = null;
    moreOperateView.setOnClickListener(null);
    moreOperateView = null;
    goLockPlayView.setOnClickListener(null);
    goLockPlayView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
