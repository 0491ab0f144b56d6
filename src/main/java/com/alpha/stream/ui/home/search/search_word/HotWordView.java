/*
 * Shows up to twelve trending search words as buttons inside a trending container. The words come
 * first from a JSON list cached in preferences and then from whatever the presenter delivers
 * through onHotWordsLoaded. showWords fills the buttons in order and hides the rest.
 * initWordButtons must run after view binding and before any showWords call, since showWords
 * indexes the wordButtons list. Tapping a word dispatches the same search action as a history
 * entry and logs a hot-word event.
 */
package com.alpha.stream.ui.home.search.search_word;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.HotWordContract;
import unnamed.HotWordPresenter;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.Request;
import unnamed.SearchAnalytics;

public class HotWordView extends BaseFragment implements HotWordContract {
    @BindView(R.id.word1) public Button word1;
    @BindView(R.id.word2) public Button word2;
    @BindView(R.id.word3) public Button word3;
    @BindView(R.id.word4) public Button word4;
    @BindView(R.id.word5) public Button word5;
    @BindView(R.id.word6) public Button word6;
    @BindView(R.id.word7) public Button word7;
    @BindView(R.id.word8) public Button word8;
    @BindView(R.id.word9) public Button word9;
    @BindView(R.id.word10) public Button word10;
    @BindView(R.id.word11) public Button word11;
    @BindView(R.id.word12) public Button word12;
    @BindView(R.id.trending) public LinearLayout trending;

    /**
     * Buttons in display order. showWords relies on this list holding exactly twelve entries,
     * which is how initWordButtons builds it.
     */
    public List<Button> wordButtons;
    public HotWordPresenter hotWordPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_word, container, false);
    }

    @OnClick public void onClick(View view) {
        // Uses the tapped button's current label, set by showWords, as the search text.
        Button button = (Button) view;
        String text = button.getText().toString();
        Intent intent = new Intent("action_search_history_click");
        intent.putExtra("search_history_key", text);
        dispatchIntent(intent, view, null);
        // track this event
        SearchAnalytics.logSearch("hot_words");
    }

    public final void initWordButtons() {
        wordButtons = new ArrayList<>();
        wordButtons.add(word1);
        wordButtons.add(word2);
        wordButtons.add(word3);
        wordButtons.add(word4);
        wordButtons.add(word5);
        wordButtons.add(word6);
        wordButtons.add(word7);
        wordButtons.add(word8);
        wordButtons.add(word9);
        wordButtons.add(word10);
        wordButtons.add(word11);
        wordButtons.add(word12);
    }

    public final void loadCachedWords() {
        // An empty or absent preference leaves the buttons as they are; otherwise the stored JSON
        // is parsed into a word list.
        String jsonString = PreferenceStore.getString("hot_words_json", "");
        if (!TextUtils.isEmpty(jsonString)) {
            showWords(JsonUtils.parseStringList(jsonString));
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must come before loadHotWords and loadCachedWords, because either may lead to showWords,
        // which returns early while wordButtons is still null.
        initWordButtons();
        hotWordPresenter = new HotWordPresenter(getHostContext(), this);
        hotWordPresenter.loadHotWords();
        loadCachedWords();
    }

    public final void showWords(List<String> words) {
        // A null or empty list returns before touching any view, so the buttons and the trending
        // row keep whatever they last showed.
        if (words == null || words.size() <= 0) {
            return;
        }
        if (wordButtons == null || wordButtons.size() <= 0) {
            return;
        }
        trending.setVisibility(View.VISIBLE);
        int index = 0;
        // For example, 5 words fill buttons 0 to 4 and the next loop hides buttons 5 to 11; any
        // words beyond the twelfth are ignored.
        while (index < words.size() && index < 12) {
            wordButtons.get(index).setText(words.get(index));
            wordButtons.get(index).setVisibility(View.VISIBLE);
            index++;
        }

        // hide the buttons that have no word
        while (index < 12) {
                wordButtons.get(index).setVisibility(View.GONE);
            index++;
        }
    }

    @Override public void onHotWordsLoaded(List<String> words) {
        showWords(words);
    }

    @Override public void onEmpty() {
        
    }

    @Override public void onSuccess(Request request, Object response) {
    }

    @Override public void onError(Request request, Throwable error) {

    }

    @Override public String getPageName() {
        return "hot_word_view";
    }

    @Override public boolean shouldCache() {
        return false;
    }
}
