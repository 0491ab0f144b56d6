/*
 * Lets the user type a search, shows either past searches or live suggestions in one RecyclerView,
 * and starts a search once a query is chosen. onViewCreated binds the views, hooks up the
 * SearchView listener, injects dependencies, creates a SearchPresenter and calls reload.
 * showHistory and showSuggestions, the callbacks this fragment implements, each set their adapter
 * on the shared list. Non-empty text goes to presenter.search, and empty text goes back to reload.
 * Submitting, tapping a suggestion and tapping a history key all end in submitSearch, which
 * navigates with an ACTION_SEARCH intent and stores the query. On back, a visible suggestion list
 * first returns to history.
 */
package com.alpha.stream.ui.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.item.ClearSearchItem;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ComponentProvider;
import unnamed.EventLogger;
import unnamed.HistoryCallback;
import unnamed.LocalStore;
import unnamed.PlaybackScreen;
import unnamed.Request;
import unnamed.SearchAnalytics;
import unnamed.SearchItem;
import unnamed.SearchPresenter;
import unnamed.SkinManager;
import unnamed.SuggestionAdapter;
import unnamed.ToolbarActivity;

public class SearchSuggestionFragment extends BaseFragment
        implements HistoryCallback, PlaybackScreen {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.search_view)
    public SearchView searchView;
    @BindView(android.R.id.list)
    public RecyclerView recyclerView;

    /**
     * This is created in onViewCreated, so it is null before then; reload and the clear handler
     * check for that.
     */
    public SearchPresenter<SearchSuggestionFragment> presenter;

    /**
     * Each submitted query is inserted here as a SearchKeyEntity, and keys removed from the
     * history list are deleted here.
     */
    public LocalStore historyStore;

    /**
     * Each adapter is created on its first data and reused afterwards. The RecyclerView shows
     * whichever adapter the latest callback set.
     */
    public SearchHistoryAdapter<SearchItem> historyAdapter;
    public SuggestionAdapter suggestionAdapter;



    @Override public boolean requiresLogin() {
        return false;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_suggestion, container, false);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (!isAdded()) return false;

        if (item.getItemId() == android.R.id.home && getBaseActivity() != null) {
            getBaseActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override public void showSuggestions(List<String> suggestions) {
        // Null or empty suggestions leave the list untouched, so the adapter already showing, such
        // as history, stays on screen.
        if (suggestions == null || suggestions.size() == 0) return;

        if (suggestionAdapter == null) {
            suggestionAdapter =
                new SuggestionAdapter(suggestions, new SuggestionAdapter.SuggestionClickListener() {
                    @Override public void onSuggestionClick(String item) {
                        submitSearch(item);
                        SearchAnalytics.logSearch("suggestion_search");
                    }

                    @Override public void onRefineClick(String item) {
                        fillSearchText(item, "refine_suggestion");
                    }
                });

        }

        suggestionAdapter.setItems(suggestions);
        // The adapter is set again on every call because the list may be showing the history
        // adapter at this point.
        recyclerView.setAdapter(suggestionAdapter);
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override public boolean onBackPressed() {
        // When suggestions are showing and history has been loaded, back swaps to history and
        // consumes the event. Otherwise the activity's back stack is popped, and the method
        // returns false if there was nothing to pop.
        if (recyclerView.getAdapter() != null &&
                recyclerView.getAdapter() instanceof SuggestionAdapter &&
                historyAdapter != null) {
            recyclerView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            return true;
        }
        return getBaseActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupSearchView();

        // Injection happens here, after the view exists, rather than in onAttach.
        ComponentProvider.get(getContext().getApplicationContext()).inject(this);

        presenter = new SearchPresenter<>(this, getActivity());

        SkinManager.getInstance().applySkin(view);
        // The toolbar and the presenter exist only from here on.
        ((ToolbarActivity) getActivity()).setSupportActionBar(toolbar);
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This first refresh fills the list before the user types anything.
        reload();
    }

    public final void fillSearchText(String query, String event) {
        try {
            // search_src_text is the id of the EditText inside the appcompat SearchView.
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setText(query);
            // This places the cursor after the inserted text, so the user can keep refining the
            // query.
            searchEditText.setSelection(query.length());
            EventLogger.logEvent(event);
        } catch(Exception e) {
            e.printStackTrace();
            submitSearch(query);
            EventLogger.logError(event, "not found androidx.appcompat.appcompat.R.id.search_src_text");
        }
    }

    public void submitSearch(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.putExtra("query", query);
        navigate(intent, searchView, null);
        SearchKeyEntity searchKey = new SearchKeyEntity();
        searchKey.setKeyName(query);
        // Every submit path ends here, so typed, suggested and history queries are all recorded.
        historyStore.insert(searchKey);
    }

    public final void setupSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                submitSearch(query);
                SearchAnalytics.logSearch("user_input_search");
                return true;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // TextUtils.isEmpty treats both null and "" as empty. Clearing the box therefore
                // brings back history instead of searching for nothing.
                if (!TextUtils.isEmpty(newText)) {
                    presenter.search(newText);
                } else {
                    reload();
                }

                // Returning false lets the SearchView also run its default handling for text
                // changes. Submit returns true, so the SearchView does not launch its own search.
                return false;
            }
        });
    }

    @Override public void showHistory(List<SearchKeyEntity> keys) {
        // A GridLayoutManager with one span lays items out as a single vertical column. It is set
        // on every call because suggestions may have been shown with another layout.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        List<SearchItem> items;
        // For example, three stored keys give four rows, the last being the clear row, while no
        // keys give an empty list with no clear row.
        if (keys == null || keys.isEmpty()) {
            items = new ArrayList<>();
        } else {
            // Copying into a List of SearchItem compiles only because SearchKeyEntity is a
            // SearchItem.
            items = new ArrayList<>(keys);
            items.add(new ClearSearchItem());
        }

        if (historyAdapter == null) {
            historyAdapter =
                    new SearchHistoryAdapter<>(items, new SearchHistoryAdapter.HistoryListener() {
                        @Override public void onKeyClick(String key) {
                            submitSearch(key);

                            SearchAnalytics.logSearch("history_search");
                        }

                        @Override public void onRefineClick(String key) {
                            fillSearchText(key, "refine_history");
                        }

                        @Override public void onRemoveClick(String key) {
                            historyStore.delete(key);
                            // The count includes the clear row, so fewer than 2 leaves no keys in
                            // the adapter and the list is rebuilt (which tells the grid).
                            if (historyAdapter.getItemCount() < 2) {
                                reload();
                            } else {
                                dispatchIntent(new Intent("action_search_history_changed"), recyclerView, null);
                            }
                        }

                        @Override public void onClearClick() {
                            // A clear request is ignored until the presenter has been created.
                            if (presenter == null) return;
                            presenter.clearHistory();
                        }
                    });
            recyclerView.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(items);
            recyclerView.setAdapter(historyAdapter);
        }
        // This broadcast goes out after every history display, whether the adapter was new or
        // reused.
        dispatchIntent(new Intent("action_search_history_changed"), recyclerView, null);
    }

    public final void reload() {
        // reload can run from onQueryTextChange or onRefresh before onViewCreated has created the
        // presenter, so it does nothing until then.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * A refresh request simply runs the same presenter refresh as the first load.
     */
    @Override public void onRefresh() {
        reload();
    }

    @Override public void onSuccess(Request request, Object result) {
    }

    @Override public void onError(Request request, Throwable error) {
    }

    @Override public String getScreenName() {
        return "search_suggestion";
    }

}
