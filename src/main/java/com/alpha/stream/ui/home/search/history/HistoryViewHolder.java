/*
 * Holds one history entry shown as a button; on a click it dispatches an intent carrying that
 * entry and logs a search event.
 */
package com.alpha.stream.ui.home.search.history;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.red.stream.R;

import unnamed.BaseViewHolder;
import unnamed.SearchAnalytics;

public class HistoryViewHolder extends BaseViewHolder {
    @BindView(R.id.history_button) public Button historyButton;
    public String historyText;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindHistory(String history) {
        // The entry is kept in a field because onClick reads it from there later, not from the
        // button's label.
        historyText = history;
        historyButton.setText(history);
    }

    @OnClick public void onClick(View view) {
        // Uses the same action and extra key as HotWordView's clicks; only the logged label
        // differs.
        Intent intent = new Intent("action_search_history_click");
        intent.putExtra("search_history_key", historyText);
        dispatchIntent(intent, view, null);
        // track this event
        SearchAnalytics.logSearch("history_search");
    }
}
