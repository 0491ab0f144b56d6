/*
 * Inflates the detail layout into a floating playback panel, binds its widgets, and links a
 * playback controller view with a media controller that shares the injected local store. Clicks
 * and context-menu choices become Intents that go through handleIntent. That method switches on
 * the action string and does one of four things: sends a playback action, calls the
 * DetailPresenter, opens another screen, or asks the float window callback to close or go full
 * screen. The DetailPresenter is created on the first global layout, so it is null before then.
 * Attach, visibility and detach events connect, stop and tear down the media controller, while
 * release drops the skin registration and view bindings.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.App;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.RedPointImageView;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;
import com.alpha.stream.ui.home.HomeActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import unnamed.ActionSender;
import unnamed.PlaybackListener;
import unnamed.ComponentProvider;
import unnamed.LocalPlaylistSong;
import unnamed.NetworkUtils;
import unnamed.ScreenTracker;
import unnamed.Request;
import unnamed.Navigator;
import unnamed.MenuItem;
import unnamed.ListenerHost;
import unnamed.ContextMenu;
import unnamed.IntentHandler;
import unnamed.EventLogger;
import unnamed.SkinResolver;
import unnamed.PlaylistHelper;
import unnamed.AnalyticsEvent;
import unnamed.PlaylistHelperImpl;
import unnamed.FloatViewCallback;
import unnamed.Analytics;
import unnamed.PreferenceStore;
import unnamed.DetailPresenter;
import unnamed.SkinManager;
import unnamed.Releasable;
import unnamed.StringFormatter;
import unnamed.Tracker;
import unnamed.DurationUtils;
import unnamed.SongContextMenu;
import unnamed.IdEncoder;
import unnamed.SkinValue;
import unnamed.LocalStore;
import unnamed.MediaInfo;
import unnamed.YoutubeLauncher;
import unnamed.MenuActionHandler;
import unnamed.ScreenUtils;
import unnamed.MenuActionHandlerImpl;
import unnamed.AppComponent;
import unnamed.MediaController;

/**
 * 悬浮窗界面
 */
