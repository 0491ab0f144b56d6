/*
 * Robolectric tests run AutoSearchFragment in a TestHost activity against a local stub server and
 * check the screen's states: suggestions while typing, history with a clear row when the field is
 * empty, a result fragment with song and playlist pages after submit, and trending words that
 * search when tapped. Data arrives asynchronously, so the tests poll with await before they
 * assert. The helpers lay out a RecyclerView before they look up its rows, because
 * findViewByPosition only returns views that have been laid out.
 */
package com.alpha.stream.ui.home.search;

import static com.alpha.stream.TestHost.await;
import static com.alpha.stream.TestHost.click;
import static com.alpha.stream.TestHost.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.widget.ListFragment;
import com.alpha.stream.TestHost;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.stubs.YoutubeStubServer;
import com.alpha.stream.ui.home.search.search_word.HotWordView;
import com.red.stream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.SuggestionAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    private YoutubeStubServer server;
    private TestHost host;
    private AutoSearchFragment search;

    @Before
    public void open() throws Exception {
        // The stub server starts before the fragment is added, so requests the screen makes as it
        // opens already reach it.
        server = TestHost.startServer();
        host = Robolectric.buildActivity(TestHost.class).setup().get();
        search = new AutoSearchFragment();
        // The back stack entry lets the final Back in the submit test pop the whole search screen.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search)
                .addToBackStack(null).commit();
        // Running the commit at once means search's views exist before any test body touches them.
        host.getSupportFragmentManager().executePendingTransactions();
    }

    @After
    public void stop() {
        server.stop();
    }

    private RecyclerView list() {
        return search.suggestions.recyclerView;
    }

    private String history() {
        StringBuilder keys = new StringBuilder();
        SearchHistoryAdapter<?> adapter = (SearchHistoryAdapter<?>) list().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View row = rowAt(i);
            // A row without a search_text view is the clear row, written CLEAR, so a history reads
            // like "jazz,rock,CLEAR".
            keys.append(i == 0 ? "" : ",").append(row.findViewById(R.id.search_text) == null ? "CLEAR"
                    : ((android.widget.TextView) row.findViewById(R.id.search_text)).getText());
        }
        return keys.toString();
    }

    private View rowAt(int position) {
        // Forces a layout pass so the row at the position has a view.
        layout(list());
        return list().getLayoutManager().findViewByPosition(position);
    }

    private SearchResultFragment results() {
        Fragment shown = search.getChildFragmentManager().findFragmentById(R.id.search_container);
        // Null while the field's own views, not results, fill search_container.
        return shown instanceof SearchResultFragment ? (SearchResultFragment) shown : null;
    }

    private ListFragment<?> resultPage(int index) {
        SearchResultFragment results = results();
        results.viewPager.setCurrentItem(index);
        // Takes the child fragment at the same index as the tab, which relies on the pages being
        // created in tab order.
        ListFragment<?> page = (ListFragment<?>) results.getChildFragmentManager().getFragments().get(index);
        await(() -> page.getAdapter() != null && page.getAdapter().getItemCount() > 0);
        layout(page.recyclerView);
        return page;
    }

    @Test
    public void typingShowsSuggestions() {
        search.suggestions.searchView.setQuery("nova", false);
        // Once there is text, the list switches from the history adapter to SuggestionAdapter.
        await(() -> list().getAdapter() instanceof SuggestionAdapter && list().getAdapter().getItemCount() > 0);
        // The refine button on a suggestion puts its text into the field, which still contains
        // what was typed.
        click(rowAt(0).findViewById(R.id.search_refine));
        assertTrue(search.suggestions.searchView.getQuery().toString().toLowerCase().contains("nova"));
    }

    @Test
    public void emptyFieldShowsTheHistoryLatestFirstOnceEachAndItsClearRowEmptiesIt() {
        // jazz is inserted twice: the list shows four rows, three distinct keys latest first plus
        // the clear row, and the grid shows three.
        for (String key : Arrays.asList("swing", "jazz", "rock", "jazz")) {
            SearchKeyEntity entity = new SearchKeyEntity();
            entity.setKeyName(key);
            search.suggestions.historyStore.insert(entity);
        }
        search.suggestions.reload();
        await(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 4);
        // The grid of past queries under the trending words follows the history.
        await(() -> search.history.historyAdapter.getItemCount() == 3);
        // Row 2 is swing, the oldest key, so removing it leaves jazz, rock and the clear row.
        click(rowAt(2).findViewById(R.id.search_remove));
        await(() -> search.history.historyAdapter.getItemCount() == 2);
        assertEquals("jazz,rock,CLEAR", history());
        // Row 2 is now the clear row, which empties both the list and the grid.
        click(rowAt(2));
        await(() -> list().getAdapter().getItemCount() == 0);
        await(() -> search.history.historyAdapter.getItemCount() == 0);
    }

    @Test
    public void submittingStoresTheQueryAndShowsSongAndPlaylistResults() {
        // The true argument submits the query, as pressing search on the keyboard does.
        search.suggestions.searchView.setQuery("night", true);
        await(() -> results() != null && results().viewPager != null);
        assertEquals(2, results().viewPager.getAdapter().getCount());

        ListFragment<?> songs = resultPage(0);
        click(songs.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.row));
        assertEquals("song_clicked", host.lastIntent().getAction());
        // A song click carries the query that produced the results.
        assertEquals("night", host.lastIntent().getStringExtra("search_query"));

        ListFragment<?> playlists = resultPage(1);
        click(playlists.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_row));
        assertEquals("playlist_clicked", host.lastIntent().getAction());

        // Back returns to the field, where the query is now the latest search.
        assertTrue(search.onBackPressed());
        await(() -> results() == null);
        search.suggestions.searchView.setQuery("", false);
        // With an empty field the list shows the history again: the submitted query and the clear
        // row.
        await(() -> list().getAdapter() instanceof SearchHistoryAdapter && list().getAdapter().getItemCount() == 2);
        assertEquals("night,CLEAR", history());
        await(() -> search.history.historyAdapter.getItemCount() == 1);
        // From the field, Back leaves the search screen.
        search.onBackPressed();
        // The second Back starts removing the fragment; either flag shows it has left.
        assertTrue(search.isRemoving() || !search.isAdded());
    }

    @Test
    public void hotWordsShowUpToTwelveAndATapSearchesThatWord() {
        HotWordView words = (HotWordView) search.getChildFragmentManager().findFragmentById(R.id.search_words);
        await(() -> words.trending.getVisibility() == View.VISIBLE);
        // The first word and the hidden eighth slot come from what the stub server returned.
        assertEquals("summer lights", words.word1.getText().toString());
        assertEquals(View.GONE, words.word8.getVisibility());

        String[] many = new String[15];
        Arrays.fill(many, "w");
        // Fifteen words fill the slots up to the twelfth.
        words.showWords(Arrays.asList(many));
        assertEquals(View.VISIBLE, words.word8.getVisibility());
        assertEquals(View.VISIBLE, words.word12.getVisibility());
        // Replacing the words with one puts jazz in the first slot, which the tap then searches.
        words.showWords(Collections.singletonList("jazz"));

        click(words.word1);
        await(() -> results() != null);
        assertEquals("jazz", results().getArguments().getString("query"));
    }
}
