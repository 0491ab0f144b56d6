/*
 * Wires a LocalPlaylistViewHolder to its row layout. The constructor finds each required view,
 * casts it and stores it in the holder, and gives the more, type and item_row views debouncing
 * listeners that all call onContainerClicked. The three click views are kept in fields so unbind
 * can remove their listeners after it clears the holder's view fields, and unbind can run only
 * once.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alpha.stream.ui.common.FloatPlayImageView;
import com.red.stream.R;

public class LocalPlaylistViewHolder_ViewBinding implements Unbinder {
  public LocalPlaylistViewHolder target;

  public View moreView;

  public View typeView;

  public View itemRowView;

  public LocalPlaylistViewHolder_ViewBinding(final LocalPlaylistViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'title'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnail'", ImageView.class);
    // For a view that is both a field and a click target, the view is found once and then cast to
    // the field type, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.view_row_video_more, "field 'more' and method 'onContainerClicked'");
    target.more = Utils.castView(view, R.id.view_row_video_more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playlist_type, "field 'type' and method 'onContainerClicked'");
    // The cast requires the layout to hold a FloatPlayImageView at this id; any other view type
    // makes castView throw.
    target.type = Utils.castView(view, R.id.playlist_type, "field 'type'", FloatPlayImageView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    // The icon view only fills a field and gets no listener.
    target.icon = Utils.findRequiredViewAsType(source, R.id.playlist_icon, "field 'icon'", ImageView.class);
    // item_row is only a click target, so no holder field is set for it.
    view = Utils.findRequiredView(source, R.id.item_row, "method 'onContainerClicked'");
    itemRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalPlaylistViewHolder target = this.target;
    // Nulling target before the cleanup means a second call throws rather than acting on views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thumbnail = null;
    target.more = null;
    target.type = null;
    target.icon = null;

    // Each stored view drops its listener so it no longer calls into the released holder.
    moreView.setOnClickListener(null);
    moreView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    itemRowView.setOnClickListener(null);
    itemRowView = null;
  }
}
