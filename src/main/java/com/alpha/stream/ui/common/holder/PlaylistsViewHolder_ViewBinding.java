/*
 * Connects a PlaylistsViewHolder to the views of its row and undoes that link on unbind. The
 * constructor looks up the thumbnail, title, count and play-all views by id and stores them in the
 * holder, failing if any is missing or of the wrong type. It then gives the play-all, row and more
 * views click listeners that all call the holder's single onClick. The three listener views are
 * kept here so unbind can detach their listeners.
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

public class PlaylistsViewHolder_ViewBinding implements Unbinder {
  public PlaylistsViewHolder target;

  public View playAllView;

  public View itemRowView;

  public View moreView;

  public PlaylistsViewHolder_ViewBinding(final PlaylistsViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnailView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);
    target.viewCountView = Utils.findRequiredViewAsType(source, R.id.view_row_video_view_count, "field 'viewCountView'", TextView.class);
    // The play-all view is both a holder field and a click target, so it is looked up once and
    // then cast; the row and more views are only click targets and are not stored in the holder.
    view = Utils.findRequiredView(source, R.id.play_all, "field 'playAll' and method 'onClick'");
    target.playAll = Utils.castView(view, R.id.play_all, "field 'playAll'", FloatPlayImageView.class);
    playAllView = view;
    // The debouncing listener filters out repeated clicks that come in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");
    itemRowView = view;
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
  }

  @Override
  public void unbind() {
    PlaylistsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields again.
    this.target = null;

    target.thumbnailView = null;
    target.titleView = null;
    target.viewCountView = null;
    target.playAll = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the holder
    // before the view references are dropped.
    playAllView.setOnClickListener(null);
    playAllView = null;
    itemRowView.setOnClickListener(null);
    itemRowView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
