/*
 * Binds the holder's button and routes its clicks to onClick; unbind detaches the listener and
 * clears the fields.
 */
package com.alpha.stream.ui.home.search.history;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class HistoryViewHolder_ViewBinding implements Unbinder {
  public HistoryViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  public View historyButtonView;

  public HistoryViewHolder_ViewBinding(final HistoryViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.history_button, "field 'historyButton' and method 'onClick'");
    target.historyButton = Utils.castView(view, R.id.history_button, "field 'historyButton'", Button.class);
    historyButtonView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyButton = null;

    // Removing the listener stops the button from keeping the holder reachable after unbind.
    historyButtonView.setOnClickListener(null);
    historyButtonView = null;
  }
}
