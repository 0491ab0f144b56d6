package unnamed;

import android.os.Bundle;

import com.alpha.stream.App;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.common.CommonGridView;
import com.alpha.stream.ui.home.explore.personal.PersonalPlaylistsView;
import com.alpha.stream.ui.home.explore.top_charts.TopChartsView;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.red.stream.R;

import java.util.Arrays;
import java.util.List;

/**
 * The parts the home screen is put together from, by key: the classes it makes (create) and the
 * lists it shows (get).
 */
public class FragmentRegistry {

    public static Class<?> create(String key) {
        switch (key) {
            case "explore_tabs_fragment":
                return ExploreTabsFragment.class;
            case "auto_search_fragment":
                return AutoSearchFragment.class;
            case "login_impl":
                return GoogleLoginFlow.class;
            case "popup_action":
                return PopupActionHandler.class;
            default:
                throw new IllegalArgumentException("No class for " + key);
        }
    }

    public static Object get(String key) {
        switch (key) {
            case "tab_key":
                return tabs();
            case "local_playlist":
            case "playlist":
            case "personal":
                return MenuEntry.entries(key);
            default:
                throw new IllegalArgumentException("No list for " + key);
        }
    }

    private static List<TabData> tabs() {
        return Arrays.asList(
                tab(R.string.tab_genres, CommonGridView.class, R.mipmap.ic_tab_genres, "Genres"),
                tab(R.string.tab_top_charts, TopChartsView.class, R.mipmap.ic_tab_charts, "TopCharts"),
                tab(R.string.tab_personal, PersonalPlaylistsView.class, R.mipmap.ic_tab_personal, "Personal"));
    }

    private static TabData tab(int title, Class<?> page, int icon, String viewName) {
        String name = App.getContext().getString(title);
        Bundle args = new Bundle();
        args.putString("PLAY_LIST_NAME", name);
        return new TabData(new SearchPagerAdapter.PageItem(name, page, args), icon, viewName);
    }
}
