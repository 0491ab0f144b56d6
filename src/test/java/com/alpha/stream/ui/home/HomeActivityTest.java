/*
 * Robolectric tests that drive HomeActivity through whole user flows, with a YoutubeStubServer
 * started before each test and stopped after it. Most tests build the activity with home(), which
 * runs the lifecycle and then idles the main looper so the splash phase is over. User actions are
 * simulated with clicks, menu items and handleIntent(intent, null, data). Their effects are read
 * back from the shadow application's started services and activities, from fragment manager tags,
 * or from PreferenceStore. nextService() removes one started service intent per call, so tests
 * call it once first to drop whatever the launch itself started.
 */
package com.alpha.stream.ui.home;

import static com.alpha.stream.TestHost.await;
import static com.alpha.stream.TestHost.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alpha.stream.TestHost;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.data.youtube.YoutubeSong;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.stubs.YoutubeStubServer;
import com.alpha.stream.ui.home.ads.exit.ExitAdActivity;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.playlist_item.PlayListItemView;
import com.alpha.stream.ui.home.explore.personal.more_song.MoreSongView;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.red.stream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import unnamed.FragmentRegistry;
import unnamed.IdEncoder;
import unnamed.PreferenceStore;
import unnamed.SkinManager;
import unnamed.SignInActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private YoutubeStubServer server;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer();
        // Overlay drawing is allowed by default so play requests go straight to the service; the
        // overlay test turns it off to reach the permission flow.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * setup() runs create, start and resume. The three-second idle then lets delayed splash work
     * finish, and without it the splash content would still be visible, as the first test shows.
     */
    private static HomeActivity home(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return home;
    }

    private static HomeActivity home() {
        return home(new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Robolectric hands out each started service intent once, so every call consumes one, and it
     * returns null when none is left.
     */
    private static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /**
     * The title is derived from the id, so song("v1") has title "T v1" and YoutubeId "v1".
     */
    private static YoutubeSong song(String id) {
        YoutubeSong song = new YoutubeSong();
        song.setYoutubeId(id);
        song.setTitle("T " + id);
        return song;
    }

    @Test
    public void startsWithTheSplashAdThenTheExploreTabsWhosePagesLoad() {
        // The activity is built without home() so the splash can be checked while it is still
        // visible, before the looper is idled.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertEquals(View.VISIBLE, home.splashContent.getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.splashContent.getVisibility());
        ExploreTabsFragment explore = (ExploreTabsFragment) shown(home);
        assertEquals(4, explore.tabLayout.getTabCount());
        // Selecting each of the four tabs and instantiating its page makes every page load. The
        // test passes only when each page's adapter holds at least one row.
        for (int i = 0; i < 4; i++) {
            explore.pager.setCurrentItem(i);
            com.alpha.common.widget.ListFragment<?> page = (com.alpha.common.widget.ListFragment<?>)
                    explore.pager.getAdapter().instantiateItem(explore.pager, i);
            await(() -> page.getAdapter() != null && page.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void toolbarMenuOpensSearchSettingsFeedbackShareImportAndBeta() {
        HomeActivity home = home();
        ExploreTabsFragment explore = (ExploreTabsFragment) shown(home);
        TestHost.click(explore.searchIcon);
        assertTrue(shown(home) instanceof AutoSearchFragment);
        // Back returns from search to the explore tabs before the next step, so shown(home) sees
        // the next screen.
        home.onBackPressed();
        home.handleIntent(new Intent("goto_settings"), null, null);
        assertTrue(shown(home) instanceof SettingsFragment);
        home.onBackPressed();
        ShadowActivity activity = shadowOf(home);
        // Menu items are invoked directly on the fragment with RoboMenuItem ids rather than
        // through a real toolbar menu.
        explore.onOptionsItemSelected(new RoboMenuItem(R.id.action_feedback));
        // The feedback dialog is committed as a pending transaction, so it must be executed before
        // findFragmentByTag can find it.
        home.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.feedback)));
        explore.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertEquals(Intent.ACTION_CHOOSER, activity.getNextStartedActivity().getAction());
        explore.onOptionsItemSelected(new RoboMenuItem(R.id.action_import));
        // Import is launched with startActivityForResult, so it is read from the "for result"
        // queue and not from the plain started-activity queue.
        assertEquals(SignInActivity.class.getName(), activity.getNextStartedActivityForResult().intent.getComponent().getClassName());
        explore.onOptionsItemSelected(new RoboMenuItem(R.id.action_beta));
        // The beta item starts its view intent through the application, so it is read from the
        // application's shadow rather than the activity's.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void playAllAndSongAndPlaylistTapsSendTheirPlayRequestsOrOpenTheirScreens() {
        HomeActivity home = home();
        // Drains the service start made during launch so the next intent comes from the Play All
        // tap.
        nextService();
        TestHost.click(((ExploreTabsFragment) shown(home)).playAll);
        Intent playAll = nextService();
        assertEquals("play_list", playAll.getAction());
        assertTrue(playAll.getStringExtra("media_id").startsWith("top://"));

        home.handleIntent(new Intent("song_clicked"), null, song("v1"));
        Intent play = nextService();
        assertEquals("play_song", play.getAction());
        assertEquals("video:///v1", play.getStringExtra("media_id"));
        assertEquals("v1", ((SongParcelable) play.getParcelableExtra("song")).getYoutubeId());

        YoutubePlaylist playlist = new YoutubePlaylist();
        playlist.setYoutubeId("PLpopHits");
        home.handleIntent(new Intent("playlist_clicked"), null, playlist);
        assertTrue(shown(home) instanceof PlayListItemView);
        // A LocalPlaylist with id 7 opens MoreSongView with PLAY_LIST_ID passed as the string "7".
        home.handleIntent(new Intent("playlist_clicked"), null, new LocalPlaylist("Mine", null, 7));
        assertEquals("7", shown(home).getArguments().getString("PLAY_LIST_ID"));
        assertTrue(shown(home) instanceof MoreSongView);

        Intent local = new Intent("local_playlist_clicked").putExtra("PLAY_LIST_ID", 7L);
        LocalSong all = new LocalSong();
        all.id = "media_id_play_all";
        home.handleIntent(local, null, all);
        assertEquals("local_list://7/media_id_play_all", nextService().getStringExtra("media_id"));
    }

    @Test
    public void bottomBarShowsTheLastSongAndResumesIt() {
        // A PlaybackService plays a genre list before the home screen opens, so a last-played song
        // is there for the bottom bar to show.
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        TestHost.linkSession(service.session);
        service.onStartCommand(new Intent("play_list").putExtra("media_id", IdEncoder.encodeGenre("vPop03", "PLpopHits")), 0, 1);
        // The queue loads on its own, so the test waits until vPop03 is the current song before
        // opening the home screen.
        await(() -> "vPop03".equals(service.songQueue.getCurrentId()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HomeActivity home = home();
        ExploreTabsFragment explore = (ExploreTabsFragment) shown(home);
        assertEquals(View.VISIBLE, explore.bottomPlayerBar.getVisibility());
        assertEquals("Golden Hour Drive", explore.titleView.getText().toString());
        // Every queued service intent is drained so the next one read can only come from the bar
        // tap.
        while (nextService() != null) {
            continue;
        }
        TestHost.click(explore.bottomPlayerBar);
        assertEquals("genres_list://PLpopHits/vPop03", nextService().getStringExtra("media_id"));

        // Once lately_play_song_info is written, the bar resumes that song instead. Its "current"
        // of 12.5 arrives in contentDetails.current as 12500, which is 12.5 × 1000.
        PreferenceStore.putString("lately_play_song_info", "{\"youtube_id\":\"v9\",\"title\":\"Last\",\"subtitle\":\"Ch\","
                + "\"thumbnail\":\"t\",\"duration\":200,\"current\":12.5,\"type\":\"video\"}");
        TestHost.click(explore.bottomPlayerBar);
        Intent resume = nextService();
        assertEquals("video:///v9", resume.getStringExtra("media_id"));
        assertEquals(12500, ((com.alpha.stream.data.next.SongForNextPlayer)
                ((SongParcelable) resume.getParcelableExtra("song")).toNextPlayerSong()).contentDetails.current);
    }

    @Test
    public void sharesAndWatchOnYoutube() {
        HomeActivity home = home();
        home.handleIntent(new Intent("action_song_share_clicked"), null, song("v3"));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share opens a chooser whose wrapped intent carries text ending in the song id.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("v3"));
        home.handleIntent(new Intent("watch_on_youtube"), null, song("v3"));
        home.getSupportFragmentManager().executePendingTransactions();
        // Watch on YouTube is shown as a fragment tagged "showYoutube", once pending transactions
        // are executed.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("showYoutube"));
    }

    @Test
    public void signsInThroughTheStandInImportsTheAccountsPlaylistsAndSignsOut() {
        HomeActivity home = home();
        home.handleIntent(new Intent("action_import_playlist"), null, null);
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        // Delivering an OK result with email and name extras completes the sign-in flow that
        // import started.
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "me@example.org").putExtra("name", "Me"));
        // The account email is saved under GOOGLE_ACCOUNT.
        assertEquals("me@example.org", PreferenceStore.getString("GOOGLE_ACCOUNT", ""));
        unnamed.PlaylistHelperImpl liked = new unnamed.PlaylistHelperImpl(home);
        YoutubePlaylist chill = new YoutubePlaylist();
        chill.setYoutubeId("PLpopChill");
        // The import runs in the background. The liked playlist PLpopChill appearing shows that
        // the account's playlists were fetched and stored.
        await(() -> liked.isLiked(chill));

        home.handleIntent(new Intent("Action_sign_out"), null, null);
        // The default "x" coming back shows the key was removed on sign out, not just emptied.
        assertEquals("x", PreferenceStore.getString("GOOGLE_ACCOUNT", "x"));
        assertEquals(home.getString(R.string.summary), ((TextView) home.findViewById(R.id.user_account)).getText().toString());

        // Signing in again keeps one row of each liked playlist.
        org.greenrobot.greendao.query.QueryBuilder<?> likedRows = unnamed.ComponentProvider.get(home)
                .getDaoSession().getOnlinePLEntityDao().queryBuilder().where(com.alpha.stream.data.db.dao.OnlinePLEntityDao
                        .Properties.Channel_id.eq(com.alpha.stream.data.db.dao.ChannelEntityDao.LIKE_PLAYLIST));
        // After the first import there are two liked-playlist rows, the count the repeat sign-in
        // must keep.
        await(() -> likedRows.count() == 2);
        home.handleIntent(new Intent("action_import_playlist"), null, null);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "me@example.org").putExtra("name", "Me"));
        // Nothing signals that the second import has finished, so the test waits a fixed second
        // before checking that no duplicate rows appeared.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(2, likedRows.count());
    }

    @Test
    public void withoutTheOverlayPermissionAPlayWaitsForTheFlowAndIsReplayedWithItsListId() {
        // Overlay drawing is denied while privacy consent and storage permissions are already
        // given, so the overlay check is the step that holds the play.
        ShadowSettings.setCanDrawOverlays(false);
        PreferenceStore.putBoolean("agree_privacy_policy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeActivity.storagePermissions);
        HomeActivity home = home();
        nextService();
        LocalSong song = new LocalSong();
        song.id = "v5";
        home.handleIntent(new Intent("local_playlist_clicked").putExtra("PLAY_LIST_ID", 7L), null, song);
        // No service is started: the play request is held while the permission flow runs.
        assertEquals(null, nextService());
        home.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("Permissions"));

        ShadowSettings.setCanDrawOverlays(true);
        home.onActivityResult(1111, Activity.RESULT_OK, null);
        assertEquals("local_list://7/v5", nextService().getStringExtra("media_id"));
    }

    @Test
    public void wifiOnlyStreamingAsksBeforePlayingOnMobileData() {
        PreferenceStore.putBoolean("STREAM_ONLY_WIFI", true);
        HomeActivity home = home();
        nextService();
        home.handleIntent(new Intent("song_clicked"), null, song("v1"));
        // With STREAM_ONLY_WIFI set, a song tap starts no service and shows the dialog tagged
        // "WifiStream" instead.
        assertEquals(null, nextService());
        home.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("WifiStream"));
    }

    @Test
    public void settingsStoreTheStreamingChoice() {
        HomeActivity home = home();
        home.handleIntent(new Intent("goto_settings"), null, null);
        TestHost.click(shown(home).getView().findViewById(R.id.setting_wifi_only));
        // Clicking the Wi-Fi row stores the choice as true.
        assertTrue(PreferenceStore.getBoolean("STREAM_ONLY_WIFI", false));
        androidx.appcompat.widget.Toolbar toolbar = shown(home).getView().findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // The toolbar's navigation button is an ImageButton child with no id to look it up by, so
        // every ImageButton child is clicked; this returns to the explore tabs.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                TestHost.click(toolbar.getChildAt(i));
            }
        }
        assertTrue(shown(home) instanceof ExploreTabsFragment);
    }

    @Test
    public void backRatesThenShowsTheExitScreenAndTwoQuickPressesExit() {
        // Preferences are seeded so the first back press shows the rating dialog and sets
        // RATE_BOOLEAN.
        PreferenceStore.putLong("_7DAY_", System.currentTimeMillis());
        PreferenceStore.putInt("PLAYBACK_DURATION", 200);
        PreferenceStore.putInt("drawer_open_count", 3);
        HomeActivity home = home();
        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.rate)));
        assertTrue(PreferenceStore.getBoolean("RATE_BOOLEAN", false));

        // The next back press opens ExitAdActivity for result without finishing. The press after
        // it finishes the activity.
        home.onBackPressed();
        assertEquals(ExitAdActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aYoutubeLinkPlaysItsSong() {
        home(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=abc123")));
        Intent play = nextService();
        assertEquals("play_song", play.getAction());
        assertEquals("video:///abc123", play.getStringExtra("media_id"));

        // The short link resolves to HomeActivity through its BROWSABLE intent filter, and its
        // path becomes the song id.
        Intent shortLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/xyz789")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(HomeActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(shortLink, 0).activityInfo.name);
        home(shortLink);
        assertEquals("video:///xyz789", nextService().getStringExtra("media_id"));
    }

    @Test
    public void theSkinWornLastIsWornAtStartOnTheWindowAndTheDrawerButton() {
        TestHost.installSkinPack(RuntimeEnvironment.getApplication());
        PreferenceStore.putString("skin_pack_name", TestHost.SKIN);
        ((com.alpha.stream.App) RuntimeEnvironment.getApplication()).onCreate();
        HomeActivity home = home();
        assertTrue(SkinManager.getInstance().isSkinActive());
        View root = home.findViewById(android.R.id.content);
        assertEquals(0xFFFCE4EC, ((ColorDrawable) root.getBackground()).getColor());
        // The drawer button is the skin's icon, not a still copy of the toggle.
        androidx.appcompat.widget.Toolbar toolbar = ((ExploreTabsFragment) shown(home)).toolbar;
        android.content.res.Resources skin = SkinManager.getInstance().getResources();
        // Matching constant states show the navigation icon is the skin's own drawable, not a copy
        // of the drawer toggle.
        assertSame(skin.getDrawable(skin.getIdentifier("toolbar_navigation_icon", "drawable", TestHost.SKIN), null).getConstantState(),
                toolbar.getNavigationIcon().getConstantState());

        // Clearing the skin restores the window_bg color and the DrawerArrowDrawable toggle on the
        // same views.
        SkinManager.getInstance().setSkin((String) null);
        assertEquals(home.getColor(R.color.window_bg), ((ColorDrawable) root.getBackground()).getColor());
        assertTrue(toolbar.getNavigationIcon() instanceof androidx.appcompat.graphics.drawable.DrawerArrowDrawable);
    }

    @Test
    public void registryKeysGiveUsableParts() throws Exception {
        for (String key : new String[]{"explore_tabs_fragment", "auto_search_fragment"}) {
            // FragmentRegistry.create returns a class. Each fragment key must have a no-argument
            // constructor, or newInstance throws.
            assertTrue(FragmentRegistry.create(key).newInstance() instanceof Fragment);
        }
        // getConstructor throws NoSuchMethodException when the signature is missing, so reaching
        // the assert already proves the constructor exists.
        assertNotNull(FragmentRegistry.create("login_impl").getConstructor(Activity.class, java.util.List.class));
        assertNotNull(FragmentRegistry.create("popup_action").getConstructor(android.content.Context.class,
                unnamed.IntentHandler.class, java.util.List.class));
        for (String key : new String[]{"tab_key", "drawer_item", "local_playlist", "playlist", "personal"}) {
            assertFalse(((java.util.List<?>) FragmentRegistry.get(key)).isEmpty());
        }
        assertTrue(((java.util.List<?>) FragmentRegistry.get("personal")).size() >= 2);
    }

    @Test
    public void aPreloadedSplashAdIsReusedOnlyWithinItsWindow() {
        HomeActivity home = home();
        // preloadedAd is static and shared across activities. A live preloaded ad is taken, which
        // clears the field, and loadSplashAd returns false.
        HomeActivity.preloadedAd = unnamed.Ad.load("loading_ads", home.remoteConfig);
        assertFalse(home.loadSplashAd());
        assertEquals(null, HomeActivity.preloadedAd);
        HomeActivity.preloadedAd = unnamed.Ad.load("loading_ads", home.remoteConfig);
        HomeActivity.preloadedAd.destroy();
        // A destroyed preloaded ad is not reused, so loadSplashAd returns true.
        assertTrue(home.loadSplashAd());
    }
}
