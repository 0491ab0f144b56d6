/*
 * Connects a TopChartAndLocalViewHolder to its row layout. The constructor finds both titles and
 * both thumbnails by id, writes them into the holder, and routes taps on item_row and item_row2 to
 * the holder's onClick. unbind clears those fields and listeners and throws if it runs a second
 * time.
 */
package com.alpha.stream.ui.home.explore.genres;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class TopChartAndLocalViewHolder_ViewBinding implements Unbinder {
   public TopChartAndLocalViewHolder target;

   public View itemRowView;

   public View itemRow2View;

   public TopChartAndLocalViewHolder_ViewBinding(final TopChartAndLocalViewHolder target, View source) {
      this.target = target;

      View view;
      // Every lookup throws when its id is absent from source, naming the field or method in the
      // message.
      target.topChartTitle = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'topChartTitle'", TextView.class);
      target.localTitle = Utils.findRequiredViewAsType(source, R.id.view_row_video_title2, "field 'localTitle'", TextView.class);
      target.topChartImage = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'topChartImage'", ImageView.class);
      target.localImage = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail2, "field 'localImage'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");
      itemRowView = view;
      // The debouncing listener drops a click that arrives before the previous one has finished
      // being handled, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.item_row2, "method 'onClick'");
      itemRow2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      TopChartAndLocalViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Nulling target first makes a repeat call fail at the check above instead of touching
      // fields that are already cleared.
      this.target = null;

      target.topChartTitle = null;
      target.localTitle = null;
      target.topChartImage = null;
      target.localImage = null;

      // Detaching the listeners stops the row views from keeping the holder reachable through
      // their anonymous listeners.
      itemRowView.setOnClickListener(null);
      itemRowView = null;
      itemRow2View.setOnClickListener(null);
      itemRow2View = null;
   }
}
