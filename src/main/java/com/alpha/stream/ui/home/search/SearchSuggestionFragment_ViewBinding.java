/*
 * Sets SearchSuggestionFragment's toolbar, search view and list from the source view by id and
 * type, and fails when any of these views is missing or has the wrong type. unbind nulls the same
 * three fields. No click listeners are attached, so nothing else has to be released.
 */
package com.alpha.stream.ui.home.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.red.stream.R;

public class SearchSuggestionFragment_ViewBinding implements Unbinder {
  public SearchSuggestionFragment target;

  public SearchSuggestionFragment_ViewBinding(SearchSuggestionFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchSuggestionFragment target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.recyclerView = null;
  }
}
