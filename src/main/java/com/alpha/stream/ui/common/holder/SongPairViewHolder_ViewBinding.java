/*
 * Connects a SongPairViewHolder to the views of a row that holds two songs. The constructor looks
 * up six display views by id and stores them in the holder. It then finds four click views and
 * forwards each click to target.onClick with the view that was clicked, so the holder must tell
 * the two rows and the two more buttons apart by that view. unbind reverses all of this and may
 * run only once, after the constructor. Every lookup is a required one, which throws while binding
 * if the layout lacks an id.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

/**
 * Binds the six views of the two song slots. Clicks on both rows and both more buttons go to
 * target.onClick.
 */
public class SongPairViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public SongPairViewHolder target;

  public View itemRowView;

  public View itemRow2View;

  public View moreView;

  public View more2View;

  /**
   * The source is the row's root view, and every id looked up below must lie inside it.
   */
  public SongPairViewHolder_ViewBinding(final SongPairViewHolder target, View source) {
    this.target = target;

    View view;
    // Ids without a suffix fill the first slot and ids ending in "2" fill the second. Mixing them
    // up would show one song and dispatch the other.
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnailView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);
    target.channelTitleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_channel_title, "field 'channelTitleView'", TextView.class);
    target.thumbnailView2 = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail2, "field 'thumbnailView2'", ImageView.class);
    target.titleView2 = Utils.findRequiredViewAsType(source, R.id.view_row_video_title2, "field 'titleView2'", TextView.class);
    target.channelTitleView2 = Utils.findRequiredViewAsType(source, R.id.view_row_video_channel_title2, "field 'channelTitleView2'", TextView.class);
    // The click views are kept in fields only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");
    itemRowView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_row2, "method 'onClick'");
    itemRow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_row_video_more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_row_video_more2, "method 'onClick'");
    more2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SongPairViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are dropped; the views stay in the layout and keep whatever
    // they show.
    target.thumbnailView = null;
    target.titleView = null;
    target.channelTitleView = null;
    target.thumbnailView2 = null;
    target.titleView2 = null;
    target.channelTitleView2 = null;

    // Removing the listeners stops the views from holding a reference to the holder.
    itemRowView.setOnClickListener(null);
    itemRowView = null;
    itemRow2View.setOnClickListener(null);
    itemRow2View = null;
    moreView.setOnClickListener(null);
    moreView = null;
    more2View.setOnClickListener(null);
    more2View = null;
  }
}
