/*
 * ButterKnife binding for ListFragment. The constructor looks up each annotated view in the
 * inflated source, assigns it to the fragment's fields, and wires the retry view to onRetryClicked
 * through a debouncing click listener. unbind reverses this by nulling the fields and the retry
 * listener. It may run only once, since the first call clears target.
 */
package com.alpha.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jakewharton.u2020.ui.misc.BetterViewAnimator;
import com.red.stream.R;

public class ListFragment_ViewBinding implements Unbinder {
    public ListFragment target;

    public View retryView;

    public ListFragment_ViewBinding(final ListFragment target, View source) {
        this.target = target;

        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'msg'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty_remind, "field 'empty'", TextView.class);
        // Each required lookup throws when the view is missing, naming the quoted field or method
        // in its message.
        retryView = Utils.findRequiredView(source, R.id.retry, "method 'onRetryClicked'");
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRetryClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ListFragment target = this.target;
        // A second unbind finds target null and throws instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAnimator = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.msg = null;
        target.empty = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
