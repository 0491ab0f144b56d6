package com.alpha.stream.ui.home.explore.top_charts;

import com.alpha.stream.ui.home.explore.genres.popular.PopularView;

/**
 * The top charts: the popular songs, page by page, under the title it is opened with.
 */
public class TopChartsView extends PopularView {

    @Override
    public String getScreenName() {
        return "TopChartsView";
    }
}
