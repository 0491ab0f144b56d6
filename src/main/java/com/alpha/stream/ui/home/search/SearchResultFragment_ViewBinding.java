/*
 * Connects SearchResultFragment's bound fields to the views under the source view, and disconnects
 * them again in unbind. The constructor finds the toolbar, tabs and pager by id and fails if any
 * is missing or has the wrong type. It also gives the toolbar a debounced click listener that
 * calls onClickToolbar. unbind clears the fields and that listener, and it may run only once.
 */
package com.alpha.stream.ui.home.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.red.stream.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  public SearchResultFragment target;

  /**
   * This reference is kept so that unbind can still remove the click listener after target.toolbar
   * has been nulled.
   */
  public View toolbarView;

  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClickToolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickToolbar(p0
        );
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
