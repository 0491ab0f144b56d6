/*
 * Connects a TopChartViewHolder to its row. The constructor finds the title and thumbnail views by
 * id, stores them in the holder, and routes taps on item_row to its onClick. unbind clears the two
 * fields and the listener, and only one call is allowed.
 */
package com.alpha.stream.ui.home.explore.genres;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class TopChartViewHolder_ViewBinding implements Unbinder {
   public TopChartViewHolder target;

   public View itemRowView;

   public TopChartViewHolder_ViewBinding(final TopChartViewHolder target, View source) {
      this.target = target;

      View view;
      target.title = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'title'", TextView.class);
      target.thumbnail = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnail'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");
      // Kept only so unbind can detach the listener from the same view it was set on.
      itemRowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      TopChartViewHolder target = this.target;
      // A second unbind finds target already null and throws here, before any field is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.title = null;
      target.thumbnail = null;

      itemRowView.setOnClickListener(null);
      itemRowView = null;
   }
}
