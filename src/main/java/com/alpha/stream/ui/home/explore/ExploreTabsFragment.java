/*
 * Hosts the home explore screen: a toolbar with a side drawer, a tab strip kept in step with a
 * view pager, a play-all button and a bottom bar that resumes the last played song. Views are
 * bound in onViewCreated, which builds the tabs from a registered list and creates the drawer;
 * onActivityCreated then installs the toolbar and registers skin stylers, and onCreateOptionsMenu
 * adds the search icon and registers its styler, with all three unregistered in onDestroyView. The
 * last played song is read from a JSON string in preferences, both to fill the bottom bar and to
 * build the restore intent when the bar is tapped. Menu clicks and page changes are logged to
 * event and analytics trackers.
 */
package com.alpha.stream.ui.home.explore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.App;
import com.alpha.stream.data.item.LatelySong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.explore.drawerLayout.DrawerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.BaseFragment;
import unnamed.BetaLauncher;
import unnamed.ColorResult;
import unnamed.ComponentProvider;
import unnamed.DrawableResult;
import unnamed.DrawerCallback;
import unnamed.EventLogger;
import unnamed.FlowTracker;
import unnamed.FragmentRegistry;
import unnamed.HostActivity;
import unnamed.ImageUtils;
import unnamed.IntColorResult;
import unnamed.MenuViews;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.Request;
import unnamed.ScreenTracker;
import unnamed.SearchPagerAdapter;
import unnamed.ShareUtils;
import unnamed.SkinManager;
import unnamed.SkinResources;
import unnamed.SkinViewUtils;
import unnamed.TabData;
import unnamed.ToolbarActivity;
import unnamed.ToolbarStyle;

public class ExploreTabsFragment extends BaseFragment {

