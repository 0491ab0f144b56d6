/*
 * Connects PlaybackControllerViewImpl to its layout. ButterKnife.bind(this, view) in that class's
 * constructor creates this binding, which finds each required view by id under the given root,
 * casts it and stores it on the target. Every button also gets a DebouncingOnClickListener that
 * forwards to the target's single onClick, which then switches on the view id. The seek bar, the
 * two time labels and the playback_controller layout are only looked up, with no click handling.
 * unbind reverses all of this once: it clears the target's view fields and detaches the click
 * listeners it set.
 */
package com.alpha.stream.ui.common.playback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alpha.common.widget.ColoringImageButton;
import com.red.stream.R;

public class PlaybackControllerViewImpl_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  public PlaybackControllerViewImpl target;

  /**
   * Each button view is kept so unbind can remove its click listener; views without a listener are
   * not kept.
   */
  public View startPauseView;
  public View nextView;
  public View previousView;
  public View shufflePatternView;
  public View loopPatternView;
  public View hdButtonView;
  public View fullScreenView;
  public View badSongView;
  public View likedSongView;
  public View likeHeartView;
  public View feedbackView;

  public PlaybackControllerViewImpl_ViewBinding(final PlaybackControllerViewImpl target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView fails if the view is not a ColoringImageButton.
    view = Utils.findRequiredView(source, R.id.start_or_pause, "field 'startOrPause' and method 'onClick'");
    target.startOrPause = Utils
        .castView(view, R.id.start_or_pause, "field 'startOrPause'", ColoringImageButton.class);
    startPauseView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before forwarding to
    // the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ColoringImageButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "field 'previous' and method 'onClick'");
    target.previous = Utils
        .castView(view, R.id.previous, "field 'previous'", ColoringImageButton.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuffle_pattern, "field 'shufflePattern' and method 'onClick'");
    target.shufflePattern = Utils
        .castView(view, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    shufflePatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.loop_pattern, "field 'loopPattern' and method 'onClick'");
    target.loopPattern = Utils
        .castView(view, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
    loopPatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // No click method is bound to these, so they are fetched with findRequiredViewAsType and not
    // kept in a field here.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    target.currentSecond = Utils
        .findRequiredViewAsType(source, R.id.current_second, "field 'currentSecond'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hd_button, "field 'hdButton' and method 'onClick'");
    target.hdButton = Utils
        .castView(view, R.id.hd_button, "field 'hdButton'", ColoringImageButton.class);
    hdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen, "field 'fullScreen' and method 'onClick'");
    target.fullScreen = Utils
        .castView(view, R.id.full_screen, "field 'fullScreen'", ColoringImageButton.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.bad, "field 'badSong' and method 'onClick'");
    target.badSong = Utils.castView(view, R.id.bad, "field 'badSong'", ColoringImageButton.class);
    badSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.liked, "field 'likedSong' and method 'onClick'");
    target.likedSong = Utils
        .castView(view, R.id.liked, "field 'likedSong'", ColoringImageButton.class);
    likedSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The heart and the liked button fill separate fields but reach the same onClick case.
    view = Utils.findRequiredView(source, R.id.like_heart, "field 'likeSong' and method 'onClick'");
    target.likeSong = Utils
        .castView(view, R.id.like_heart, "field 'likeSong'", ColoringImageButton.class);
    likeHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.playback_controller = Utils
        .findRequiredViewAsType(source, R.id.playback_controller, "field 'playback_controller'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = Utils
        .castView(view, R.id.feedback, "field 'feedback'", ColoringImageButton.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call clears target.
    PlaybackControllerViewImpl target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, code that touches these views on the target sees null.
    target.startOrPause = null;
    target.next = null;
    target.previous = null;
    target.shufflePattern = null;
    target.loopPattern = null;
    target.progress = null;
    target.currentSecond = null;
    target.duration = null;
    target.hdButton = null;
    target.fullScreen = null;
    target.badSong = null;
    target.likedSong = null;
    target.likeSong = null;
    target.playback_controller = null;
    target.feedback = null;

    // Removing the listeners stops the views from calling back into the released target.
    startPauseView.setOnClickListener(null);
    startPauseView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    shufflePatternView.setOnClickListener(null);
    shufflePatternView = null;
    loopPatternView.setOnClickListener(null);
    loopPatternView = null;
    hdButtonView.setOnClickListener(null);
    hdButtonView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    badSongView.setOnClickListener(null);
    badSongView = null;
    likedSongView.setOnClickListener(null);
    likedSongView = null;
    likeHeartView.setOnClickListener(null);
    likeHeartView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
