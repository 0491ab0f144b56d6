/*
 * Connects BaseListView to its layout. The constructor looks up each required view in source by
 * id, assigns it to the matching target field, and attaches a debounced click listener to the
 * retry view that forwards to onRetryClicked. unbind nulls those fields and detaches the listener.
 * Because it clears target on its first call, a second call throws.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jakewharton.u2020.ui.misc.BetterViewAnimator;
import com.red.stream.R;

public class BaseListView_ViewBinding implements Unbinder {
  public BaseListView target;

  public View retryButton;

  public BaseListView_ViewBinding(final BaseListView target, View source) {
    this.target = target;

    // The string names the field or method in the failure message when the view is missing or has
    // the wrong type.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'msg'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_remind, "field 'empty'", TextView.class);
    retryButton = Utils.findRequiredView(source, R.id.retry, "method 'onRetryClicked'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes one on.
    retryButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call hit the exception above.
    this.target = null;

    target.viewAnimator = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.msg = null;
    target.empty = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
