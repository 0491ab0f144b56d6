/*
 * Fills HistoryViewFragment's list and title fields from a root view, and clears them again on
 * unbind.
 */
package com.alpha.stream.ui.home.search.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.red.stream.R;

public class HistoryViewFragment_ViewBinding implements Unbinder {
  public HistoryViewFragment target;

  public HistoryViewFragment_ViewBinding(HistoryViewFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here rather than
    // later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'recyclerView'", RecyclerView.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.search_history_title, "field 'historyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryViewFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.historyTitle = null;
  }
}
