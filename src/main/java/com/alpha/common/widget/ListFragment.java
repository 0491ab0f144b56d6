/*
 * Base fragment for a paged RecyclerView list with pull-to-refresh, switching a BetterViewAnimator
 * between loading, error, empty and content children. Subclasses supply the adapter, onRefresh and
 * loadData, and the DataLoadListener callbacks report back, clearing the loading flag and updating
 * hasMore. After each finished load and each scroll, loadMoreIfNeeded asks canLoadMore whether the
 * end is near and calls loadData again. The fragment is registered with SkinManager between
 * onAttach and onDetach, and it redraws the adapter when the skin changes.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.App;
import com.jakewharton.u2020.ui.misc.BetterViewAnimator;
import com.red.stream.R;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.DataLoadListener;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.SkinManager;

public abstract class ListFragment<T> extends BaseFragment implements DataLoadListener<T>, SwipeRefreshLayout.OnRefreshListener, SkinManager.SkinChangeListener {

    /**
     * True while the content child is displayed, which lets showChild skip selecting it again.
     */
    public boolean contentShown;
    /**
     * Set before loadData and cleared by onLoadFinished or onLoadError, so load-more requests
     * never overlap.
     */
    public boolean loading;
    public boolean hasMore = true;
    /**
     * Record which layout manager type canLoadMore has already matched.
     */
    public boolean gridChecked;
    public boolean linearChecked;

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

    /**
     * First visible item position, updated after each scroll and scrolled back to when a refresh
     * finishes.
     */
    public int lastVisiblePosition;

    /**
     * Starts a load only when none is running, the last result reported more data, and the list is
     * near its end.
     */
    public final void loadMoreIfNeeded() {
        if (loading) return;
        if (hasMore) {
            if (canLoadMore()) {
                loading = true;
                loadData();
            }
        }
    }

    @Override
    public void onLoadStart(boolean pullToRefresh) {
        if (pullToRefresh) {
            showChild(R.id.first_loading);
        }
    }

    @Override
    public void onLoadError(Throwable throwable, boolean showError) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);

        // Picks the error text in order: no network, then network present but STREAM_ONLY_WIFI set
        // without Wi-Fi, else a generic message. The error view is shown only when showError is
        // true.
        if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
            msg.setText(App.getContext().getResources().getText(R.string.net_not_available));
        } else if (NetworkUtils.isNetworkAvailable(App.getContext()) && PreferenceStore.getBoolean("STREAM_ONLY_WIFI", false) && !NetworkUtils.isWifiConnected(App.getContext())) {
            msg.setText(App.getContext().getResources().getText(R.string.only_wifi_net));
        } else {
            msg.setText(App.getContext().getResources().getText(R.string.error_msg));
        }
        if (showError) {
            showChild(R.id.list_error);
        }
    }

    @Override
    public void onLoadFinished(List<T> data, boolean refresh, boolean more) {
        this.loading = false;
        this.hasMore = more;
        swipeRefreshLayout.setRefreshing(false);
        // A refresh with no items shows the empty view and skips the load-more check. An empty
        // non-refresh page keeps the current content.
        if (refresh && data.size() <= 0) {
            showEmpty();
            return;
        }
        if (refresh) {
            recyclerView.scrollToPosition(lastVisiblePosition);
        }
        showChild(R.id.list_container);
        // Checking again right after a page arrives keeps loading until the screen fills or
        // hasMore turns false.
        loadMoreIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SkinManager.getInstance().addListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SkinManager.getInstance().removeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    public int getLayoutResId() {
        return R.layout.common_song_list;
    }


    /**
     * retry button
     */
    @OnClick(R.id.retry)
    public void onRetryClicked(View view) {
        onRefresh();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields must be bound before the lines below use them. The flags are reset because the
        // view and adapter are new.
        ButterKnife.bind(this, view);
        hasMore = true;
        loading = false;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(createLayoutManager(view.getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Posting defers the check until the scroll pass ends. The cast needs a
                // LinearLayoutManager, which GridLayoutManager also is.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreIfNeeded();
                        lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    }
                });
            }
        });
        empty.setText(getEmptyResId());
    }

    public abstract RecyclerView.Adapter createAdapter();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean canLoadMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int count = layoutManager.getItemCount();
        // With no items yet, a load is always allowed so the first page can arrive.
        if (count <= 0) {
            return true;
        }
        int position;
        // GridLayoutManager extends LinearLayoutManager, so both grid and linear managers take the
        // last branch. Any other manager type throws.
        if (!linearChecked && !(layoutManager instanceof LinearLayoutManager)) {
            if (!gridChecked && !(layoutManager instanceof GridLayoutManager)) {
                throw new RuntimeException("You may need to override shouldLoadMore() as well");
            } else {
                gridChecked = true;
                position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
        } else {
            linearChecked = true;
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        // Loads when fewer than five items lie past the visible window: with 40 items, first
        // visible 20 and 16 children, 40 <= 41, so it loads.
        boolean can = count <= position + layoutManager.getChildCount() + 5;
        return can;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void showEmpty() {
        showChild(R.id.list_empty);
    }

    @Override
    public void onSkinChanged(Resources resources, String skinPackName) {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public abstract void onRefresh();

    public abstract void loadData();

    public int getEmptyResId() {
        return R.string.empty_data;
    }

    /**
     * Non-content children are always shown and clear contentShown. The content child is selected
     * only when it is not already showing.
     */
    public final void showChild(int viewId) {
        if (viewId != R.id.list_container) {
            viewAnimator.setDisplayedChildId(viewId);
            contentShown = false;
            return;
        }
        if (contentShown) {
            return;
        }
        viewAnimator.setDisplayedChildId(viewId);
        contentShown = true;
    }

}
