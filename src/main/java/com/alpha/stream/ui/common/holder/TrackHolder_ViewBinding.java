/*
 * Links a TrackHolder to its thumbnail and title views by id and sends taps on the row to its
 * onClick through a debounced listener. unbind clears those fields and the listener, and throws if
 * it runs twice.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class TrackHolder_ViewBinding implements Unbinder {
  public TrackHolder target;

  public View itemRowView;

  public TrackHolder_ViewBinding(final TrackHolder target, View source) {
    this.target = target;

    View view;
    // The ids are the same as in the other row holders, but these fields are named imageView and
    // textView, and lookup failure messages quote those names.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'textView'", TextView.class);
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
    // Copying target to a local lets the field be cleared first while the holder's views can still
    // be nulled.
    TrackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;

    itemRowView.setOnClickListener(null);
    itemRowView = null;
  }
}
