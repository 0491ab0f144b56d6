/*
 * Binds a LocalTrackHolder's thumbnail and title views by id and forwards debounced clicks on
 * item_row to onClick; unbind clears those fields and the listener and throws if it runs a second
 * time.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class LocalTrackHolder_ViewBinding implements Unbinder {
  public LocalTrackHolder target;

  /**
   * Held so unbind can detach the listener from the same view.
   */
  public View itemRowView;

  public LocalTrackHolder_ViewBinding(final LocalTrackHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or holds a view of another
    // type.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");
    itemRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalTrackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.title = null;

    itemRowView.setOnClickListener(null);
    itemRowView = null;
  }
}
