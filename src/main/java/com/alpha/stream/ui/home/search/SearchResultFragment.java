/*
 * Shows search results for the query stored under "query" in the fragment's arguments, as a tabbed
 * pager with a Songs page and a Playlists page. After the layout is inflated, onViewCreated binds
 * the views with ButterKnife, titles the toolbar with the query, installs the toolbar as the
 * activity's action bar with an up arrow, and only then builds the pager. Tapping the toolbar or
 * the search menu action calls openSearch, which hands a suggestion-screen intent to navigate. The
 * up button goes back through the base activity, and the request callbacks do nothing.
 */
package com.alpha.stream.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.red.stream.R;

import unnamed.BaseFragment;
import unnamed.ComponentProvider;
import unnamed.Request;
import unnamed.SearchPagerAdapter;
import unnamed.SongsFragment;
import unnamed.ToolbarActivity;

public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.pager)
    public ViewPager viewPager;

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, so the search action and the up arrow would not reach it.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context is used for the component lookup. onAttach runs before onCreate,
        // so injected members are ready for every later lifecycle step.
        ComponentProvider.get(context.getApplicationContext()).inject(this);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_search_result, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // A menu event can arrive after the fragment is detached. Returning false then lets other
        // handlers take the item instead of touching a missing activity.
        if (!isAdded()) return false;

        // The home id is the up arrow enabled in onViewCreated. With no base activity, the item
        // falls through to super.
        if (item.getItemId() == android.R.id.home && getBaseActivity() != null) {
            getBaseActivity().onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_search) {
            openSearch();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * No id is given here; the binding class attaches this handler to the toolbar view.
     */
    @OnClick public void onClickToolbar(View view) {
        openSearch();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This throws if the fragment was created without arguments. It yields null when the arguments
     * lack "query", and that null then becomes the toolbar title.
     */
    public final String getQuery() {
        return getArguments().getString("query");
    }

    public final void openSearch() {
        // Only the action is set and no extras are attached, so the current query is not passed
        // along.
        Intent intent = new Intent("action.show_search_suggetion");
        navigate(intent, null, null);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The toolbar exists only once the view is bound.
        toolbar.setTitle(getQuery());
        ((ToolbarActivity) getActivity()).setSupportActionBar(toolbar);
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This runs last because it needs tabLayout and viewPager, which exist only after binding.
        setupTabs();
    }

    public final void setupTabs() {
        // The pages are Songs and Playlists. They are passed getArguments() as is, so the "query"
        // extra reaches them unchanged.
        SearchPagerAdapter.PageItem[] pages = {
                new SearchPagerAdapter.PageItem(getContext().getString(R.string.search_tab_songs), SongsFragment.class, getArguments()),
                new SearchPagerAdapter.PageItem(getContext().getString(R.string.search_tab_playlists), SearchPlaylistsFragment.class, getArguments())
        };

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        SearchPagerAdapter adapter = new SearchPagerAdapter(getContext(), getChildFragmentManager(), pages);
        // Linking the tabs before the adapter is set still works: TabLayout listens for adapter
        // changes on the pager and rebuilds its tabs when setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    @Override public void onSuccess(Request request, Object result) {
    }

    @Override public void onError(Request request, Throwable error) {
    }

    @Override public String getScreenName() {
        return "search_result";
    }
}
