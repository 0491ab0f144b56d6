/*
 * Behaves as PopularView except for its screen name; guideShown is a static flag shared by every
 * instance.
 */
package com.alpha.stream.ui.home.explore.top_charts;

import com.alpha.stream.ui.home.explore.genres.popular.PopularView;

/**
 * The top charts: the popular songs, page by page, under the title it is opened with.
 */
public class TopChartsView extends PopularView {
    /** While a guide over the charts is up, Back neither rates nor opens the drawer. */
    public static boolean guideShown;

    @Override
    public String getScreenName() {
        return "TopChartsView";
    }
}
