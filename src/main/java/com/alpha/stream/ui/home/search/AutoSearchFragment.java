/*
 * Hosts the search screen's child fragments and routes their clicks by intent action.
 * onViewCreated puts the suggestions, the hot words and the history in three containers. A search
 * replaces the suggestions container with a results fragment on the child back stack and hides the
 * other two panels, and onBackPressed pops that stack and shows them again. suggestions and
 * history are set only in onViewCreated, so onItemClick relies on it having run.
 */
package com.alpha.stream.ui.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.alpha.stream.ui.home.search.history.HistoryViewFragment;
import com.alpha.stream.ui.home.search.search_word.HotWordView;
import com.red.stream.R;

import unnamed.BaseFragment;

/**
 * The search screen: the search field with its history and suggestions, the trending words and
 * the past queries; a search made there shows its results in place, and Back returns to the
 * field.
 */
public class AutoSearchFragment extends BaseFragment {
    public SearchSuggestionFragment suggestions;
    public HistoryViewFragment history;

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // commitNow attaches the children at once, so they exist before any click comes in.
        suggestions = new SearchSuggestionFragment();
        history = new HistoryViewFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.search_container, suggestions)
                .replace(R.id.search_words, new HotWordView())
                .replace(R.id.search_history, history)
                .commitNow();
    }

    @Override
    public boolean onItemClick(Intent intent, View view, Object data) {
        // A String switch throws for an intent with no action; unknown actions go to the base
        // class.
        switch (intent.getAction()) {
            case Intent.ACTION_SEARCH:
                showResults(intent.getStringExtra("query"));
                return true;
            // Handled exactly as a Back press.
            case "action.show_search_suggetion":
                onBackPressed();
                return true;
            case "action_search_history_click":
                // A tapped past query is handed to the suggestions fragment to submit.
                suggestions.submitSearch(intent.getStringExtra("search_history_key"));
                return true;
            case "action_search_history_changed":
                // The grid of past queries loads them once: it loads them again.
                history.historyPresenter.loadHistory();
                return true;
            default:
                return super.onItemClick(intent, view, data);
        }
    }

    private void showResults(String query) {
        Bundle args = new Bundle();
        args.putString("query", query);
        SearchResultFragment results = new SearchResultFragment();
        results.setArguments(args);
        // addToBackStack is what lets onBackPressed find an entry to pop. commit runs later,
        // unlike the commitNow in onViewCreated, while the panels are hidden at once.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.search_container, results)
                .addToBackStack(null)
                .commit();
        setPanelsVisible(false);
    }

    /** Results go back to the search field; from the field, Back leaves the search screen. */
    @Override
    public boolean onBackPressed() {
        FragmentManager children = getChildFragmentManager();
        if (children.getBackStackEntryCount() > 0) {
            // The pop is immediate, so the field is back before the panels show again.
            children.popBackStackImmediate();
            setPanelsVisible(true);
            return true;
        }
        return suggestions.onBackPressed();
    }

    private void setPanelsVisible(boolean visible) {
        // getView() is null once the view is gone, so this runs only while the view exists.
        getView().findViewById(R.id.search_words).setVisibility(visible ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.search_history).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
