/*
 * Runs the app's home screen. On launch it shows a splash ad fragment over the explore tabs, then
 * routes UI events that reach handleIntent by their action string to a fragment, a popup menu, a
 * share chooser or a play command built with IdEncoder and ActionSender. Play clicks first pass
 * handlePlayClickPermission, which logs the click and, while overlay permission is missing, saves
 * the click as JSON under "permission_play_info" and starts the storage, privacy and permission
 * prompts. onActivityResult with request 1111 rebuilds that click from the JSON and replays it
 * through handleIntent. The static launchState, lifecycleState and preloadedAd fields outlive an
 * instance, so an ad loaded in onDestroy can be reused by the next onCreate.
 */
package com.alpha.stream.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.App;
import com.alpha.stream.data.I.ILocalPlaylist;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.genres.IGenres;
import com.alpha.stream.data.item.LatelySong;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.ui.detail.DetailView;
import com.alpha.stream.ui.detail.SinglePlayView;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;
import com.alpha.stream.ui.home.explore.genres.playlist_item.PlayListItemView;
import com.alpha.stream.ui.home.explore.genres.popular.PopularView;
import com.alpha.stream.ui.home.explore.personal.more_song.MoreSongView;
import com.alpha.stream.ui.home.explore.top_charts.TopChartsView;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.red.stream.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FragmentRegistry;
import unnamed.SessionTracker;
import unnamed.JsonUtils;
import unnamed.ActionSender;
import unnamed.CacheHelper;
import unnamed.Ad;
import unnamed.BaseActivity;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import com.google.gson.JsonElement;
import unnamed.Request;
import unnamed.SessionStats;
import unnamed.ResumeTracker;
import unnamed.MenuEntry;
import unnamed.ExitDialogHelper;
import unnamed.ListenerRegistry;
import unnamed.BackPressHandler;
import unnamed.ActionPopup;
import com.google.gson.JsonObject;
import unnamed.IntentHandler;
import unnamed.AdConfig;
import unnamed.PlaybackTracker;
import unnamed.ConnectivityHelper;
import unnamed.PlaylistHelper;
import unnamed.LoginFlow;
import unnamed.AnalyticsEvent;
import unnamed.PlaylistHelperImpl;
import unnamed.Analytics;
import unnamed.PreferenceStore;
import unnamed.LogoutHelper;
import unnamed.FeedbackFragment;
import unnamed.SkinManager;
import unnamed.AppInitializer;
import unnamed.StringFormatter;
import unnamed.PlaylistMenu;
import unnamed.SignInResult;
import unnamed.Tracker;
import unnamed.PersonalSongMenu;
import unnamed.PermissionsFragment;
import unnamed.DeepLinkHandler;
import unnamed.DeepLinkHandlerImpl;
import unnamed.IdEncoder;
import unnamed.PermissionFeedbackFragment;
import unnamed.LocalPlaylistMenu;
import unnamed.RateDialog;
import unnamed.YoutubeDialogFragment;
import unnamed.AppAnalytics;
import unnamed.AdRefresher;
import unnamed.AppUtils;
import unnamed.PlayerController;
import unnamed.WifiOnlyFragment;
import unnamed.Logger;
import unnamed.AdPauseTracker;
import unnamed.PopupActionHandler;
import unnamed.SplashFragment;
import unnamed.AnalyticsSync;
import unnamed.PlayerHolder;
import unnamed.RemoteConfigImpl;
import unnamed.NewUserPlaybackTracker;
import unnamed.OverlayPermission;
import unnamed.RemoteConfig;
import unnamed.HomeStateProvider;
import unnamed.SearchConstants;
import androidx.fragment.app.FragmentTransaction;
import unnamed.PermissionGrantTracker;
import unnamed.AppDialog;
import unnamed.ShareTracker;
import unnamed.SignInApis;

