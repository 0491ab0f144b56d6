/*
 * Shows the saved search history as a three-column grid of entries, with a title that is visible
 * only when there is at least one entry. When its view is created, the fragment binds its views,
 * builds an adapter and a presenter that are both given this fragment, asks the presenter to load
 * the history and attaches the adapter to the grid. Loaded history comes back through
 * onHistoryLoaded, which sets the title's visibility and passes the list on to the adapter.
 */
package com.alpha.stream.ui.home.search.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.red.stream.R;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.HistoryAdapter;
import unnamed.HistoryPresenter;
import unnamed.HistoryView;
import unnamed.Request;

public class HistoryViewFragment extends BaseFragment implements HistoryView<String> {
    public HistoryPresenter historyPresenter;
    @BindView(R.id.history_list) public RecyclerView recyclerView;
    @BindView(R.id.search_history_title) public TextView historyTitle;

    public HistoryAdapter historyAdapter;
    public GridLayoutManager gridLayoutManager;

    @Override public String getPageName() {
        return "history view";
    }

    @Override public boolean shouldCache() {
        return false;
    }

    /**
     * Receives the loaded list. A null list and an empty one both hide the title, and either is
     * still passed to updateData unchanged.
     */
    @Override public void onHistoryLoaded(List<String> data) {
        // only show the history title if there are some search histories
        if (data == null || data.size() == 0) {
            historyTitle.setVisibility(View.GONE);
        } else {
            historyTitle.setVisibility(View.VISIBLE);
        }
        historyAdapter.updateData(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override public boolean dispatchIntent(Intent intent, View requestView, Object extra) {
        return super.dispatchIntent(intent, requestView, extra);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The adapter is created before loadHistory so that, if the presenter answers within that
        // call, onHistoryLoaded finds historyAdapter set rather than null.
        historyAdapter = new HistoryAdapter(getContext(), this);
        historyPresenter = new HistoryPresenter(getContext(), this);
        historyPresenter.loadHistory();
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(historyAdapter);
    }

    @Override public void onSuccess(Request request, Object response) {
    }

    @Override public void onError(Request request, Throwable error) {
    }

    @Override public void onItemClick(String item) {

    }
}
