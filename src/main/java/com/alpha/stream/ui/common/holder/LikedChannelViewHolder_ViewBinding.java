/*
 * Connects a LikedChannelViewHolder to its row layout. The constructor looks up each required view
 * by id, stores it in the holder's fields, and routes clicks on the item_row view through a
 * debouncing listener to the holder's onClick. unbind reverses this by clearing the holder's view
 * fields and the listener, and it can run only once.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class LikedChannelViewHolder_ViewBinding implements Unbinder {
  public LikedChannelViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same view that received it.
   */
  public View itemRowView;

  public LikedChannelViewHolder_ViewBinding(final LikedChannelViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or holds a view of another
    // type, and the error names the field from the description string.
    target.title = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'title'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnail'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.view_row_video_more, "field 'more'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.playlist_type, "field 'type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");
    itemRowView = view;
    // The debouncing listener drops further clicks until it re-arms on the main thread, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LikedChannelViewHolder target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thumbnail = null;
    target.more = null;
    target.type = null;

    itemRowView.setOnClickListener(null);
    itemRowView = null;
  }
}