    /**
     * Not bound from the layout; assigned from the search item's action view in
     * onCreateOptionsMenu and may be null when that lookup returns none.
     */
    public ImageView searchIcon;

    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    @BindView(R.id.pager)
    public ViewPager pager;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.nv_menu)
    public LinearLayout navigationView;
    @BindView(R.id.playlist)
    public FloatingActionButton playAll;
    @BindView(R.id.bottom_player_bar)
    public FrameLayout bottomPlayerBar;
    @BindView(R.id.player_container)
    public ImageView playerImage;
    @BindView(R.id.view_row_video_title)
    public TextView titleView;
    @BindView(R.id.view_row_video_channel_title)
    public TextView subTitleView;

    /**
     * Created in onViewCreated, so request callbacks that arrive earlier find it null and return
     * early.
     */
    public DrawerCallback drawerView;
    public Picasso imageLoader;

    @Override
    public void onRequestSuccess(Request request, Object data) {
        if (drawerView == null) {
            return;
        }
        // Only login and sign-out successes trigger a drawer refresh; other successful requests
        // change nothing here.
        if ("action_login_success".equals(request.getAction()) || "action_sign_out_success".equals(request.getAction())) {
            drawerView.refresh();
        }
    }


    /**
     * Skins the toolbar title color, navigation icon and overflow icon; a skin drawable replaces
     * an icon, otherwise the original icon is tinted into a bitmap, and with neither the original
     * icon is restored.
     */
    public static class ToolbarStyler implements SkinManager.Callback<Toolbar> {

        public Drawable overflowIcon;
        public Drawable navigationIcon;

        @Override
        public void apply(Toolbar view, Resources resources, String packageName) {
            if (!SkinViewUtils.hasCustomTag(view, R.id.tag_custom_id, packageName)) {
                return;
            }
            IntColorResult titleColor = SkinResources.getIntColor(resources, "toolbar_text", packageName);
            if (titleColor.isPresent()) {
                view.setTitleTextColor(titleColor.get());
            }
            // The first apply captures the toolbar's original icons; later applies tint these
            // originals rather than a bitmap left behind by an earlier skin.
            if (navigationIcon == null) {
                navigationIcon = view.getNavigationIcon();
            }
            if (overflowIcon == null) {
                overflowIcon = view.getOverflowIcon();
            }
            ColorResult iconTintColor = SkinResources.getColor(resources, "toolbar_icon_tint", packageName);

            DrawableResult navigationIconResult = SkinResources.getDrawable(resources, "toolbar_navigation_icon", packageName);
            if (navigationIconResult.isPresent()) {
                view.setNavigationIcon(navigationIconResult.get());
            } else {
                if (iconTintColor.isPresent()) {
                    // mutate keeps the tinting from touching drawable state shared with other
                    // users of the same resource.
                    Bitmap tinted = ToolbarStyle.tintToBitmap(navigationIcon.mutate(), iconTintColor.get());
                    view.setNavigationIcon(new BitmapDrawable(resources, tinted));
                } else {
                    view.setNavigationIcon(navigationIcon);
                }
            }

            DrawableResult overflow = SkinResources.getDrawable(resources, "toolbar_setting_icon", packageName);
            if (overflow.isPresent()) {
                view.setOverflowIcon(overflow.get());
            } else {
                if (iconTintColor.isPresent()) {
                    Bitmap tinted = ToolbarStyle.tintToBitmap(overflowIcon.mutate(), iconTintColor.get());
                    view.setOverflowIcon(new BitmapDrawable(resources, tinted));
                } else {
                    // With no skin drawable and no tint, the captured original comes back, undoing
                    // what an earlier skin set.
                    view.setOverflowIcon(overflowIcon);
                }
            }
        }

        @Override
        public void onError(Throwable error) {

        }
    }

    /**
     * Colors the selected-tab underline from the skin's tab_indicator color; unlike the other
     * stylers it makes no custom-tag check.
     */
    public static class TabIndicatorStyler implements SkinManager.Callback<TabLayout> {

        @Override
        public void apply(TabLayout view, Resources resources, String packageName) {
            IntColorResult color = SkinResources.getIntColor(resources, "tab_indicator", packageName);
            if (color != IntColorResult.EMPTY) {
                view.setSelectedTabIndicatorColor(color.get());
            }
        }

        @Override
        public void onError(Throwable error) {

        }
    }

    /**
     * Skins the search action icon, but only for skin packages other than the app's own, so the
     * default skin keeps the icon onCreateOptionsMenu chose, including the animated one.
     */
    public SkinManager.Callback<ImageView> searchIconStyler = new SkinManager.Callback<ImageView>() {
        @Override
        public void apply(ImageView view, Resources resources, String packageName) {
            if (!SkinViewUtils.hasCustomTag(view, R.id.tag_custom_id, packageName)) {
                return;
            }
            if (TextUtils.equals(packageName, App.getContext().getPackageName())) {
                return;
            }

            // Values come from the skin manager's current skin, not from the resources passed to
            // apply.
            ColorResult iconTint = SkinManager.getInstance().getCurrentSkin().getColor("toolbar_icon_tint");
            DrawableResult searchDrd = SkinManager.getInstance().getCurrentSkin().getDrawable("ic_search_playlist");
            if (searchDrd.isPresent()) {
                view.setImageDrawable(searchDrd.get());
            } else {
                if (iconTint.isPresent()) {
                    // The selector is set first so getDrawable returns it for tinting into a
                    // bitmap.
                    view.setImageResource(R.drawable.actionbar_search_ic_selector);
                    Bitmap tinted = ToolbarStyle.tintToBitmap(view.getDrawable(), iconTint.get());
                    view.setImageDrawable(new BitmapDrawable(resources, tinted));
                } else {
                    view.setImageResource(R.drawable.actionbar_search_ic_selector);
                }
            }
            // Matches the right padding given to the static icon in onCreateOptionsMenu.
            view.setPadding(0,0,40,0);
        }

        @Override
        public void onError(Throwable error) {

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The options menu callbacks below depend on this; the hosting activity must implement
        // ToolbarActivity or the cast fails.
        setHasOptionsMenu(true);
        ((ToolbarActivity) getActivity()).setToolbar(toolbar);

        // Stylers are registered before the skin is applied to the root view, so the styler for
        // the tab strip and the toolbar is in place for that first pass; onDestroyView unregisters
        // both.
        SkinManager.getInstance().register(tabLayout, new TabIndicatorStyler());
        SkinManager.getInstance().register(toolbar, new ToolbarStyler());
        SkinManager.getInstance().applySkin(getRootView());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies are injected from the application-level component as soon as the fragment
        // attaches, before any view exists.
        ComponentProvider.get(context.getApplicationContext()).inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_home, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchIcon = (ImageView) MenuViews.actionView(searchItem);
        if (searchIcon == null) {
            return;
        }
        // The animated icon shows only while show_search_home_animation is still true and
        // PLAYBACK_DURATION exceeds 120: a stored 120 gets the static icon, 121 gets the
        // animation. The first tap on search clears the flag, so the animation does not return.
        int playbackDuration = PreferenceStore.getInt("PLAYBACK_DURATION", 0);
        if(PreferenceStore.getBoolean("show_search_home_animation", true) && playbackDuration > 120) {
            searchIcon.setImageResource(R.drawable.actionbar_search_ic_animation);
            // actionbar_search_ic_animation must be an animation-list drawable for this cast to
            // succeed.
            AnimationDrawable drawable = (AnimationDrawable) searchIcon.getDrawable();
            drawable.start();
        } else {
            searchIcon.setPadding(0, 0, 40, 0);
            searchIcon.setImageResource(R.drawable.actionbar_search_ic_selector);
        }

        // Registered only once the menu exists; onDestroyView unregisters it.
        SkinManager.getInstance().register(searchIcon, searchIconStyler);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent(new Intent("goto_search"), null, null);
                PreferenceStore.putBoolean("show_search_home_animation", false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tabLayout != null) {
            SkinManager.getInstance().unregister(tabLayout);
        }
        if (toolbar != null) {
            SkinManager.getInstance().unregister(toolbar);
        }
        if (searchIcon != null) {
            SkinManager.getInstance().unregister(searchIcon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection is logged first, including ones that end up handed to super.
        int id = item.getItemId();
        logMenuClick(item);
        if (id == R.id.action_settings) {
            startIntent(new Intent("goto_settings"), null, null);
            return true;
        } else if (id == R.id.action_rate) {
            // Returning false when there is no share target leaves the item unhandled.
            if (getShareTarget() == null) {
                return false;
            }
            ShareUtils.share(getShareTarget());
            return true;
        } else if (id == R.id.action_feedback) {
            // Feedback reports whatever startIntent returns as the handled result.
            return startIntent(new Intent("action_feedback"), null, null);
        } else if (id == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.START);
            return true;
        } else if (id == R.id.action_import) {
            startIntent(new Intent("action_import_playlist"), null, null);
            return true;
        } else if (id == R.id.action_beta) {
            // The beta entry opens the test page but still falls through to super for its return
            // value.
            BetaLauncher.openBetaTest(getContext().getApplicationContext());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFragmentShown works as a one-shot flag: the first resume that sees it clears it and
        // tracks the flow once, as "search" or "other".
        HomeActivity mActivity = (HomeActivity) getActivity();
        if (mActivity != null && mActivity.isFragmentShown()) {
            mActivity.setFragmentShown(false);
            String after = mActivity.shouldShowAdOnBack() ? "search" : "other";
            FlowTracker.track(after);
        }
    }

    @OnClick({R.id.playlist})
    public void onClick(View view) {
        // Play-all is requested by passing a LocalSong whose id is media_id_play_all.
        Intent intent = new Intent("top_playlist_click");
        SongForNextPlayer song = new LocalSong();
        song.id = "media_id_play_all";
        startIntent(intent, view, song);
    }

    @OnClick({R.id.bottom_player_bar})
    public void onPlay(View view){
        // The stored JSON must hold youtube_id, title, subtitle, thumbnail, duration and current;
        // playlist_id, song_index and type are copied as extras only when present. A missing
        // required key aborts the tap with only a printed stack trace.
        String songInfo = PreferenceStore.getString("lately_play_song_info", "");
        if(!TextUtils.isEmpty(songInfo)){
            Intent intent = new Intent("action_restore_play_song");
            try {
                JSONObject obj = new JSONObject(songInfo);
                String youtubeId = obj.getString("youtube_id");
                String title = obj.getString("title");
                String subtitle = obj.getString("subtitle");
                String thumbnail = obj.getString("thumbnail");
                double duration = obj.getDouble("duration");
                double current = obj.getDouble("current");
                LatelySong song = new LatelySong();
                song.setTitle(title);
                song.setYoutubeId(youtubeId);
                song.setAuthor(subtitle);
                song.setThumbnail(thumbnail);
                // Both times are scaled by 1000 and truncated, so a stored duration of 215.5
                // becomes 215500.
                song.setDuration((long)(1000* duration));
                song.setCurrent((long)(1000* current));

                if (obj.has("playlist_id")) {
                    intent.putExtra("playlist_id", obj.getString("playlist_id"));
                }

                if (obj.has("song_index")) {
                    intent.putExtra("song_index", obj.getInt("song_index"));
                }

                if (obj.has("type")) {
                    intent.putExtra("type", obj.getString("type"));
                }
                startIntent(intent, null, song);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showLastPlayedSong(){
        // Reads the same stored JSON as onPlay; the bar becomes visible only after all four keys
        // parse.
        String songInfo = PreferenceStore.getString("lately_play_song_info", "");
        if(!TextUtils.isEmpty(songInfo)){
            try {
                JSONObject obj = new JSONObject(songInfo);
                // The value is unused, but getString throws when the key is absent, so a record
                // lacking youtube_id leaves the bar hidden.
                obj.getString("youtube_id");
                String title = obj.getString("title");
                String subtitle = obj.getString("subtitle");
                String thumbnail = obj.getString("thumbnail");
                bottomPlayerBar.setVisibility(View.VISIBLE);
                ImageUtils.load(imageLoader, playerImage, thumbnail);
                titleView.setText(title);
                subTitleView.setText(subtitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isDrawerOpen() {
        // Returns false instead of throwing when the drawer layout is not bound.
        return drawerLayout != null && drawerLayout.isDrawerOpen(navigationView);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede setupTabs and the drawer setup, which both use the bound views.
        ButterKnife.bind(this, view);
        setupTabs();
        // The activity must implement HostActivity for this cast to succeed.
        drawerView = new DrawerView((HostActivity) getActivity(), drawerLayout);
        drawerView.setupDrawer(navigationView, toolbar);

        if (!TextUtils.equals("red", "web")) {
            // The last played song is shown only while the stored player_is_show flag is false,
            // which is also its default.
            if (!PreferenceStore.getBoolean("player_is_show", false)) {
                showLastPlayedSong();
            }
        }
    }

    @Override
    public void onRequestError(Request request, Throwable error) {

    }

    @Override
    public boolean isBannerEnabled() {
        return false;
    }

    /**
     * Maps each menu id to an event label; any exception from logging is printed and swallowed so
     * menu handling continues.
     */
    public final void logMenuClick(MenuItem item) {
        try {
            if (item.getItemId() == R.id.action_search) {
                EventLogger.log("TopChart", "HomeActivity:Search");
            } else if (item.getItemId() == R.id.action_settings) {
                EventLogger.log("TopChart", "Setting");
            } else if (item.getItemId() == R.id.action_rate) {
                EventLogger.log("TopChart", "Rate");
            } else if (item.getItemId() == R.id.action_feedback) {
                EventLogger.log("TopChart", "Feedback");
            } else if (item.getItemId() == R.id.action_import) {
                EventLogger.log("TopChart", "Import playlist");
            } else if (item.getItemId() == R.id.action_beta) {
                EventLogger.log("TopChart", "Beta version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the drawer layout is not bound.
     */
    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void setBottomPlayerVisible(boolean visible){
        if (TextUtils.equals("red", "web")) {
            return;
        }
        if (visible) {
            bottomPlayerBar.setVisibility(View.VISIBLE);
        } else {
            bottomPlayerBar.setVisibility(View.GONE);
        }
    }

    public final void setupTabs() {

        // The registry entry must be a List of TabData; its order fixes the order of pages, tab
        // icons and analytics view names, copied into three parallel arrays. An empty list yields
        // no pages and no tabs.
        List<TabData> exploreTabs = (List<TabData>) FragmentRegistry.get("tab_key");

        SearchPagerAdapter.PageItem[] pageItems = new SearchPagerAdapter.PageItem[exploreTabs.size()];
        final int[] tabDrawables = new int[exploreTabs.size()];
        final String[] viewNames = new String[exploreTabs.size()];
        for (int i = 0; i < exploreTabs.size(); i++) {
            pageItems[i] = exploreTabs.get(i).getPageItem();
            tabDrawables[i] = exploreTabs.get(i).getIcon();
            viewNames[i] = exploreTabs.get(i).getViewName();
        }
        SearchPagerAdapter adapter = new SearchPagerAdapter(getContext(), getChildFragmentManager(), pageItems);
        pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on each swipe.
        pager.setOffscreenPageLimit(2);

        // Each tab gets a custom view from item_table holding the page title and icon; only the
        // first tab is added as selected.
        final TabLayout.Tab[] tabs = new TabLayout.Tab[pageItems.length];
        for (int i=0; i < tabs.length; i++) {
            tabs[i] = tabLayout.newTab();
            String title = pageItems[i].getTitle();
            View tabView = View.inflate(getContext(), R.layout.item_table, null);
            TextView tabText = tabView.findViewById(R.id.tab_text);
            ImageView tabIcon = tabView.findViewById(R.id.tab_icon);
            tabText.setText(title);
            tabIcon.setImageResource(tabDrawables[i]);
            tabs[i].setCustomView(tabView);
            if (i == 0) {
                tabLayout.addTab(tabs[i], true);
            } else {
                tabLayout.addTab(tabs[i]);
            }
        }

        // The two listeners keep pager and tabs in step: a page change selects its tab and logs an
        // OpenView_v2 event with that page's view name, while a tab tap moves the pager with a
        // smooth scroll.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs[position].select();
                Map<String, String> data = new AnalyticsEvent("OpenView_v2");
                data.put("viewName", viewNames[position]);
                Analytics.getInstance().track(data);
                // The screen tracker is called only when the network is reachable; the analytics
                // event above is sent either way.
                if (NetworkUtils.isNetworkAvailable(App.getContext())) {
                    ScreenTracker.track(viewNames[position]);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

}