public class DetailView extends FrameLayout
		implements PlaybackListener<MediaController>, IntentHandler, ListenerHost,
		ListenerHost.ViewListener, Releasable
{
	/**
	 * Receives this view when the lock-screen action runs in handleIntent; it is left null until
	 * setOnChangeViewListener is called.
	 */
	public OnChangeViewListener changeViewListener;

	/**
	 * Callback that passes the view the host should switch to.
	 */
	public interface OnChangeViewListener
	{
		void onChangeView(View targetView);
	}

	@BindView(R.id.bottom_layout) public ViewGroup bottomLayout;
	@BindView(R.id.player_container) public ViewGroup playerContainer;
	@BindView(R.id.hd_button) public ColoringImageButton hdButton;
	@BindView(R.id.loop_pattern) public ColoringImageButton loopPattern;
	@BindView(R.id.shuffle_pattern) public ColoringImageButton shufflePattern;
	@BindView(R.id.liked) public ColoringImageButton likedSong;
	/**
	 * Created in initView with this view as its host and the "Detail" screen name; it is released
	 * and nulled in onDetachedFromWindow.
	 */
	public PlaybackControllerViewImpl<DetailView> playbackController;
	@Inject public LocalStore localDataSource;

	/**
	 * Set through setFloatViewCallBack and used to close the floating window or switch it to full
	 * screen. Most paths check it for null, and it is also handed to YoutubeLauncher.
	 */
	public FloatViewCallback floatViewCallback;
	@BindView(R.id.search) public FloatingActionButton searchButton;

	/**
	 * Drives playback for playbackController; it is connected on attach and on becoming visible,
	 * stopped when hidden, and destroyed on detach.
	 */
	public MediaController<PlaybackControllerViewImpl> playbackPresenter;

	/**
	 * Stays null until the first global layout pass; the metadata and visibility paths check it
	 * before use.
	 */
	public DetailPresenter detailPresenter;
	/**
	 * Created eagerly, then cleared and set to null on detach.
	 */
	public CompositeSubscription subscriptions = new CompositeSubscription();
	public Unbinder unbinder;
	@BindView(R.id.go_lockplay) public RedPointImageView goLockPlay;


	public MenuActionHandler menuActionHandler;
	public PlaylistHelper menuHelper;

	@BindView(R.id.view_row_video_title) public TextView title;

	//原来的Button由于每个宽度不一样,所以用ImageButton代替了
	@BindView(R.id.more_operate) public ImageButton moreOperate;

	@BindView(R.id.playback_controller) public LinearLayout playback_controller;

	@BindView(R.id.view_row_video_channel_title) public TextView subTitle;

	/**
	 * Starts as the literal text "null", so the first metadata carrying a different id refreshes
	 * the titles and presenter.
	 */
	public String currentMediaId = "null";

	public Tracker analytics = Analytics.getTracker();

	public DetailView(Context context, AttributeSet attrs)
	{
		this(context, attrs, -1);
	}

	public DetailView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Remembers the latest listener so onVisibilityChanged can re-add it and replay the current
	 * bounds after the view is shown again.
	 */
	public View.OnLayoutChangeListener layoutChangeListener;

	/**
	 * Holds this view first, and the same list is given to MenuActionHandlerImpl, so listeners
	 * added later are visible to it too; on detach it is cleared and set to null.
	 */
	public List<ViewListener> viewListeners = new ArrayList<>();

	/**
	 * Builds the whole view once from the constructor: inflate and bind, inject, wire the
	 * controller pair, set up red point, animation, tints and player height, then register for
	 * skin changes.
	 */
	public final void initView()
	{
		// Passing this as the root attaches the inflated layout as children of this FrameLayout,
		// and the returned view is this FrameLayout itself.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_detail, this);

		unbinder = ButterKnife.bind(this, view);

		// Injection must run before localDataSource is handed to the controller below, because
		// that field is only filled in by inject().
		AppComponent appComponent = ComponentProvider.get(getContext().getApplicationContext());
		appComponent.inject(this);

		// The controller gets this view as its host, and the MediaController gets the controller
		// as its view, so each can call the other.
		playbackController = new PlaybackControllerViewImpl<DetailView>(this, view, "Detail", -1);
		playbackPresenter = new MediaController<PlaybackControllerViewImpl>(getContext(), playbackController);

		playbackController.setLocalDataSource(localDataSource);
		playbackController.setMediaController(playbackPresenter);

		playbackController.setTimeTextColorRes(R.color.playback_controller_time);
		// The underline is added to the paint's flags and marks the title as clickable (see
		// titleOnclick).
		title.getPaint().setFlags(title.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// The listener builds the DetailPresenter after the first layout, once child views have
		// been measured.
		getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

		viewListeners.add(this);
		menuHelper = new PlaylistHelperImpl(getContext());

		// The red point is shown until the lock-screen action clears this preference (default
		// true); the button itself is set to GONE at the end of this method either way.
		if (PreferenceStore.getBoolean("show_red_point_in_lock_screen", true) && goLockPlay != null)
		{
			goLockPlay.setShow(true);
			goLockPlay.setType(getContext().getString(R.string.lock_screen_red_point));
		}

		menuActionHandler = new MenuActionHandlerImpl(getContext(), this, viewListeners);

		// goSearch sets this preference to false, so the attention animation plays on each build
		// until the user taps search once.
		if (PreferenceStore.getBoolean("show_search_detail_animation", true))
		{
			startSearchButtonAnimation();
		}

		menuActionHandler = new MenuActionHandlerImpl(getContext(), this, viewListeners);

		// Each tint is applied only if the layout provided that button.
		if(likedSong!=null){
			likedSong.setColoringFromResource(true, R.color.detail_song_like_tint);
		}

		if(hdButton!=null){
			hdButton.setColoringFromResource(true, R.color.detail_song_like_tint);
		}

		if(shufflePattern!=null){
			shufflePattern.setColoringFromResource(true, R.color.detail_song_like_tint);
		}

		if(loopPattern!=null){
			loopPattern.setColoringFromResource(true, R.color.detail_song_like_tint);
		}
		final WindowManager windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);

		if (windowManager != null && windowManager.getDefaultDisplay() != null)
		{
			// Height is derived from the display width by integer division, e.g. a width of 1080
			// gives 1080 * 9 / 16 = 607 pixels.
			int width = windowManager.getDefaultDisplay().getWidth();
			// 长宽按16：9计算
			LinearLayout.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16);
			playerContainer.setLayoutParams(layoutParams);
		}

		// 支持换肤
		SkinManager.getInstance().register(searchButton, new SearchIconTintUpdater());

		// Hidden regardless of the red-point state set above.
		goLockPlay.setVisibility(View.GONE);
	}

	/**
	 * No duplicate check, so adding the same listener twice stores it twice.
	 */
	@Override
	public void addListener(ViewListener viewListener)
	{
		viewListeners.add(viewListener);
	}

	@Override
	public void removeListener(ViewListener viewListener)
	{
		// Removes only the first matching entry, and does nothing once onDetachedFromWindow has
		// set the list to null.
		if (viewListeners != null)
		{
			if (viewListeners.contains(viewListener))
			{
				viewListeners.remove(viewListener);
			}
		}
	}

	/**
	 * Closing is delegated entirely to the host callback; without one this is a no-op.
	 */
	public final void dismissFloatView()
	{
		if (floatViewCallback != null)
		{
			floatViewCallback.onClose();
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * 布局完成后创建detailPresenter
	 */
	public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout()
		{
			// Built here rather than in initView so the presenter sees the laid-out view.
			detailPresenter = new DetailPresenter(DetailView.this);
			// Unregistering itself makes this run exactly once, so only one presenter is created.
			getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	};


	@OnClick(R.id.view_row_video_title)
	public void titleOnclick(View v)
	{
		// A null id makes playSongOnYoutube fall back to the media currently loaded in the
		// controller.
		playSongOnYoutube(v,null);
	}

	/**
	 * When mediaId is empty, the id is read from the controller's current metadata and converted
	 * with IdEncoder.toVideoId. The id is wrapped in a song and routed through handleIntent's
	 * "watch_on_youtube" branch. Any exception along the way is printed and swallowed, so the
	 * click then does nothing.
	 */
	public void playSongOnYoutube(View v,String mediaId) {
		try {
			SongForNextPlayer song = new SongForNextPlayer();
			Intent intent = new Intent("watch_on_youtube");

			if(TextUtils.isEmpty(mediaId)){
				MediaInfo info = new MediaInfo(playbackPresenter.getController(), "Detail");
				mediaId = IdEncoder.toVideoId(info.getMediaId());
			}
			song.id =mediaId;
			handleIntent(intent, v, song);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Called by SkinManager with the active skin; the background tint is changed only when the
	 * skin supplies "detail_search_icon_tint", otherwise the current tint stays.
	 */
	public static class SearchIconTintUpdater extends SkinManager.ViewUpdater<FloatingActionButton>
	{
		@Override
		public void updateView(FloatingActionButton target, Resources resources, String currentSkin)
		{
			String key = "detail_search_icon_tint";
			SkinValue themeValue = SkinResolver.resolve(resources, key, currentSkin);
			if (themeValue.isAvailable())
			{
				target.setBackgroundTintList(themeValue.getColorStateList());
			}
		}
	}

	/**
	 * 开始动画
	 */
	public final void startSearchButtonAnimation()
	{
		final int[] num = {0};
		final Animation animationEnlarge =
				AnimationUtils.loadAnimation(getContext(), R.anim.view_detail_search_button_enlarge);
		searchButton.startAnimation(animationEnlarge);

		final Animation animationShrink =
				AnimationUtils.loadAnimation(getContext(), R.anim.view_detail_search_button_shrink);

		animationEnlarge.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Checked before shrinking; only the shrink listener increments, so this stops the
				// chain after the final enlargement.
				if (num[0] < 2)
				{
					searchButton.startAnimation(animationShrink);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
		});

		animationShrink.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				if (num[0] < 2)
				{
					searchButton.startAnimation(animationEnlarge);
					// Incremented after the next enlargement is started, so that enlargement still
					// runs when the count reaches 2.
					num[0]++;
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
		});
	}


	@OnClick(R.id.go_lockplay)
	public void goLockPlay(View view)
	{
		// Handled by the "goto_lockscreen" branch of handleIntent; no view or data is needed
		// there.
		Intent intent = new Intent("goto_lockscreen");
		handleIntent(intent, null, null);
		try {
			// A failure to build or log the event is ignored and does not undo the navigation.
			EventLogger.log("Detail", StringFormatter.getString(getContext(), R.string.lock_view));
		}catch (Exception e){}
	}

	@OnClick(R.id.search)
	public void goSearch(View view)
	{
		// Cleared before the callback check, so the animation is turned off even when no float
		// window callback is set.
		PreferenceStore.putBoolean("show_search_detail_animation", false);
		// Navigation happens only with a callback; the floating window is closed first, then
		// HomeActivity is opened on its search action.
		if (floatViewCallback != null) {
			floatViewCallback.onClose();
			Intent intent = new Intent(getContext(), HomeActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is
			// not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("goto_search");
			intent.putExtra("enter_source", "DetailView#search");

			Navigator.startActivity(getContext(), intent);
			try{
				EventLogger.log("Detail", "Detail:" + StringFormatter.getString(getContext(), R.string.action_search));
			}catch (Exception e){}
		}
	}

	/**
	 * 根据当前播放的媒体信息构造歌曲
	 */
	public final Song buildSongFromMetadata(MediaInfo info)
	{
		SongForNextPlayer song = new FakeSongForNextPlayer();
		song.id = info.getMediaId();
		try {
			song.id = IdEncoder.toVideoId(song.getYoutubeId());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		song.snippet = new SongForNextPlayer.Snippet();
		song.snippet.title = info.getTitle();
		song.snippet.channelTitle = info.getChannelTitle();
		song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
		song.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
		song.snippet.thumbnails.defaultThumbnail.url = info.getThumbnailUrl();
		song.contentDetails = new SongForNextPlayer.ContentDetails();
		song.contentDetails.duration = DurationUtils.format(info.getDuration());
		return song;
	}

	@OnClick(R.id.more_operate)
	public void onClickMoreOperate(View view)
	{
		MediaInfo info = new MediaInfo(playbackPresenter.getController(), "Detail");
		final Song song = buildSongFromMetadata(info);

		List<MenuItem> items = new LinkedList<>();

		items.add(new MenuItem(R.string.liked, R.mipmap.ic_heart_default));
		items.add(new MenuItem(R.string.action_share, R.mipmap.ic_share_default));
		items.add(new MenuItem(R.string.watch_on_youtube, R.mipmap.ic_youtube_logo));
		items.add(new MenuItem(R.string.add2playlist, R.mipmap.ic_add));
		items.add(new MenuItem(R.string.action_full_screen, R.mipmap.ic_full_screen));
		items.add(new MenuItem(R.string.feedback, R.mipmap.ic_feedback));

		SongContextMenu songContextMenu = new SongContextMenu(getContext(), items, menuHelper, song) {
			@Override
			public Observable<List<MenuItem>> loadItems(List<MenuItem> requestItems)
			{
				// Post-processes whatever the base menu loads: the feedback entry's checked flag
				// mirrors the feedback red-point preference (default true), and other items pass
				// through unchanged.
				return super.loadItems(requestItems).map(new Func1<List<MenuItem>, List<MenuItem>>() {
					@Override
					public List<MenuItem> call(List<MenuItem> items)
					{
						if (items != null)
						{
							for (MenuItem bean : items)
							{
								if (bean.getId() == R.string.feedback)
								{
									bean.setChecked(PreferenceStore.getBoolean(
											"show_red_point_in_feedback", true));
								}
							}
						}

						return items;
					}
				});
			}
		};

		songContextMenu.setOnActionListener(new ContextMenu.OnActionListener() {
			@Override
			public void onAction(View view, Object menuItem, MenuItem item)
			{
				if (menuActionHandler != null)
				{
					Bundle ext = new Bundle();
					ext.putString("viewName", "Detail");
					menuActionHandler.handle(view, menuItem, item, song,ext);
				}
			}
		});

		// The negative offset of one status-bar height lifts the menu above the anchor by that
		// amount.
		songContextMenu.showAt(view, 0, -ScreenUtils.getStatusBarHeight(getContext()));
	}

	/**
	 * Stops the media controller before destroying it, then releases and nulls every owned helper.
	 * Callbacks that arrive later see nulls and skip their work, since most paths check these
	 * fields first.
	 */
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (playbackPresenter != null)
		{
			playbackPresenter.onStop();
			playbackPresenter.onDestroy();
			playbackPresenter = null;
		}

		if (playbackController != null)
		{
			playbackController.clearListeners();
			playbackController.release();
			playbackController = null;
		}

		if (null != globalLayoutListener) {
			globalLayoutListener = null;
		}

		if (null != detailPresenter) {
			detailPresenter.release();
			detailPresenter = null;
		}

		if (viewListeners != null)
		{
			viewListeners.clear();
			viewListeners = null;
		}

		if (subscriptions != null)
		{
			subscriptions.clear();
			subscriptions = null;
		}

		if (menuActionHandler != null)
		{
			menuActionHandler.release();
			menuActionHandler = null;
		}

	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Reconnects only while the controller still exists; onDetachedFromWindow sets it to null.
		if (null != playbackPresenter) {
			playbackPresenter.getConnector().connect();
		}
	}

	/**
	 * @param newConfig 新的configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onSlide(float slideOffset, float height)
	{

	}

	/**
	 * Attaches the listener to the player container instead of this view, and keeps only the most
	 * recent one for replay in onVisibilityChanged.
	 */
	@Override
	public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener)
	{
		playerContainer.addOnLayoutChangeListener(listener);
		layoutChangeListener = listener;
	}

	@Override
	public void removeOnLayoutChangeListener(View.OnLayoutChangeListener listener)
	{
		// The remembered listener is cleared whatever listener was passed in.
		playerContainer.removeOnLayoutChangeListener(listener);
		layoutChangeListener = null;
	}

	public void setFloatViewCallBack(FloatViewCallback floatViewCallBack)
	{
		this.floatViewCallback = floatViewCallBack;
	}

	public void setOnChangeViewListener(OnChangeViewListener listener){

		this.changeViewListener = listener;
	}

	@Override
	public void onPlaybackStateChanged(PlaybackStateCompat state)
	{

	}

	@Override
	public void onMetadataChanged(MediaMetadataCompat metadata)
	{
		// Titles and the presenter are refreshed only when the media id differs from the last one
		// seen, so repeated metadata for the same item is ignored.
		if (metadata != null)
		{
			String metaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

			if (!currentMediaId.equals(metaId))
			{
				currentMediaId = metaId;

				title.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
				subTitle.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));

				if (null != detailPresenter) {
					detailPresenter.setMediaId(
							metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
					);
				}
			}
		}
	}

	@Override
	public void setPresenter(MediaController presenter)
	{

	}

	/**
	 * Copies any Song into a SongParcelable so it can travel as an extra. A LocalPlaylistSong
	 * clicked as "song_clicked" is re-routed to "local_playlist_clicked", and every intent is
	 * tagged with playback_source "Detail". Each handled action returns true; an unknown action
	 * returns false.
	 */
	@Override
	public boolean handleIntent(Intent intent, View view, Object data)
	{
		prepareIntent(intent);
		SongParcelable song = null;
		String action = intent.getAction();

		if (data != null && data instanceof Song)
		{
			song = new SongParcelable();
			song.copyFrom((Song) data);
		}

 		if (data instanceof LocalPlaylistSong && "song_clicked".equals(action))
		{
			action = "local_playlist_clicked";
		}

		intent.putExtra("playback_source", "Detail");

		switch (action)
		{
			case "song_clicked":
			{
				// When the network check fails the click is still consumed (true) and nothing is
				// sent.
				if (!isStreamingAllowed())
				{
					return true;
				}

				if (song != null)
				{
					intent.setAction("play_song");
					// The media id is encoded from the song's YouTube id, and the parcelable copy
					// travels with it as "song".
					intent.putExtra("media_id", IdEncoder.encodeSong(((Song) data).getYoutubeId()));
					intent.putExtra("song", (Parcelable) song);
					ActionSender.send(getContext(), intent);
				}
			}
			return true;
			case "action_remove_song_from_playlist":
			{
				if (data instanceof Song)
				{
					Song realSong = (Song) data;
					// If the removed song is the one playing, skipping is flagged and playback
					// moves to the next item before the song is removed and the list refreshed.
					if (TextUtils.equals(realSong.getYoutubeId(), detailPresenter.getCurrentSongId()))
					{
						detailPresenter.setSkipping(true);
						playbackPresenter.getController().getTransportControls().skipToNext();
					}

					detailPresenter.removeSong(realSong);
					detailPresenter.refresh();
				}
			}
			return true;

			case "action_get_recommend":
			{
				if (data instanceof Song)
				{
					Song realSong = (Song) data;
					if (!TextUtils.isEmpty(realSong.getYoutubeId()))
					{
						// The position defaults to 0 when the sender did not set "song_index";
						// songs with an empty id are ignored.
						int songIndex = intent.getIntExtra("song_index", 0);
						detailPresenter.loadRecommendSongs(IdEncoder.encodeSong(realSong.getYoutubeId()), songIndex);
					}
				}
			}
			return true;

			case "watch_on_youtube":
			{
				if (data != null && data instanceof Song)
				{
					YoutubeLauncher.launch(getContext(), ((Song) data).getYoutubeId(),
							floatViewCallback, "Detail");
				}
			}
			return true;
			case "local_playlist_clicked":
			{
				if (!isStreamingAllowed())
				{
					return true;
				}

				if (data instanceof LocalSong)
				{
					intent.setAction("play_list");
					// The sender is expected to have stored PLAY_LIST_ID as a numeric string; it
					// is parsed and encoded together with the song id.
					long playListId = Long.valueOf(intent.getExtras().getString("PLAY_LIST_ID"));
					intent.putExtra("media_id", IdEncoder.encodeLocal(((Song) data).getYoutubeId(), playListId));
					 ActionSender.send(getContext(),intent);
				}
			}
			return true;
			// Builds a four-entry menu for a listed song. For a history song, an extra entry goes
			// in at size - 2: with four items that is index 2, giving share, liked,
			// remove_history, add2playlist, remove_song.
			case "action_song_more_clicked":
			{
				if (data != null && data instanceof Song)
				{
					List<MenuItem> items = new LinkedList<>();
					items.add(new MenuItem(R.string.action_share, R.mipmap.ic_share_default, false));
					items.add(new MenuItem(R.string.liked, R.mipmap.ic_heart_default, false));
					items.add(new MenuItem(R.string.add2playlist, R.mipmap.ic_add, false));
					items.add(new MenuItem(R.string.remove_song, R.mipmap.ic_history, false));
					if (data instanceof LocalHistorySong)
					{
						items.add(items.size() -2 , new MenuItem(R.string.remove_history, R.mipmap.ic_history, R.string.history));
					}

					SongContextMenu songContextMenu =
							new SongContextMenu(getContext(), items, menuHelper, (Song) data);
					songContextMenu.setOnActionListener(new ContextMenu.OnActionListener() {
						@Override
						public void onAction(View contextView, Object menuItem, MenuItem item)
						{
							if (menuActionHandler != null)
							{
								// Written onto the original intent so its other extras reach the
								// handler along with the view name.
								intent.putExtra("viewName", "Detail");
								menuActionHandler.handle(contextView, menuItem, item, (Song) data, intent.getExtras());
							}
						}
					});
					songContextMenu.showAt(view, 0, -ScreenUtils.getStatusBarHeight(getContext()));
				}
			}
			return true;

			// The shared text is the share_song string followed by the song's YouTube id. Null
			// data shows an error toast instead, and the floating window is dismissed in both
			// cases.
			case "action_song_share_clicked":
			{
				if (data != null)
				{
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");

					shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.action_share));
					shareIntent.putExtra(Intent.EXTRA_TEXT,
							getResources().getString(R.string.share_song) + ((Song) data).getYoutubeId());

					shareIntent = Intent.createChooser(shareIntent, "Share");
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(shareIntent);
				}
				else
				{
					Toast.makeText(getContext(), getResources().getText(R.string.error_msg), Toast.LENGTH_LONG).show();
				}

				dismissFloatView();
			}
			return true;
			case "action_feedback":
			{
				// Clearing the preference hides the feedback red point, which the more-menu reads
				// when it loads.
				if (PreferenceStore.getBoolean("show_red_point_in_feedback", true))
				{
					PreferenceStore.putBoolean("show_red_point_in_feedback", false);
				}

				if (floatViewCallback != null) {
					floatViewCallback.onClose();
				}

				// 打开意见反馈内容页
				Intent actionIntent = new Intent();
				actionIntent.setComponent(new ComponentName(getContext(), HomeActivity.class));
				actionIntent.setAction("action_feedback");
				Navigator.startActivity(getContext(), actionIntent);
			}
			return true;
			case "action_full_screen":
			{
				if (null != floatViewCallback) {
					floatViewCallback.onFullScreen();
				}
			}
			return true;

			// Clears the lock-screen red point for good, then hands this view to
			// changeViewListener so the host can switch screens.
			case "goto_lockscreen": {

				if (PreferenceStore.getBoolean("show_red_point_in_lock_screen", true))
				{
					PreferenceStore.putBoolean("show_red_point_in_lock_screen", false);
				}

				goLockPlay.setShow(false);
				goLockPlay.setType(getContext().getString(R.string.lock_screen_red_point));

				if(changeViewListener!=null){
					changeViewListener.onChangeView(DetailView.this);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 设备无网络时返回false, 移动网络下设置了"仅wifi"时返回false, 其余返回true
	 *
	 * @return <code>boolean</code>
	 */
	public final boolean isStreamingAllowed()
	{
		// Here the no-network case shows a toast; the only-Wi-Fi refusal below returns false
		// without one.
		if (!NetworkUtils.isNetworkAvailable(getContext()))
		{
			Toast.makeText(getContext(),getResources().getText(R.string.net_not_available),Toast.LENGTH_LONG).show();
			return false;
		}

		if (!NetworkUtils.isWifiConnected(getContext()))
		{
			// Streaming on a non-Wi-Fi network is refused while the user has "only Wi-Fi" on; it is
			// off by default, as on the other screens.
			if (PreferenceStore.getBoolean("STREAM_ONLY_WIFI", false))
			{
				return false;
			}
			else
			{
				// App.mobileTrafficToastShown is a static flag, so the mobile data toast appears at
				// most once per process.
				if (!App.mobileTrafficToastShown &&
						!PreferenceStore.getBoolean("STREAM_ONLY_WIFI", false))
				{
					App.mobileTrafficToastShown = true;
					Toast.makeText(getContext(), getResources().getString(R.string.mobile_traffic), Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
		return true;
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility)
	{
		// When shown, reconnects if needed, notifies the presenter, re-adds and replays the layout
		// listener, and logs the screen. When hidden or gone, stops playback control and detaches
		// that listener.
		super.onVisibilityChanged(changedView, visibility);

		switch (visibility)
		{
			case VISIBLE:
			{
				if (null != playbackPresenter && !playbackPresenter.isConnected()) {
					playbackPresenter.getConnector().connect();
				}

				if (null != detailPresenter) {
					detailPresenter.onVisible();
				}

				if (null != layoutChangeListener)
				{
					if (playerContainer != null) {
						playerContainer.addOnLayoutChangeListener(layoutChangeListener);
					}

					// Old and new bounds are both the current ones, so the listener learns the
					// container's geometry at once without waiting for a layout pass.
					layoutChangeListener.onLayoutChange(playerContainer, playerContainer.getLeft(), playerContainer.getTop(),
							playerContainer.getRight(), playerContainer.getBottom(), playerContainer.getLeft(),
							playerContainer.getTop(), playerContainer.getRight(), playerContainer.getBottom()
					);
				}

				// Analytics.
				Map<String, String> event = new AnalyticsEvent("OpenView_v2");
				event.put("viewName", "Detail");
				analytics.send(event);
				// The OpenView event is always sent; screen tracking happens only with a network
				// connection.
				if(NetworkUtils.isNetworkAvailable(App.getContext())){
					ScreenTracker.track("Detail");
				}
			}
			break;
			case INVISIBLE:
			case GONE:
				// Only stopped, not destroyed, so becoming visible again can reconnect it.
				if (null != playbackPresenter) {
					playbackPresenter.onStop();
				}

				if (null != layoutChangeListener) {
					playerContainer.removeOnLayoutChangeListener(layoutChangeListener);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Empty hook that handleIntent calls before reading the action.
	 */
	public final void prepareIntent(Intent intent)
	{

	}

	/**
	 * Every failed request shows the same short error toast; the request and throwable are not
	 * inspected.
	 */
	@Override
	public void onError(Request request, Throwable throwable)
	{
		Context context = getContext();
		Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAction(Request request, Object arg)
	{
		// Runs only while the media controller is connected. The three listed actions push the
		// current metadata back into the playback controller, and other actions are ignored.
		if (playbackController != null && playbackPresenter != null && playbackPresenter.isConnected()) {
			MediaInfo info = new MediaInfo(playbackPresenter.getController(), "Detail");
			switch (request.getAction()) {
				case "action_add_song_to_play_list":
					playbackController.onMetadataChanged(info.getMetadata());
					break;
				case "action_add_like_song":
					playbackController.onMetadataChanged(info.getMetadata());
					break;
				case "action_remove_like_song":
					playbackController.onMetadataChanged(info.getMetadata());
					break;
			}
		}
	}

	/**
	 * Separate from onDetachedFromWindow: it drops the skin registration for the search button and
	 * unbinds ButterKnife, which resets the bound view fields.
	 */
	@Override
	public void release()
	{
		if (null != searchButton) {
			SkinManager.getInstance().unregister(searchButton);
		}

		if (unbinder != null)
		{
			unbinder.unbind();
			unbinder = null;
		}
	}
}
