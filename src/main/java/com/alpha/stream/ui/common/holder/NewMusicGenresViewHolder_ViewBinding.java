/*
 * Attaches a NewMusicGenresViewHolder to its two-row layout. The constructor fills both rows'
 * title and thumbnail fields by id and gives item_row and item_row2 debouncing listeners that both
 * call onClick, which tells the rows apart by view id. unbind clears the four fields, removes both
 * listeners, and throws if the bindings were already cleared.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class NewMusicGenresViewHolder_ViewBinding implements Unbinder {
  public NewMusicGenresViewHolder target;

  /**
   * The two row views are kept so unbind can remove the listeners from exactly the views that
   * received them.
   */
  public View itemRowView;

  public View itemRow2View;

  public NewMusicGenresViewHolder_ViewBinding(final NewMusicGenresViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnailView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);
    target.thumbnailView2 = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail2, "field 'thumbnailView2'", ImageView.class);
    target.titleView2 = Utils.findRequiredViewAsType(source, R.id.view_row_video_title2, "field 'titleView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");
    itemRowView = view;
    // The debouncing listener ignores further clicks until it re-arms on the main thread, so a
    // double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_row2, "method 'onClick'");
    itemRow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMusicGenresViewHolder target = this.target;
    // target is nulled first so a repeated unbind fails fast instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.titleView = null;
    target.thumbnailView2 = null;
    target.titleView2 = null;

    itemRowView.setOnClickListener(null);
    itemRowView = null;
    itemRow2View.setOnClickListener(null);
    itemRow2View = null;
  }
}
