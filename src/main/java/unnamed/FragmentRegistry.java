/*
 * Maps string keys to the home screen's building blocks. create returns a class that the caller
 * instantiates, and get returns ready-made lists. Both switch on the key and throw
 * IllegalArgumentException for any key they don't know, so a new part needs a new case here. The
 * tab and drawer lists are rebuilt on every call, and their titles are read from resources at that
 * moment.
 */
package unnamed;

import android.os.Bundle;

import com.alpha.stream.App;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.ExploreView;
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

    /**
     * Returns only the class, so instantiating it is the caller's job. A null key throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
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

    /**
     * Each call builds fresh lists. Arrays.asList gives fixed-size lists, so callers can set
     * items, but add or remove throws UnsupportedOperationException.
     */
    public static Object get(String key) {
        switch (key) {
            case "tab_key":
                return tabs();
            case "drawer_item":
                // The drawer shows these entries in this order. Entries with -1 as their icon have
                // no icon, and their titles are the section headings.
                return Arrays.asList(
                        new DrawerItem(R.string.action_share, R.mipmap.ic_share_default),
                        new DrawerItem(R.string.try_beta_app, R.mipmap.ic_beta),
                        new DrawerItem(R.string.sleep_timer, R.mipmap.ic_sleep_timer),
                        new DrawerItem(R.string.remove_ads, R.drawable.reward_ads_icon_animation),
                        new DrawerItem(R.string.red_new_player, R.mipmap.ic_red_player_new),
                        new DrawerItem(R.string.drawer_section_more, -1),
                        new DrawerItem(R.string.import_playlist, R.mipmap.ic_import_item),
                        new DrawerItem(R.string.feedback, R.mipmap.ic_feedback),
                        new DrawerItem(R.string.rate, R.mipmap.ic_rate),
                        new DrawerItem(R.string.drawer_section_skins, -1),
                        new DrawerItem(R.string.skin_cutey_kitty, R.mipmap.cutey_kitty_icon),
                        new DrawerItem(R.string.skin_iphone_x, R.mipmap.iphonex_icon),
                        new DrawerItem(R.string.skin_doracmon, R.mipmap.blue_ding_icon),
                        new DrawerItem(R.string.default_skin, R.mipmap.ic_default_skin));
            // These three keys fall through to one call, which receives the key itself and uses it
            // to choose the entries.
            case "local_playlist":
            case "playlist":
            case "personal":
                return MenuEntry.entries(key);
            default:
                throw new IllegalArgumentException("No list for " + key);
        }
    }

    /**
     * Builds the four tabs in display order. Each title is read from resources when this runs, so
     * it follows the language current at that moment.
     */
    private static List<TabData> tabs() {
        return Arrays.asList(
                tab(R.string.tab_explore, ExploreView.class, R.mipmap.ic_tab_explore, "Explore"),
                tab(R.string.tab_genres, CommonGridView.class, R.mipmap.ic_tab_genres, "Genres"),
                tab(R.string.tab_top_charts, TopChartsView.class, R.mipmap.ic_tab_charts, "TopCharts"),
                tab(R.string.tab_personal, PersonalPlaylistsView.class, R.mipmap.ic_tab_personal, "Personal"));
    }

    /**
     * The resolved title serves twice: as the page's title and as its "PLAY_LIST_NAME" argument.
     * For example, R.string.tab_explore gives a PageItem for ExploreView whose title and argument
     * hold the same text, with the explore icon and "Explore" beside it.
     */
    private static TabData tab(int title, Class<?> page, int icon, String viewName) {
        String name = App.getContext().getString(title);
        Bundle args = new Bundle();
        args.putString("PLAY_LIST_NAME", name);
        return new TabData(new SearchPagerAdapter.PageItem(name, page, args), icon, viewName);
    }
}
