/*
 * Links a RecommendViewHolder to its row's thumbnail and title views and routes taps on the row to
 * the holder's onClick, then undoes both on unbind. Construction fails if a view is absent or of
 * the wrong type, and a second unbind throws.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class RecommendViewHolder_ViewBinding implements Unbinder {
  public RecommendViewHolder target;

  public View itemRowView;

  public RecommendViewHolder_ViewBinding(final RecommendViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnailView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);
    // The row is only a click target, so it is kept here rather than in the holder, for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");
    itemRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.titleView = null;

    // Detaching the listener drops its captured reference to the holder.
    itemRowView.setOnClickListener(null);
    itemRowView = null;
  }
}