public class HomeActivity extends BaseActivity
        implements IntentHandler,ListenerRegistry{

    /**
     * Static, so it lasts for the whole process: onCreate sets it to "restore" when main_content
     * already held a fragment from saved state, and to "create" otherwise.
     */
    public static String launchState = "normal";
    /**
     * Each lifecycle callback below sets this to its own name ("create", "start", "resume",
     * "pause", "stop" or "destroy"), so other classes can read the last stage reached without an
     * instance.
     */
    public static String lifecycleState = "normal";
    /**
     * Ad kept across activity instances. onDestroy may load one into it, and loadSplashAd hands it
     * to the next instance's splashAd only while it is loaded and younger than the allowed
     * interval. That call clears the field in both branches.
     */
    public static Ad preloadedAd;
    /**
     * Both entries must be granted for hasStoragePermissions to return true. The same array is
     * passed to requestPermissions with request code 100.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Set by loadSplashAd. onCreate shows it in splash_content when an ad may show or the home
     * screen was not yet created in this process. Message 1000 destroys it and sets it to null.
     */
    public Ad splashAd;//闪屏广告
    /**
     * Optional view, so each use checks it for null. onCreate hides it, and setFullscreen(false)
     * shows it again.
     */
    public View fakeStateBar;
    /**
     * Assigned in onCreate only after the launch intent has been handled, then handed to the
     * playlist and song popup menus.
     */
    public PlaylistHelper playlistHelper;
    public RemoteConfig remoteConfig;
    /**
     * The intent last seen by updateLaunchIntent or onNewIntent. It is compared by identity with
     * getIntent() to tell a return to the same launch from a newly delivered intent.
     */
    public Intent lastIntent;
    /**
     * Created on the first import request by reflection from the class registered as "login_impl".
     * If that fails it stays null, and the import request does nothing further.
     */
    public LoginFlow loginHandler;
    public DeepLinkHandler deepLinkHandler;
    /**
     * Receives the item clicks of every popup menu. Each listener checks it for null because its
     * reflective creation in onCreate can fail silently.
     */
    public PopupActionHandler popupActionHandler;
    /**
     * Main-thread handler for message 1000, which destroys the splash ad, and message 1001, which
     * re-checks overlay permission after a denial. onDestroy removes both messages and then nulls
     * it.
     */
    public Handler uiHandler;
    public boolean fragmentShown;
    /**
     * Holds the isPendingAd flag of the last showFragment call; only the goto_search case passes
     * true.
     */
    public boolean pendingAdFragment;
    @BindView(R.id.main_content)
    public ViewGroup mainContent;
    @BindView(R.id.splash_content)
    public FrameLayout splashContent;
    /**
     * Result of the last Google sign-in returned with request code 1212.
     */
    public SignInResult signInResult;
    /**
     * Created once and reused by showFeedbackDialog, which adds it only while it is not already
     * added.
     */
    public PermissionFeedbackFragment feedbackFragment;//用户反馈对话框
    /**
     * One list shared by this activity, the login flow, the logout helper and the popup handler. A
     * successful sign-in notifies each entry with action_login_success.
     */
    public List<Listener> listeners = new ArrayList<>();
    public Tracker analytics = Analytics.getInstance();
    /**
     * pauseAdAndRecordTime and releaseAd act on it only when it is non-null.
     */
    public Ad lastAd = null;
    /**
     * Wall-clock milliseconds stamped when pauseAdAndRecordTime pauses lastAd.
     */
    public long adShownTime = 0;
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms on the
     * explore screen finishes the activity.
     */
    public long lastBackPressTime = 0;
    /**
     * Stamped at the start of onCreate; onDestroy reports the elapsed whole seconds to
     * SessionStats.
     */
    public long createTime = 0;
    /**
     * Limits the privacy dialog to one showing per instance, from either the permission flow or
     * onResume. onDestroy resets it.
     */
    public boolean privacyDialogShown = false;
    /**
     * Set when the permission flow starts. onResume uses it to show the privacy dialog once
     * storage permissions come back granted.
     */
    public boolean pendingPermissionCheck = false;
    public boolean loadingFlag = false;
    /**
     * Created lazily and reused, so repeated permission requests add at most one copy.
     */
    public PermissionsFragment permissionsFragment = null;

    /**
     * ORs a lacking flag over every entry, so one permission not granted makes the result false.
     * Only when all are granted does it return true.
     */
    public final boolean hasStoragePermissions(){
        boolean lacking = false;
        for (String perm : storagePermissions) {
            lacking |= PermissionHelper.check(this,perm) != PackageManager.PERMISSION_GRANTED;
        }
        return !lacking;
    }

    /**
     * Shows up to two toasts. A long one appears when no network is available. A short mobile-data
     * warning appears when not on Wi-Fi and Wi-Fi-only streaming is off, and only while
     * App.mobileTrafficToastShown is still false; the flag is set before the toast, so later calls
     * skip it.
     */
    public final void checkNetworkStatus(){
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())){
            Toast.makeText(getApplicationContext(),getResources().getText(R.string.net_not_available),Toast.LENGTH_LONG).show();
        }
        if (!NetworkUtils.isWifiConnected(getApplicationContext()) && !App.mobileTrafficToastShown && !PreferenceStore.getBoolean("STREAM_ONLY_WIFI",false)){
            App.mobileTrafficToastShown = true;
            Toast.makeText(HomeActivity.this,getResources().getString(R.string.mobile_traffic),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true after adding the Wi-Fi-only notice, without a container and tagged
     * "WifiStream", when a network is up, it is not Wi-Fi, and Wi-Fi-only streaming is chosen.
     * Callers then skip playback. With no network at all it returns false, and the caller
     * proceeds.
     */
    public final boolean showWifiOnlyFragment(){
        if (NetworkUtils.isNetworkAvailable(getApplicationContext()) && !NetworkUtils.isWifiConnected(getApplicationContext())
                && PreferenceStore.getBoolean("STREAM_ONLY_WIFI",false)){
            WifiOnlyFragment wifiOnlyFragment = new WifiOnlyFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(wifiOnlyFragment,"WifiStream");
            fragmentTransaction.commit();
            return true;
        }
        return false;
    }

    /**
     * true hides the status and navigation bars. API 19 gets plain hide and layout flags, and API
     * 21 and up also gets immersive sticky mode and system-bar background drawing. API 20 and
     * anything below 19 get no change. false restores visible bars, shows fakeStateBar and resets
     * the window background.
     */
    public final void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // Lets the window draw the system bar backgrounds on API 21 and up.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // Clears FLAG_FULLSCREEN on the window as well, since the calls above only change the
            // decor view's UI visibility flags.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (fakeStateBar != null) {
                fakeStateBar.setVisibility(View.VISIBLE);
            }
            getWindow().setBackgroundDrawableResource(R.color.window_bg);
        }
    }

    /**
     * Must run before loadSplashAd and the rest of onCreate, which read remoteConfig without a
     * null check.
     */
    public final void initRemoteConfig(){
        AppAnalytics.logStart();
        remoteConfig = new RemoteConfigImpl();
        remoteConfig.init(this);
    }

    /**
     * @return false if a still valid preloaded ad was reused
     */
    public final boolean loadSplashAd(){
        // Minutes a preloaded ad stays usable: 30, unless remote "need_show_ads_time" parses as an
        // integer. A null, empty or non-numeric value throws NumberFormatException and keeps 30.
        int adShowInterval = 30;
        try {
            String value = remoteConfig.getString("need_show_ads_time");
            adShowInterval = Integer.valueOf(value);
        } catch (NumberFormatException e) {
        }
        // A fresh ad is needed when there is no preloaded ad, it never finished loading, or its
        // age reached the interval; * 60 * 1000 converts minutes to milliseconds. Example: with
        // "10", an ad loaded 12 minutes ago is stale, because 720,000 ms >= 600,000 ms.
        if (preloadedAd == null || !preloadedAd.isLoaded() ||
                System.currentTimeMillis() - preloadedAd.getLoadTime() >= adShowInterval * 60 * 1000) {
            // While something plays, no splash ad is loaded and PlayerController.stop() runs
            // instead, leaving splashAd as it was.
            if (!PreferenceStore.getBoolean("is_playing", false)) {
                splashAd = Ad.load("loading_ads", remoteConfig);
            } else {
                PlayerController.stop();
            }
            // The preloaded ad is consumed in both branches, so it is offered to at most one
            // onCreate.
            preloadedAd = null;
            return true;
        }else {
            splashAd = preloadedAd;
            preloadedAd = null;
            return false;
        }
    }

    /**
     * Reports the isPendingAd flag stored by the last showFragment call.
     */
    public boolean shouldShowAdOnBack() {
        return pendingAdFragment;
    }

    public final boolean isPermissionAllowed(){
        return OverlayPermission.isGranted();
    }

    public boolean isFragmentShown(){
        return fragmentShown;
    }

    /**
     * Called from showFragment when isPendingAd is true. It logs the pause, then, if lastAd exists
     * and nothing is playing, calls setPaused(false) on it and stamps adShownTime; otherwise it
     * logs a skip.
     */
    public final void pauseAdAndRecordTime() {
        AdRefresher.logPause();
        if (lastAd != null && !PreferenceStore.getBoolean("is_playing", false)) {
            lastAd.setPaused(false);
            adShownTime = System.currentTimeMillis();
        } else {
            AdPauseTracker.logSkipped();
        }
    }

    /**
     * Central dispatcher keyed by the intent's action. data is the clicked item, and source is the
     * view a popup anchors to. It returns false only for unknown actions. Several cases rewrite
     * this same intent's action and extras, then send it to the playback service or back into this
     * method. The action must be non-null, because the switch on a null String throws
     * NullPointerException.
     */
    @Override
    public boolean handleIntent(Intent action, View source, final Object data) {
        // Sent when the splash ends: hides the splash container and leaves fullscreen.
        if (TextUtils.equals(action.getAction(),"action_home_start")){
            splashContent.setVisibility(View.GONE);
            AppAnalytics.logHomeStart();
            setFullscreen(false);
            return true;
        }

        // Play actions go through the overlay-permission gate first. When the gate consumes the
        // click, no case below runs, and the click is replayed later from onActivityResult.
        if(handlePlayClickPermission(action,data)){
            return true;
        }

        // Parcelable copy of a Song, sent as the "song" extra by the play cases. It stays null for
        // any other data, and those cases treat null as nothing to play.
        SongParcelable song = null;
        if (data != null && data instanceof Song) {
            song = new SongParcelable();
            song.copyFrom((Song) data);
        }
        switch (action.getAction()) {
            // Re-dispatched as local_playlist_clicked with the playlist's id and a placeholder
            // LocalSong whose id is "media_id_play_all". Because it re-enters handleIntent, the
            // permission gate and play tracking apply to it too.
            case "action_list_play_all":
                if (data instanceof ILocalPlaylist) {
                    action.setAction("local_playlist_clicked");
                    action.putExtra("PLAY_LIST_ID", ((ILocalPlaylist) data).getId());
                    SongForNextPlayer localSong = new LocalSong();
                    localSong.id = "media_id_play_all";
                    handleIntent(action, source, localSong);
                }
                return true;

            // Shares the localized share_song text followed directly by the song's YouTube id.
            case "action_song_share_clicked":
                if (data != null) {
                    shareText(StringFormatter.getString(getApplicationContext(), R.string.share_song) + ((Song) data).getYoutubeId());
                }
                return true;

            // Shows the entries registered under "local_playlist", anchored to source. A click
            // goes to popupActionHandler with the playlist and this intent's extras.
            case "action_local_list_more_clicked":
                if (data != null && data instanceof ILocalPlaylist) {
                    List<MenuEntry> localMenus = (List<MenuEntry>) FragmentRegistry.get("local_playlist");
                    ActionPopup<MenuEntry> localPopup =
                            new LocalPlaylistMenu(getApplicationContext(), localMenus);
                    localPopup.setOnItemClickListener(new ActionPopup.ItemClickListener() {
                        @Override
                        public void onItemClick(View target, Object owner, MenuEntry item) {
                            if (popupActionHandler != null) {
                                popupActionHandler.handleAction(target, owner, item, (ILocalPlaylist) data, action.getExtras());
                            }
                        }
                    });
                    localPopup.show(source);
                }
                return true;

            case "action_list_more_clicked":
                if (data != null && data instanceof IPlaylist) {
                    // Copies the registered "playlist" entries into a new list, so the extra
                    // history entry added below does not change the list held by the registry.
                    List<MenuEntry> playlistMenus = new LinkedList<>((Collection<MenuEntry>) FragmentRegistry.get("playlist"));
                    // Only the "History Playlists" channel gets the remove-history-playlist entry,
                    // appended last.
                    if (TextUtils.equals(action.getStringExtra("channel_name"), "History Playlists")) {
                        playlistMenus.add(new MenuEntry(R.string.remove_history_playlist, R.mipmap.ic_delete_playlist, R.string.history));
                    }
                    // data has to be a YoutubePlaylist at this point; the check above only proves
                    // it is an IPlaylist.
                    PlaylistMenu playlistPopup = new PlaylistMenu(getApplicationContext(), playlistMenus,
                            playlistHelper, (YoutubePlaylist) data);
                    playlistPopup.setOnItemClickListener(new ActionPopup.ItemClickListener() {
                        @Override
                        public void onItemClick(View target, Object owner, MenuEntry item) {
                            if (popupActionHandler != null) {
                                popupActionHandler.handleAction(target, owner, item, (IPlaylist) data, action.getExtras());
                            }
                        }
                    });
                    playlistPopup.show(source);
                }
                return true;

            case "action_goto_quit":
                finish();
                return true;

            // Opens the YouTube dialog with the song's YouTube id under the media-id argument key.
            case "watch_on_youtube":
                if (data != null && data instanceof Song) {
                    YoutubeDialogFragment dialog = new YoutubeDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("android.media.metadata.MEDIA_ID", ((Song) data).getYoutubeId());
                    dialog.setArguments(args);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(dialog, "showYoutube");
                    transaction.commit();
                }
                return true;

            // Consumed without any effect, so it returns true rather than reaching default.
            case "show_fb_fullads":
                return true;

            // Without data these cases fall through to each other and close the activity.
            case "genres_click":
                // Opens the genre's playlists screen by genre id and title. playback_source is
                // forwarded only when the intent carries it.
                if (data != null) {
                    IGenres mediaItem = (IGenres) data;
                    Fragment playlistView = new PlaylistsView();
                    Bundle args = new Bundle();
                    args.putString("PLAY_LIST_ID", mediaItem.getId());
                    args.putString("PLAY_LIST_NAME", mediaItem.getTitle());
                    if (action.hasExtra("playback_source")) {
                        args.putString("playback_source", action.getStringExtra("playback_source"));
                    }
                    playlistView.setArguments(args);
                    showFragment(playlistView, false);
                    return true;
                }
            case "playlist_clicked":
                // A local playlist opens its songs from the database.
                if (data instanceof ILocalPlaylist) {
                    Fragment localList = new MoreSongView();
                    Bundle localArgs = new Bundle();
                    localArgs.putString("PLAY_LIST_ID", String.valueOf(((ILocalPlaylist) data).getId()));
                    localArgs.putString("PLAY_LIST_NAME", ((ILocalPlaylist) data).getTitle());
                    localList.setArguments(localArgs);
                    showFragment(localList, false);
                    return true;
                }
                // Any other non-null data is treated as an IPlaylist and opens its items by
                // YouTube id, forwarding playback_source when present.
                if (data != null) {
                    IPlaylist playlistItem = (IPlaylist) data;
                    Fragment playListItemView = new PlayListItemView();
                    Bundle args = new Bundle();
                    args.putString("PLAY_LIST_ID", playlistItem.getYoutubeId());
                    args.putString("PLAY_LIST_NAME", playlistItem.getTitle());
                    if (action.hasExtra("playback_source")) {
                        args.putString("playback_source", action.getStringExtra("playback_source"));
                    }
                    playListItemView.setArguments(args);
                    showFragment(playListItemView, false);
                    return true;
                }
            case "popular_playlist_clicked":
                // Same arguments as the genre case, but keyed by the playlist's YouTube id.
                if (data != null) {
                    IPlaylist playlist = (IPlaylist) data;
                    Fragment popular = new PopularView();
                    Bundle args = new Bundle();
                    args.putString("PLAY_LIST_ID",

                            playlist.getYoutubeId());
                    args.putString("PLAY_LIST_NAME", playlist.getTitle());
                    if (action.hasExtra("playback_source")) {
                        args.putString("playback_source", action.getStringExtra("playback_source"));
                    }
                    popular.setArguments(args);
                    showFragment(popular, false);
                    return true;
                }
                finish();
                return true;

            case "action_import_playlist":
                // A missing network only shows a toast; the sign-in is still attempted.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(this, StringFormatter.getString(this, R.string.net_not_available), Toast.LENGTH_SHORT).show();
                }
                if (loginHandler == null) {
                    // The login class is looked up by name and needs a public (Activity, List)
                    // constructor. It receives this activity and the shared listener list. Any
                    // failure is only printed, leaving loginHandler null for the next request to
                    // retry.
                    try {
                        Class<?> clazz = FragmentRegistry.create("login_impl");
                        Constructor<?> constructor =
                                clazz.getConstructor(Activity.class, List.class);
                        loginHandler = (LoginFlow) constructor.newInstance(this,listeners);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (loginHandler != null){
                    // Connectivity type 0 goes to signIn(), and any other type goes to
                    // startSignIn().
                    int networkType = ConnectivityHelper.getType(getApplicationContext());
                    if (networkType != 0) {
                        loginHandler.startSignIn();
                    }else{
                        loginHandler.signIn();
                    }
                }
                return true;

            // Reuses the intent's own extras bundle, adds the search type, and opens PopularView
            // with it. Without extras nothing opens.
            case "genres_search_click": {
                Fragment genres = new PopularView();
                Bundle bundle = action.getExtras();
                if (bundle != null) {
                    bundle.putInt("search_type", SearchConstants.SEARCH_TYPE);
                    genres.setArguments(bundle);
                    showFragment(genres, false);
                }
                return true;
            }

            case "action_song_more_clicked":
                if (data != null && data instanceof Song) {
                    // The registered "personal" entries are copied first, so the entry added below
                    // stays local to this popup.
                    List<MenuEntry> personals = new LinkedList<>((Collection<MenuEntry>) FragmentRegistry.get("personal"));
                    if (data instanceof LocalHistorySong) {
                        // A history song gets remove-history inserted two places before the end,
                        // so the last two registered entries stay last. Example: with five entries
                        // it lands at index 3. The list needs at least two entries, or add throws
                        // IndexOutOfBoundsException.
                        personals.add(personals.size() - 2, new MenuEntry(R.string.remove_history, R.mipmap.ic_delete_playlist, R.string.history));
                    } else if (data instanceof LocalSong) {
                        personals.add(new MenuEntry(R.string.remove_from_playlist, R.mipmap.ic_history, R.string.remove_from_playlist));
                    }
                    PersonalSongMenu popupMenu = new PersonalSongMenu(getApplicationContext(), personals, playlistHelper, (Song) data);
                    popupMenu.setOnItemClickListener(new ActionPopup.ItemClickListener() {
                        @Override
                        public void onItemClick(View target, Object owner, MenuEntry item) {
                            if (popupActionHandler != null) {
                                popupActionHandler.handleAction(target, owner, item, (Song) data, action.getExtras());
                            }
                        }
                    });
                    popupMenu.show(source);
                }
                return true;

            case "top_playlist_click":
                // Turns this intent into a play_list command aimed at the playback service
                // component, starts it with startService, and shows a loading toast.
                action.setAction("play_list");
                action.putExtra("media_id", IdEncoder.encodeTop("top_click", "top_click"));
                action.setComponent(ActionSender.getComponent(getApplicationContext()));
                startService(action);
                Toast.makeText(getApplicationContext(), R.string.loading, Toast.LENGTH_SHORT).show();
                return true;

            case "genres_playlist_item_click":
                // Needs PLAY_LIST_ID in the extras. The title is read from the "Extra" extra and
                // forwarded as playlist_title only when non-empty. The media id pairs the song's
                // YouTube id with the playlist id.
                if (data instanceof Song) {
                    action.setAction("play_list");
                    Bundle itemExtras = action.getExtras();
                    String id = itemExtras.getString("PLAY_LIST_ID");
                    String title = itemExtras.getString("Extra");
                    if (!TextUtils.isEmpty(title)) {
                        action.putExtra("playlist_title", title);
                    }
                    action.putExtra("media_id", IdEncoder.encodeGenre(((Song) data).getYoutubeId(), id));
                    ActionSender.send(getApplicationContext(), action);
                    Toast.makeText(getApplicationContext(), R.string.loading, Toast.LENGTH_SHORT).show();
                }
                return true;

            case "Action_sign_out": {
                // Passes the shared listener list to the logout helper before signing out.
                LogoutHelper logoutHelper = new LogoutHelper();
                logoutHelper.setListeners(listeners);
                logoutHelper.signOut(getApplicationContext());
                return true;
            }

            case "goto_settings":
                showFragment(new SettingsFragment(), false);
                return true;

            case "action_feedback": {
                // Looks the feedback fragment up by its localized tag, so a second request does
                // not add another copy while one is attached.
                Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(StringFormatter.getString(this, R.string.feedback));
                if (existingFragment == null || !(existingFragment instanceof FeedbackFragment)) {
                    FeedbackFragment feedback = new FeedbackFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(feedback, StringFormatter.getString(this, R.string.feedback));
                    fragmentTransaction.commit();
                }
                return true;
            }

            case "action_show_float_permission_dialog":
                // Runs a chain of prompts and returns after the first one still open: storage
                // permissions on API 23 and up, then the privacy dialog once per instance until
                // agreed, then the overlay PermissionsFragment. Agreeing in the privacy dialog
                // sends this action again, which moves the chain on.
                pendingPermissionCheck = true;
                // Below API 23 storage permissions are granted at install time, so this step is
                // skipped there.
                if (!hasStoragePermissions() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (storagePermissions != null) {
                        // The system request dialog pauses this activity. When it closes, onResume
                        // sees pendingPermissionCheck and can show the privacy dialog.
                        requestPermissions(storagePermissions, 100);
                        return true;
                    }
                }
                if (!privacyDialogShown && !PreferenceStore.getBoolean("agree_privacy_policy", false)) {
                    showPrivacyDialog();
                    privacyDialogShown = true;
                    return true;
                }
                // isAdded keeps repeated requests from adding the reused fragment twice.
                if (permissionsFragment == null){
                    permissionsFragment = new PermissionsFragment();
                }
                if (!permissionsFragment.isAdded()) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(permissionsFragment,"Permissions");
                    fragmentTransaction.commit();
                }
                // New users also trigger an analytics sync at this step.
                if (AppUtils.isNewUser(App.getContext())){
                    AnalyticsSync.sync();
                }
                return true;

            case "action_search_history_click": {
                // Opens the search screen with this intent's extras unless main_content is empty
                // or already shows AutoSearchFragment. The class comes from the registry by name
                // and needs a public no-argument constructor; a failure is only printed.
                Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
                if (existingFragment != null && !(existingFragment instanceof AutoSearchFragment)) {
                    try {
                        Fragment searchFragment = (Fragment) FragmentRegistry.create("auto_search_fragment").newInstance();
                        searchFragment.setArguments(action.getExtras());
                        showFragment(searchFragment, false);
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                }
                return true;
            }

            case "action_search":
                action.getBooleanExtra("is_first_search", true);
                return true;

            case "action_playlist_share_clicked":
                // Shares the localized share_playlist text followed by the playlist's YouTube id.
                if (data != null) {
                    IPlaylist playlist = (IPlaylist) data;
                    String shareString = StringFormatter.getString(getApplicationContext(), R.string.share_playlist) + playlist.getYoutubeId();
                    shareText(shareString);
                }
                return true;

            case "song_clicked":
                // Plays one song unless data is not a Song or the Wi-Fi-only notice was shown
                // instead. From search results the media id also encodes the query; from anywhere
                // else it encodes only the song id.
                checkNetworkStatus();
                if (song != null && !showWifiOnlyFragment()) {
                    action.setAction("play_song");
                    String view = action.getStringExtra("viewName");
                    if (TextUtils.equals(view, "SearchResult")) {
                        String query = action.getStringExtra("search_query");
                        action.putExtra("media_id", IdEncoder.encodeSearch(((Song) data).getYoutubeId(), query));
                    } else {
                        action.putExtra("media_id", IdEncoder.encodeSong(((Song) data).getYoutubeId()));
                    }
                    action.putExtra("song", (Parcelable) song);
                    ActionSender.send(getApplicationContext(), action);
                    PlayerHolder.instance.init();
                }
                return true;

            case "goto_search": {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
                // Same guard as the search-history case, but isPendingAd is true, so
                // pauseAdAndRecordTime runs and pendingAdFragment becomes true.
                if (fragment != null && !(fragment instanceof AutoSearchFragment)) {
                    try {
                        showFragment((Fragment) FragmentRegistry.create("auto_search_fragment").newInstance(), true);
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                }
                return true;
            }

            case "local_playlist_clicked":
                // Requires a LocalSong and a long PLAY_LIST_ID extra, and pairs the song's id with
                // that list id. The play-all path in action_list_play_all arrives here with its
                // placeholder song.
                checkNetworkStatus();
                if (data instanceof LocalSong && !showWifiOnlyFragment()) {
                    action.setAction("play_list");
                    Bundle bun = action.getExtras();
                    long id = bun.getLong("PLAY_LIST_ID");
                    action.putExtra("media_id", IdEncoder.encodeLocal(((Song) data).getYoutubeId(), id));
                    ActionSender.send(getApplicationContext(), action);
                }
                return true;

            case "action_restore_play_song":
                // Restores a saved play by the "type" extra. "video" plays the song, carrying over
                // LatelySong's current value. "genres_list" and "local_list" play a list named by
                // the "playlist_id" extra. Any other type does nothing.
                checkNetworkStatus();
                if (song == null || showWifiOnlyFragment()) {
                    return true;
                }
                String type = action.getStringExtra("type");
                if (TextUtils.equals(type, "video")) {
                    if (data instanceof LatelySong) {
                        song.setCurrent(((LatelySong) data).getCurrent());
                    }
                    action.setAction("play_song");
                    action.putExtra("media_id", IdEncoder.encodeSong(((Song) data).getYoutubeId()));
                    action.putExtra("song", (Parcelable) song);
                    ActionSender.send(getApplicationContext(), action);
                } else if (TextUtils.equals(type, "genres_list")) {
                    action.setAction("play_list");
                    Bundle restoreExtras = action.getExtras();
                    String id = restoreExtras.getString("playlist_id");
                    String title = restoreExtras.getString("Extra");
                    if (!TextUtils.isEmpty(title)) {
                        action.putExtra("playlist_title", title);
                    }
                    action.putExtra("media_id", IdEncoder.encodeGenre(((Song) data).getYoutubeId(), id));
                    // The list id is also copied to PLAY_LIST_ID for the receiver.
                    action.putExtra("PLAY_LIST_ID", id);
                    ActionSender.send(getApplicationContext(), action);
                } else if (TextUtils.equals(type, "local_list")) {
                    action.setAction("play_list");
                    Bundle extra = action.getExtras();
                    String id = extra.getString("playlist_id");
                    // playlist_id arrives as a String and is parsed to a long; a null or
                    // non-numeric id throws NumberFormatException.
                    long listId = Long.valueOf(id);
                    action.putExtra("media_id", IdEncoder.encodeLocal(((Song) data).getYoutubeId(), listId));
                    ActionSender.send(getApplicationContext(), action);
                }
                return true;

            case "action_top_chart_click": {
                // Opens the top charts screen with the fixed title "Top Charts", forwarding
                // playback_source when present.
                Fragment topChartView = new TopChartsView();
                Bundle bundleTop = new Bundle();
                bundleTop.putString("PLAY_LIST_NAME", "Top Charts");
                if (action.hasExtra("playback_source")) {
                    bundleTop.putString("playback_source", action.getStringExtra("playback_source"));
                }
                topChartView.setArguments(bundleTop);
                showFragment(topChartView, false);
                return true;
            }

            default:
                // Only actions not listed above return false.
                return false;
        }
    }

    /**
     * Sends one "Permissions" event whose checkResult is "success" or "fail" according to overlay
     * permission. onCreate calls it once.
     */
    public void logPermissionCheck() {
        if (isPermissionAllowed()) {
            AnalyticsEvent event = new AnalyticsEvent("Permissions");
            event.put("checkResult", "success");
            analytics.send(event);
        } else {
            AnalyticsEvent event = new AnalyticsEvent("Permissions");
            event.put("checkResult", "fail");
            analytics.send(event);
        }
    }

    /**
     * Removes only when the listener is present. List.remove drops a single occurrence, so a
     * listener added twice stays registered once.
     */
    @Override
    public void removeListener(Listener listener) {
        if (listeners != null &&
                listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Reports every gated play click with its overlay-permission status and source. For new users
     * it also sends the new-user trackers and, when offline, clears CacheHelper.
     */
    public final void trackPlayback(String songId,String source){
        boolean hasOverlayPermission = isPermissionAllowed();
        PlaybackTracker.track(songId,hasOverlayPermission,source);
        if (AppUtils.isNewUser(getApplicationContext())) {
            NewUserPlaybackTracker.track(songId, hasOverlayPermission);
            AnalyticsSync.track(hasOverlayPermission);
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                CacheHelper.clear();
            }
        }
    }

    /**
     * Sends "HomeActivity" with the intent's enter_source, or "Launcher" when that extra is
     * absent. A new user also produces "NewUserHomeActivity" with the same value. A null intent
     * sends nothing.
     */
    public final void logEnterSource(Intent intent) {
        if (intent == null) {
            return;
        }
        String enterSource = intent.getStringExtra("enter_source");
        if (!intent.hasExtra("enter_source")) {
            enterSource = "Launcher";
        }
        analytics.send(new AnalyticsEvent("HomeActivity").with("enter_source", enterSource));
        if (AppUtils.isNewUser(getApplicationContext())) {
            analytics.send(new AnalyticsEvent("NewUserHomeActivity").with("enter_source", enterSource));
        }
    }

    /**
     * Appends without a duplicate check, so a listener added twice is notified twice.
     */
    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * @return true if the click was handled here
     */
    public final boolean handlePlayClickPermission(Intent action,Object data) {
        // Only the five play actions are gated. Any other action, or a null or empty one, returns
        // false at once.
        if(action != null && !TextUtils.isEmpty(action.getAction())){
            switch (action.getAction()) {
                case "top_playlist_click":
                case "genres_playlist_item_click":
                case "song_clicked":
                case "local_playlist_clicked":
                case "action_restore_play_song":
                    // Stays empty when data is not a Song, so tracking and the saved JSON then
                    // carry an empty youtube_id.
                    String mediaId = "";
                    if (data != null && data instanceof Song) {
                        mediaId = ((Song) data).getYoutubeId();
                    }
                    trackPlayback(mediaId, action.getStringExtra("source"));
                    // Records that the user has pressed play at least once.
                    PreferenceStore.putBoolean("had_click_play",true);
                    // Without overlay permission, the click is saved and the permission flow
                    // starts instead of playback.
                    if (!OverlayPermission.isGranted()){
                        JsonObject playInfoObj = new JsonObject();
                        playInfoObj.addProperty("action",action.getAction());
                        playInfoObj.addProperty("youtube_id", mediaId);
                        if (data != null && data instanceof Song){
                            Song s = (Song) data;
                            playInfoObj.addProperty("title", s.getTitle());
                            playInfoObj.addProperty("author",s.getAuthor());
                            playInfoObj.addProperty("thumbnail",s.getThumbnail());
                        }
                        Bundle bundle = action.getExtras();
                        if (bundle != null){
                            Set<String> keys = action.getExtras().keySet();
                            for(String key:keys){
                                // "song_index" is stored as an int and read back with getAsInt in
                                // onActivityResult. Other numbers (a local PLAY_LIST_ID is a long)
                                // are stored as numbers and read back as longs; every other extra
                                // as a String.
                                if (TextUtils.equals(key,"song_index")){
                                    playInfoObj.addProperty(key,action.getExtras().getInt(key));
                                }else if (bundle.get(key) instanceof Number){
                                    playInfoObj.addProperty(key,(Number) bundle.get(key));
                                }else {
                                    playInfoObj.addProperty(key,action.getExtras().getString(key));
                                }
                            }
                        }
                        // Overwrites any earlier saved click, so only the latest one is replayed
                        // once permission is granted.
                        PreferenceStore.putString("permission_play_info", playInfoObj.toString());
                        //need show float permission dialog
                        handleIntent(new Intent("action_show_float_permission_dialog"), null,null);
                        // true makes handleIntent stop before its switch, so nothing plays yet.
                        return true;
                    }
                    // With permission granted the click goes ahead. The explore screen's bottom
                    // player is hidden, and returning false lets handleIntent's switch start
                    // playback.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
                    if (fragment instanceof ExploreTabsFragment){
                        ((ExploreTabsFragment) fragment).setBottomPlayerVisible(false);
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Called from every onResume to log how the screen was entered. The first call logs the launch
     * intent unchanged. If onNewIntent replaced lastIntent since, that intent's source gets
     * "#HomeActivity#onRestore" appended, is logged, and lastIntent goes back to getIntent().
     * Otherwise the launch intent's source is set to "HomeActivity#onRestore". Example: a new
     * intent without enter_source logs "Launcher#HomeActivity#onRestore".
     */
    public final void updateLaunchIntent() {
        Intent current = getIntent();
        if (lastIntent == null) {
            lastIntent = current;
            logEnterSource(current);
        } else {
            if (lastIntent != current) {
                if (!lastIntent.hasExtra("enter_source")) {
                    lastIntent.putExtra("enter_source", "Launcher");
                }
                lastIntent.putExtra("enter_source", lastIntent.getStringExtra("enter_source") + "#HomeActivity#onRestore");
                logEnterSource(lastIntent);
                lastIntent = current;
            } else {
                current.putExtra("enter_source", "HomeActivity#onRestore");
                logEnterSource(current);
            }
        }
    }

    /**
     * Replaces main_content and pushes the change on the back stack, so back returns to the
     * previous screen. When isPendingAd is true the ad is paused first, and the flag is kept for
     * shouldShowAdOnBack. commit() runs later and throws if state was already saved.
     */
    public final void showFragment(Fragment fragment, boolean isPendingAd) {
        if (isPendingAd) {
            pauseAdAndRecordTime();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, fragment).addToBackStack(null)
                .commit();
        pendingAdFragment = isPendingAd;
        fragmentShown = true;
    }

    public void setFragmentShown(boolean shown) {
        fragmentShown = shown;
    }

    /**
     * Handles three request codes. 1111 is the return from the overlay-permission check, 1212 the
     * Google sign-in result, and 1234 finishes the activity only on RESULT_OK. Any other code
     * reaches only the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            // Granted: records the "allow" event, clears the first-start flag, and replays the
            // click saved by handlePlayClickPermission.
            if (isPermissionAllowed()) {
                PlayerHolder.instance.release();
                Toast.makeText(this, getResources().getText(R.string.authorization_success), Toast.LENGTH_SHORT).show();
                PreferenceStore.putBoolean("FIRST_START_APP",false);
                AnalyticsEvent event = new AnalyticsEvent("PermissionsReturn");
                event.put("requestResult","allow");
                analytics.send(event);

                if (AppUtils.isNewUser(getApplicationContext())) {
                    PermissionGrantTracker.track();
                }
                if (!TextUtils.isEmpty(PreferenceStore.getString("permission_play_info",""))){
                    Intent playIntent = new Intent();
                    // Rebuilds a minimal LocalSong from the saved fields, so the replayed click
                    // carries song data into the play cases.
                    SongForNextPlayer localSong = new LocalSong();
                    JsonObject playInfo = JsonUtils.fromJson(PreferenceStore.getString("permission_play_info","")
                            ,JsonObject.class);
                    if(playInfo != null){
                        Set<Map.Entry<String,JsonElement>> entrySet = playInfo.entrySet();
                        for(Map.Entry<String, JsonElement> entry:entrySet){
                            // Each saved key maps back: action to the intent action, youtube_id to
                            // the song id, and title, author and thumbnail into the song's
                            // snippet, which is created on demand. song_index returns as an int,
                            // other numbers as longs, and everything else as strings.
                            if (TextUtils.equals(entry.getKey(),"action")){
                                playIntent.setAction(entry.getValue().getAsString());
                            } else if(TextUtils.equals(entry.getKey(), "youtube_id")){
                                localSong.id = entry.getValue().getAsString();
                            } else if(TextUtils.equals(entry.getKey(),"title")){
                                if (!entry.getValue().isJsonNull()) {
                                    if (localSong.snippet == null) {
                                        localSong.snippet = new SongForNextPlayer.Snippet();
                                    }
                                    localSong.snippet.title = entry.getValue().getAsString();
                                }
                            }else if(TextUtils.equals(entry.getKey(),"author")){
                                if (!entry.getValue().isJsonNull()) {
                                    if (localSong.snippet == null) {
                                        localSong.snippet = new SongForNextPlayer.Snippet();
                                    }
                                    localSong.snippet.channelTitle = entry.getValue().getAsString();
                                }
                            } else if (TextUtils.equals(entry.getKey(), "thumbnail")) {
                                if (!entry.getValue().isJsonNull()){
                                    if (localSong.snippet == null) {
                                        localSong.snippet = new SongForNextPlayer.Snippet();
                                    }
                                    if (localSong.snippet.thumbnails == null) {
                                        localSong.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
                                    }
                                    if (localSong.snippet.thumbnails.medium == null) {
                                        localSong.snippet.thumbnails.medium = new SongForNextPlayer.Thumbnail();
                                    }
                                    localSong.snippet.thumbnails.medium.url = entry.getValue().getAsString();
                                }
                            }else if(TextUtils.equals(entry.getKey(),"song_index")){
                                playIntent.putExtra(entry.getKey(),entry.getValue().getAsInt());
                            }else if(entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber()){
                                playIntent.putExtra(entry.getKey(),entry.getValue().getAsLong());
                            }else {
                                if (!entry.getValue().isJsonNull()){
                                    playIntent.putExtra(entry.getKey(),entry.getValue().getAsString());
                                }else {
                                    // An extra that was neither a String nor a Number was saved
                                    // through getString as JSON null, so it comes back as the
                                    // literal string "null".
                                    playIntent.putExtra(entry.getKey(),"null");
                                }
                            }
                        }
                        // Replayed through handleIntent, so it passes the permission gate again,
                        // now granted, and is tracked a second time.
                        handleIntent(playIntent,null,localSong);
                    }
                }

            } else {
                // Denied: the first-start flag is set to true and the "deny" event is sent. Three
                // seconds later, message 1001 re-checks permission and offers feedback if it is
                // still missing.
                PreferenceStore.putBoolean("FIRST_START_APP",true);
                AnalyticsEvent event = new AnalyticsEvent("PermissionsReturn");
                event.put("requestResult","deny");
                analytics.send(event);
                Toast.makeText(this, R.string.float_permission_deny, Toast.LENGTH_SHORT).show();
                uiHandler.sendEmptyMessageDelayed(1001, 3 * 1000);
            }
        }else if (requestCode == 1212) {
            // Without a result intent there is nothing to parse.
            if (data == null){
                Logger.log("data is null");
                return;
            }
            signInResult = SignInApis.client.getSignInResult(data);

            if (signInResult != null && signInResult.isSuccess()) {//Login success

                // Account data is stored only when an email is present, and only then is every
                // listener sent action_login_success. loginHandler is told of the sign-in even
                // when the account is null.
                GoogleSignInAccount account = signInResult.getAccount();
                if (account != null){
                    Uri photoUri = account.getPhotoUrl();
                    String accountName = account.getEmail();
                    String userName = account.getDisplayName();
                    if (accountName != null){
                        PreferenceStore.putString("GOOGLE_ACCOUNT",accountName);
                        PreferenceStore.putString("USER_NAME",userName);
                        if (photoUri != null){
                            PreferenceStore.putString("USER_PHOTO_URL",photoUri.toString());
                        }
                        for(Listener listener:listeners){
                            listener.onAction(new Request("action_login_success", true, null),null);
                        }
                    }

                }
                if (loginHandler != null){
                    loginHandler.onSignedIn(account);
                }

            } else {
                // The status message is logged only when a result came back; the failure toast
                // shows either way.
                if (signInResult != null) {
                    Logger.log("login error:" + signInResult.getStatus().getStatusMessage());
                }
                Toast.makeText(HomeActivity.this,getResources().getString(R.string.failed_login),Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1234 && resultCode == Activity.RESULT_OK){
            finish();
        }
    }

    /**
     * Sends a "Youtube" event saying, with localized labels, whether the YouTube app package is
     * installed.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        HashMap<String,String> map = new AnalyticsEvent("Youtube");
        map.put("installed", AppUtils.isAppInstalled(getApplicationContext(), "com.google.android.youtube")
                ? getResources().getString(R.string.installed) : getResources().getString(R.string.no_installed));
        analytics.send(map);
    }

    /**
     * Back passes through a chain in which the first step that acts consumes the press. It is
     * ignored while the splash shows. On the explore screen, rate prompts come first. Then a
     * BackPressHandler screen can take it. On the visible explore screen, the exit dialog helper
     * runs, then up to three drawer openings, then the two-press exit. Other screens fall back to
     * the default behavior.
     */
    @Override
    public void onBackPressed() {
        Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_content);

        if (splashContent != null && splashContent.getVisibility() == View.VISIBLE){
            return;
        }

        if (mainFragment instanceof ExploreTabsFragment) {
            // One-time rate dialog once PLAYBACK_DURATION exceeds 2 * 60 = 120, unless the top
            // charts guide is showing. RATE_BOOLEAN then blocks this step for good.
            if (!PreferenceStore.getBoolean("RATE_BOOLEAN",false)) {
                boolean hasShowRate = false;
                if (PreferenceStore.getInt("PLAYBACK_DURATION",0) > 2 * 60 && !TopChartsView.guideShown) {
                    RateDialog rateDialog = new RateDialog();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(rateDialog, getResources().getString(R.string.rate));
                    transaction.commit();
                    hasShowRate = true;
                    PreferenceStore.putBoolean("RATE_BOOLEAN", true);
                }
                if (hasShowRate){
                    return;
                }
            }
            // Next comes the RATE_INT rule, which is likewise shown at most once.
            if (showRateDialogIfNeeded()) {
                return;
            }
            // Weekly reminder: shown when no time is stored or the stored time is at least seven
            // days old, then restamped to now. Example: stamped on day 0, a press on day 6 skips
            // it, and a press exactly on day 7 shows it.
            Calendar calendarRate = Calendar.getInstance();
            calendarRate.setTime(new Date());
            long rateReminderTime = PreferenceStore.getLong("_7DAY_", -1);
            long nowTime = calendarRate.getTimeInMillis();
            calendarRate.add(Calendar.DAY_OF_MONTH, -7);
            long preTime = calendarRate.getTimeInMillis();
            if (rateReminderTime == -1 || preTime >= rateReminderTime) {
                PreferenceStore.putLong("_7DAY_", nowTime);
                RateDialog rateDialog7Day = new RateDialog();
                FragmentTransaction transaction7Day = getSupportFragmentManager().beginTransaction();
                transaction7Day.add(rateDialog7Day,getResources().getString(R.string.rate));
                transaction7Day.commit();
                return;
            }
        }
        // A screen implementing BackPressHandler can consume the press itself.
        if (mainFragment != null && mainFragment instanceof BackPressHandler && ((BackPressHandler)mainFragment).onBackPressed()) {
            return;
        }

        // On the visible explore screen the exit dialog helper is invoked, and the press still
        // continues to the steps below.
        if (!TextUtils.equals("red","web") && mainFragment!= null && mainFragment instanceof ExploreTabsFragment
                && mainFragment.isVisible()){
            ExitDialogHelper.show();
        }
        if (mainFragment != null && mainFragment instanceof ExploreTabsFragment
                && mainFragment.isVisible()){
            ExploreTabsFragment exploreTabsFragment = (ExploreTabsFragment) mainFragment;
            if (!exploreTabsFragment.isDrawerOpen()){
                // The drawer opens on back at most three times in total, counted in
                // drawer_open_count, and not while the top charts guide is showing.
                int showTimes = PreferenceStore.getInt("drawer_open_count",0);
                if (showTimes < 3 && !TopChartsView.guideShown){
                    exploreTabsFragment.openDrawer();
                    PreferenceStore.putInt("drawer_open_count",showTimes + 1);
                    return;
                }
            }

        }
        // Two-press exit. Example: a press at 10,000 ms shows the toast; one at 11,500 ms (1,500
        // ms later) finishes; one at 12,500 ms instead shows the toast again. Resetting guideShown
        // lets the rate and drawer steps run on later presses.
        if (mainFragment != null && mainFragment instanceof ExploreTabsFragment && mainFragment.isVisible()) {
            TopChartsView.guideShown = false;
            long currentPressTime = System.currentTimeMillis();
            long timeCount = currentPressTime - lastBackPressTime;
            if (timeCount > 2000) {
                Toast.makeText(this, R.string.return_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentPressTime;
                return;
            } else {
                finish();
                return;
            }
        }
        //If this is not the fragments we known, just call super.onBackPressed()
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Mirrors orientation into App.isLandscape; an undefined orientation leaves it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            App.isLandscape = true;
        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            App.isLandscape = false;
        }
    }

    /**
     * Order matters here. Remote config comes before the splash ad, the layout and binding before
     * splashContent is used, and the explore screen is committed synchronously before the launch
     * intent is handled. playlistHelper, popupActionHandler and uiHandler are assigned only
     * afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = System.currentTimeMillis();
        initRemoteConfig();
        if (!loadSplashAd() && splashAd != null) {
            // a preloaded ad was reused: report its age in minutes
            long currentTime = System.currentTimeMillis();
            // Whole minutes by integer division: an ad loaded 150 seconds earlier reports 2.
            int minutes = (int) ((currentTime - splashAd.getLoadTime()) / (60 * 1000));
            AppAnalytics.onPreloadedAdReused(minutes);
        }
        setContentView(R.layout.activity_home);
        View root = getWindow().findViewById(android.R.id.content);
        // Tags the content root for the skin manager registered on the next line.
        root.setTag(R.id.skin_tag_id, "skin:window_bg:background");
        SkinManager.getInstance().register(this);


        // Binds mainContent and splashContent, which are null before this call.
        ButterKnife.bind(this);
        fakeStateBar = findViewById(R.id.fake_state_bar);
        if (fakeStateBar != null) {
            fakeStateBar.setVisibility(View.GONE);
        }

        // A fragment already in main_content means the system restored it from saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.main_content) != null) {
            launchState = "restore";
        } else {
            launchState = "create";
        }
        lifecycleState = "create";
        try{
            // need_load_bannerads set to true makes the banner interval -1; otherwise
            // banner_ads_intervaltime applies when it parses.
            if (Boolean.parseBoolean(remoteConfig.getString("need_load_bannerads")) == true){
                AdConfig.bannerInterval = -1;
            }else {
                // A missing or non-numeric value keeps the interval, and the screens below still
                // come up.
                try {
                    AdConfig.bannerInterval = Integer.valueOf(remoteConfig.getString("banner_ads_intervaltime"));
                } catch (NumberFormatException e) {
                }
            }
            // The splash is considered only when nothing is playing.
            boolean isPlaying = PreferenceStore.getBoolean("is_playing", false);
            if (!isPlaying){
                boolean isNeedAds = false;
                if (Ad.canShow(App.getContext())) {
                    if (splashAd.isReady()) {
                        isNeedAds = true;
                    }
                }
                // The splash shows when an ad may show and is ready, or on the first home creation
                // in this process even without a ready ad. Either way a splashAd is required.
                if (splashAd != null && (isNeedAds || !App.homeCreated)) {
                    splashContent.setVisibility(View.VISIBLE);
                    splashContent.setClickable(true);
                    final SplashFragment splashFragment = new SplashFragment();
                    splashFragment.setAd(splashAd);
                    if(isNeedAds){
                        // Splash delay is 9000 ms, or the remote loading_ads_time when it parses,
                        // and 2000 ms once the ad has already loaded. Without isNeedAds, no delay
                        // is set here.
                        int splashDelay = 9000;
                        try{
                            splashDelay = Integer.valueOf(remoteConfig.getString("loading_ads_time"));
                            splashFragment.setDelay(splashDelay);
                        } catch (Exception e){
                            splashFragment.setDelay(splashDelay);
                        }
                        if (splashAd.isLoaded()){//广告已经加载
                            splashFragment.setDelay(2000);
                        }
                    }
                    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // commitAllowingStateLoss lets the splash commit go through even after state
                    // has been saved.
                    transaction.replace(R.id.splash_content,splashFragment).commitAllowingStateLoss();
                    setFullscreen(true);
                }else {
                    setFullscreen(false);
                }
            }else {
                setFullscreen(false);
            }
            // The explore class comes from the registry by name. The whole block shares one catch
            // that only prints, so an exception anywhere above also skips adding the explore
            // screen.
            Fragment explore = (Fragment) FragmentRegistry.create("explore_tabs_fragment").newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Committed now, so a launch intent handled below finds the explore screen.
            ft.replace(R.id.main_content, explore).commitNowAllowingStateLoss();

        }catch (Exception e) {
           e.printStackTrace();
        }

        // This runs before playlistHelper, popupActionHandler and uiHandler are assigned further
        // down, so a launch intent is handled without them. The explore screen is already in
        // main_content.
        if (getIntent() != null && getIntent().getAction() != null) {
            handleIntent(getIntent(),null,null);
        }
        // Runs after the explore screen is in place, so the player page is pushed on top of it.
        showPlayerPage(getIntent());
        // Marks the home screen as created in this process, so later instances show the splash
        // only when an ad is ready.
        App.homeCreated = true;
        playlistHelper = new PlaylistHelperImpl(getApplicationContext());
        logPermissionCheck();
        setupPendingLater();
        // Deep links are handled after the launch intent.
        deepLinkHandler = new DeepLinkHandlerImpl(getApplicationContext());
        deepLinkHandler.handle(getIntent());
        try {
            // The popup_action class needs a public (Context, IntentHandler, List) constructor. A
            // failure is ignored and leaves popupActionHandler null, so popup clicks then do
            // nothing.
            Class<?> clazz = FragmentRegistry.create("popup_action");
            Constructor<?> constructor =
                    clazz.getConstructor(Context.class, IntentHandler.class, List.class);
            popupActionHandler = (PopupActionHandler) constructor.newInstance(getApplicationContext(), this, listeners);
        } catch (Exception e) {
        }
        //remember when the 7-day rate reminder started
        if (PreferenceStore.getLong("_7DAY_",-1) == -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            PreferenceStore.putLong("_7DAY_", calendar.getTimeInMillis());
        }
        //200 marks the rate dialog as already shown
        int rate_int = PreferenceStore.getInt("RATE_INT", 0);
        // Counts launches until the rate dialog is shown; showRateDialogIfNeeded needs at least 2.
        // Example: the first launch stores 1 and the second stores 2.
        if (rate_int != 200) {
            PreferenceStore.putInt("RATE_INT", rate_int + 1);
        }
        // Bound to the main looper. Message 1001 is sent three seconds after a permission denial
        // in onActivityResult.
        uiHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1000://关闭启动广告
                        if (splashAd != null) {
                            splashAd.destroy();
                            splashAd = null;
                        }
                        break;
                    case 1001:
                        // If permission was granted in the meantime, only new users are tracked;
                        // otherwise the permission feedback dialog appears.
                        if (isPermissionAllowed()) {
                            if (AppUtils.isNewUser(getApplicationContext())) {
                                PermissionGrantTracker.track();
                            }
                        } else {
                            showFeedbackDialog();
                            if (AppUtils.isNewUser(getApplicationContext())) {
                                ShareTracker.track(AppUtils.getUserId());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        if (splashAd != null) {
            splashAd.release();
        }
        if (!TextUtils.equals("red","web")) {
            String exit_ads_show_time = remoteConfig.getString("exit_ads_show_time");
            long lastLoadedTime = PreferenceStore.getLong("exit_native_ads_show_time", 0);
            // "exit_ads_show_time" is in seconds. For example, "60" means the stored time is
            // refreshed once 60,000 ms have passed. A missing or non-numeric value skips it.
            try {
                if (System.currentTimeMillis() - lastLoadedTime >= Integer.valueOf(exit_ads_show_time) * 1000) {
                    PreferenceStore.putLong("exit_native_ads_show_time", System.currentTimeMillis());
                }
            } catch (NumberFormatException e) {
            }
        }
        AppInitializer.init();
        PlayerHolder managed = PlayerHolder.instance;
        managed.play();
        managed.prepare();
        managed.resume();
        managed.release();
    }

    @Override
    public void onDestroy() {
        // Records the session length in whole seconds since createTime. When remote config asks
        // for it and no ad is preloaded, it loads a splash ad and keeps it in the static
        // preloadedAd for the next instance.
        super.onDestroy();
        privacyDialogShown = false;
        SessionStats.recordDuration((int)((System.currentTimeMillis() - createTime) / 1000));
        lifecycleState = "destroy";

        releaseAd();
        String adString = remoteConfig.getString("need_load_ads_on_destroy");
        boolean needLoadAdsOnDestroy = Boolean.parseBoolean(adString);
        if (preloadedAd == null && needLoadAdsOnDestroy) {
            loadSplashAd();
            if (splashAd != null) {
                preloadedAd = splashAd;
            }
            AppAnalytics.logDestroy();
        }
        SkinManager.getInstance().unregister(this);
        if (popupActionHandler != null) {
            popupActionHandler.release();
            popupActionHandler = null;
        }
        // Pending 1000 and 1001 messages are dropped, so their handling never runs on a destroyed
        // activity.
        if (uiHandler != null) {
            uiHandler.removeMessages(1000);
            uiHandler.removeMessages(1001);
            uiHandler = null;
        }

    }

    /**
     * Opened from the floating window (zoom_home): the in-app player page, the concise one unless
     * the detail page was chosen (CONCISE_PLAYBACK_PAGE), as the entry both pages go back to.
     */
    private void showPlayerPage(Intent intent) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Skipped when a player page already shows, so a repeated request does not stack a second
        // copy.
        if (intent.getBooleanExtra("zoom_home", false) && !(shown instanceof SinglePlayView || shown instanceof DetailView)) {
            Fragment page = PreferenceStore.getBoolean("CONCISE_PLAYBACK_PAGE", true) ? new SinglePlayView() : new DetailView();
            // The back-stack entry is named, so back returns to the screen below the player page.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, page)
                    .addToBackStack("TAG_DETAILVIEW_CONCISEVIEW").commitAllowingStateLoss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the intent for updateLaunchIntent without replacing getIntent(). Deep links and
        // the player page are handled before the action dispatch.
        super.onNewIntent(intent);
        lastIntent = intent;
        deepLinkHandler.handle(intent);
        showPlayerPage(intent);
        // An intent with an action (search, feedback) is handled as at launch.
        if (intent.getAction() != null) {
            handleIntent(intent, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleState = "pause";
    }

    @Override
    public void onResume() {
        // New users start session tracking and report overlay permission on each resume. Remote
        // config is refetched and the entry source logged. If storage was granted during the
        // permission flow and privacy is not yet agreed, the privacy dialog is shown once.
        super.onResume();
        if (AppUtils.isNewUser(getApplicationContext())){
            SessionTracker.start();
            if (OverlayPermission.isGranted()){
                Analytics.getInstance().send(new AnalyticsEvent("NewUserPermission_V2"));
            }else {
                Analytics.getInstance().send(new AnalyticsEvent("NewUserNoPermission_V2"));
            }
        }
        if (remoteConfig != null) {
            remoteConfig.fetch(this);
        }
        lifecycleState = "resume";
        updateLaunchIntent();
        ResumeTracker.track(this);

        if (hasStoragePermissions() && pendingPermissionCheck && !privacyDialogShown){
            if (!PreferenceStore.getBoolean("agree_privacy_policy",false)){
                showPrivacyDialog();
                privacyDialogShown = true;
                pendingPermissionCheck = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleState = "start";
    }

    @Override
    public void onStop() {
        // Sets home state 2. When remote need_finish_on_stop is true, the activity finishes on
        // stop. The exception is when need_stop_activity is false: that flag is then reset to
        // true, so only this one stop is spared.
        super.onStop();
        lifecycleState = "stop";
        HomeStateProvider.setState(2);
        String nsString = remoteConfig.getString("need_finish_on_stop");
        boolean needs = Boolean.parseBoolean(nsString);
        boolean finishActivity = PreferenceStore.getBoolean("need_stop_activity",true);
        if(needs){
            if(finishActivity){
                AppAnalytics.logStop();
                finish();
            }else {
                PreferenceStore.putBoolean("need_stop_activity",true);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 分享信息至第三方
     */
    public final void shareText(String content){
        // Sends plain text through the system chooser with FLAG_ACTIVITY_NEW_TASK. If starting it
        // throws, an error toast shows instead.
        try{
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, StringFormatter.getString(getApplicationContext(), R.string.action_share));
            share.putExtra(Intent.EXTRA_TEXT, content);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(share, "Share"));
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),getResources().getText(R.string.error_msg),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds the reused permission feedback fragment only while it is not added, so repeated 1001
     * messages show a single copy.
     */
    public final void showFeedbackDialog(){
        if (feedbackFragment == null) {
            feedbackFragment = new PermissionFeedbackFragment();
        }
        if (!feedbackFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(feedbackFragment, "PermissionFeekback");
            transaction.commit();
        }
    }

    /**
     * Non-cancelable dialog. Its positive button records agreement and sends the permission action
     * again, so the flow moves on to the overlay step. The negative button's click listener is
     * replaced after show() with one that opens the privacy policy URL, instead of calling the
     * shared listener.
     */
    public final void showPrivacyDialog(){
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceStore.putBoolean("agree_privacy_policy", true);
                HomeActivity.this.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                // Stores when the permission dialog was requested.
                PreferenceStore.putLong("permission_dialog_show",System.currentTimeMillis());
            }
        };
        AppDialog dialog = new AppDialog.Builder(this)
                .setTitle(R.string.privacy_policy_title)
                .setMessage(R.string.privacy_policy_message)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.terms_of_ues,listener)
                .setCancelable(false)
                .create();
        dialog.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(getString(R.string.privacy_policy_url)));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the rate dialog at most once. It needs RATE_INT of at least 2 and not 200, and
     * PLAYBACK_DURATION over 30 * 60 = 1800. Another screen in main_content returns false, while
     * an empty main_content still proceeds. The dialog is added 100 ms later and RATE_INT set to
     * 200 only then, but true is returned at once.
     */
    public final boolean showRateDialogIfNeeded() {
        int value = PreferenceStore.getInt("RATE_INT", 0);
        if (value >= 2 && value != 200 && PreferenceStore.getInt("PLAYBACK_DURATION",0) > 30 * 60) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
            if (fragment != null && !(fragment instanceof ExploreTabsFragment)) {
                return false;
            }
            mainContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RateDialog rateDialog = new RateDialog();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(rateDialog, getResources().getString(R.string.rate));
                    transaction.commit();
                    PreferenceStore.putInt("RATE_INT", 200);
                }
            }, 100);
            return true;
        }
        return false;
    }

    /**
     * Releases lastAd when set; onDestroy calls it.
     */
    public final void releaseAd() {
        if (lastAd != null) {
            lastAd.onRelease();
        }
    }

    public final void setupPendingLater() {
    }

}
