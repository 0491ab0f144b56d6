/*
 * Drives a pull-to-refresh RecyclerView list that switches between list, empty and error children
 * of a view animator. Construction binds the views, installs the adapter and layout manager, and
 * adds a scroll listener. Scrolling and each successful load call tryLoadMore, which asks the
 * subclass to loadMore when the list is near its end. The subclass reports back through
 * onDataLoaded or onLoadError, and both clear the loading flag so that the next page can be
 * requested. Intent handling is forwarded to the root view when it implements IntentHandler, and
 * unbind releases that reference and the view bindings.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.stream.App;
import com.jakewharton.u2020.ui.misc.BetterViewAnimator;
import com.red.stream.R;

import java.util.List;

import unnamed.DataLoadListener;
import unnamed.IntentHandler;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;

public abstract class BaseListView<T> implements DataLoadListener<T>, SwipeRefreshLayout.OnRefreshListener, IntentHandler {

    @BindView(R.id.view_animator)
    public BetterViewAnimator viewAnimator;
    @BindView(R.id.list_container)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(android.R.id.list)
    public RecyclerView recyclerView;
    @BindView(R.id.error_msg)
    public TextView msg;
    @BindView(R.id.empty_remind)
    public TextView empty;
    public Unbinder unbinder;
    /**
     * First visible item position, recorded on every scroll and restored after a from-scratch
     * load.
     */
    public int lastPosition;

    /**
     * hasMore and loading together gate tryLoadMore: loading is set before loadMore and is cleared
     * only by the two load callbacks.
     */
    public boolean hasMore = true;
    public boolean loading;
    /**
     * Latch flags: once one is set, shouldLoadMore takes that branch without checking the layout
     * manager type again.
     */
    public boolean isFirst;
    public boolean isGrid;
    //是否显示recyclerview
    public boolean containerShown;

    public IntentHandler delegate;

    /**
     * initViews runs here, so createAdapter is called before a subclass's constructor body and
     * field initializers have run.
     */
    public BaseListView(View view) {
        initViews(view);
        if (view instanceof IntentHandler) {
            delegate = (IntentHandler) view;
        }
    }

    @Override
    public void onLoadError(Throwable t, boolean wasEmpty) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        if(!NetworkUtils.isNetworkAvailable(App.getContext())){
            msg.setText(App.getContext().getResources().getText(R.string.net_not_available));

        }else if(NetworkUtils.isNetworkAvailable(App.getContext()) && PreferenceStore.getBoolean("STREAM_ONLY_WIFI", false)){
            if(!NetworkUtils.isWifiConnected(App.getContext())) {
                msg.setText(App.getContext().getResources().getText(R.string.only_wifi_net));
            }else{
                msg.setText(App.getContext().getResources().getText(R.string.error_msg));
            }
        }else{
            msg.setText(App.getContext().getResources().getText(R.string.error_msg));
        }

        // The error child is shown only when the list had no data; otherwise the current items
        // stay visible and only the message text changes.
        if (wasEmpty) {
            showChild(R.id.list_error);
        }
    }

    @Override
    public void onDataLoaded(List<T> data, boolean fromScratch, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        swipeRefreshLayout.setRefreshing(false);
        // Only an empty first page shows the empty child; an empty later page falls through and
        // keeps the list.
        if(fromScratch && data.size() <= 0) {
            showEmpty();
        }else{
            if(fromScratch){
                // A fresh load returns to the position last seen while scrolling.
                recyclerView.scrollToPosition(lastPosition);
            }
            showChild(R.id.list_container);
            // loading is already false here, so a page too short to fill the screen immediately
            // requests the next one.
            tryLoadMore();
        }
    }


    public void onStatusText(String status) {

    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }


    // True when the first visible position plus the visible child count comes within five items of the end.
    public final boolean shouldLoadMore() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return false;
        }

        int totalCount = lm.getItemCount();
        // An empty adapter counts as near the end, so the first page can be requested.
        if (totalCount <= 0) {
            return true;
        }

        if (isFirst || lm instanceof LinearLayoutManager) {
            isFirst = true;
            int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            // Example: 30 items, 8 attached children and first visible 17 give 8+17+5=30, so it
            // loads. With first visible 16 the sum is 29 and it does not load.
            return totalCount <= lm.getChildCount() + first + 5;
        } else if (isGrid || lm instanceof GridLayoutManager) {
            isGrid = true;
            int first = ((GridLayoutManager) lm).findFirstVisibleItemPosition();
            return totalCount <= lm.getChildCount() + first + 5;
        } else {
            throw new RuntimeException("You may need to override shouldLoadMore() as well");
        }
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {
        if (delegate != null) {
            return delegate.handleIntent(intent, view, data);
        }
        return false;
    }

    public final RecyclerView.LayoutManager createLayoutManager(Context context) {
        return (new LinearLayoutManager(context));
    }

    public void unbind() {
        if (delegate != null) {
            delegate = null;
        }
        // Nulling unbinder keeps a second call from reaching the binding's unbind, which throws
        // once its bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void initViews(View root) {
        // Must come first: every view field used below is null until ButterKnife assigns it.
        unbinder = ButterKnife.bind(this, root);
        hasMore = true;
        loading = false;
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(createLayoutManager(root.getContext()));
        // The listener casts the layout manager to LinearLayoutManager, so one must be installed
        // before any scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                tryLoadMore();
                lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });
        empty.setText(R.string.empty_data);
    }

    public abstract RecyclerView.Adapter createAdapter();

    @Override
    public abstract void onRefresh();

    public abstract void loadMore();

    public final void showEmpty() {
        showChild(R.id.list_empty);
    }

    @OnClick
    public void onRetryClicked(View view) {
        onRefresh();
    }

    public final void showChild(int section) {
        // Any child other than the list resets containerShown, so a later switch back to the list
        // is carried out. Repeated requests for the list while it is shown are skipped.
        if (section != R.id.list_container) {
            viewAnimator.setDisplayedChildId(section);
            containerShown = false;
            return;
        }

        if (containerShown) {
            return;
        }

        viewAnimator.setDisplayedChildId(R.id.list_container);
        containerShown = true;
    }

    public final void tryLoadMore() {
        if (loading) return;

        if (hasMore && shouldLoadMore()) {
            // Set before calling loadMore so that scroll events during the request do not start a
            // duplicate one.
            loading = true;
            loadMore();
        }
    }

}
