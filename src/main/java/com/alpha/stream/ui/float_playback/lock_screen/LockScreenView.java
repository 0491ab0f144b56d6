/*
 * A lock-screen-style page built on UpDragLayout that shows a clock, the playing title and
 * playback controls. initDragHelper inflates and binds the layout, injects dependencies, and wires
 * the playback controller, presenter and thumbnail loader to each other. Showing the page
 * reconnects the presenter, schedules the dim task, registers the time receiver and reattaches the
 * layout listener; hiding it undoes these steps. Touches restart the dim timer and undim the
 * window after a real move, playback state takes or releases the wake lock, and detach releases
 * and nulls everything.
 */
package com.alpha.stream.ui.float_playback.lock_screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.common.widget.UpDragLayout;
import com.alpha.stream.App;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.ComponentProvider;
import unnamed.ControllerView;
import unnamed.FloatViewCallback;
import unnamed.FloatView;
import unnamed.FloatWindow;
import unnamed.IdEncoder;
import unnamed.PlaybackPresenter;
import unnamed.LocalStore;
import unnamed.NetworkUtils;
import unnamed.PhoneStateUtils;
import unnamed.PlaybackListener;
import unnamed.ScreenTracker;
import unnamed.Song;
import unnamed.TimeFormatter;
import unnamed.Tracker;
import unnamed.YoutubeLauncher;

/**
 * This view is like the lockscreen screen on android.
 */
public class LockScreenView extends UpDragLayout implements PlaybackListener, FloatView {

  /**
   * Created in initDragHelper. It is connected on show or when a drag is released with the page
   * not raised, stopped on drag and hide, and destroyed and nulled on detach, so callbacks check
   * it for null.
   */
  public PlaybackPresenter<PlaybackControllerViewImpl> playbackPresenter;

  public CompositeSubscription compositeDisposable = new CompositeSubscription();

  /**
   * Built from the root view and imageLoader, added as a listener of playbackController, and
   * released on detach.
   */
  public ControllerView<LockScreenView> thumbnailLoader;

  public PlaybackControllerViewImpl<PlaybackListener> playbackController;

  public Tracker eventTracker = Analytics.getTracker();

  public TimeFormatter timeFormatter;

  public FloatViewCallback floatViewCallback;

  /**
   * A dim-screen lock that also wakes the screen when taken. It is created in onFinishInflate,
   * recreated and acquired when playback starts, and released on pause, hide and detach.
   */
  public PowerManager.WakeLock wakeLock;

  public PowerManager powerManager;

  public Handler handler = new Handler();

  /**
   * Created on attach; posted dimDelayMillis after the page shows and after each touch, removed
   * when the page hides or detaches. Only run() decides whether to dim.
   */
  public DimScreenTask dimTask;

  /**
   * The wait before DimScreenTask runs: 5000 means the window dims five seconds after the page
   * shows or after the last touch down.
   */
  public int dimDelayMillis = 5000;

  /**
   * Set through setWindow. Dimming and undimming do nothing while it is null.
   */
  public FloatWindow window;

  /**
   * This field and localDataSource are filled by the inject call in initDragHelper and are null
   * before it runs.
   */
  public Picasso imageLoader;

  public LocalStore localDataSource;

  @BindView(R.id.title) public TextView title;

  @BindView(R.id.time) public TextView time;

  @BindView(R.id.date) public TextView date;

  @BindView(R.id.player_container) public ViewGroup playerContainer;

  @BindView(R.id.liked) public ColoringImageButton likedSong;

  @BindView(R.id.playback_controller) public LinearLayout playback_controller;

  @BindView(R.id.upward_slide) public ImageView upwardSlide;

  @BindView(R.id.shuffle_pattern) public ColoringImageButton shufflePattern;

  @BindView(R.id.loop_pattern) public ColoringImageButton loopPattern;

  /**
   * Unbinder for the ButterKnife bindings.
   */
  public Unbinder unbinder;

  /**
   * Tracks whether timeTickReceiver is registered, so showing registers it once and hiding or
   * detaching unregisters it only when it is registered.
   */
  public boolean receiverRegistered;

  /**
   * The last listener passed to addOnLayoutChangeListener. It is taken off playerContainer on
   * hide, then reattached and called at once on show.
   */
  public OnLayoutChangeListener layoutChangeListener;

  public LockScreenView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public LockScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Dims only when the drag view is idle, so a dim that fires mid-drag does nothing and is not
   * posted again; the next try waits for a touch or a show.
   */
  public class DimScreenTask implements Runnable {
    @Override
    public void run() {
      if (isDragViewIdle() && window != null) {
        window.setDimmed(true);
      }
    }
  }

  /**
   * Releases the view bindings once; later calls find unbinder null and do nothing.
   */
  @Override
  public void unbind() {
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  public void setPresenter(Object presenter) {
  }

  /**
   * Touch-down position in view pixels, which moves are measured against.
   */
  public int downX, downY;

  @Override
  public void addOnLayoutChangeListener(OnLayoutChangeListener listener) {
    playerContainer.addOnLayoutChangeListener(listener);
    layoutChangeListener = listener;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = (int) ev.getX();
        downY = (int) ev.getY();
        // Each touch starts the wait for dimming again.
        handler.removeCallbacks(dimTask);
        handler.postDelayed(dimTask, dimDelayMillis);
        break;
      case MotionEvent.ACTION_MOVE:
        // A move of more than 20 pixels on either axis undims the window. For example, going from
        // (100,100) to (110,125) gives moveY 25 and undims, while going to (115,118) does not.
        // This only happens when the window brightness is set to something other than
        // BRIGHTNESS_OVERRIDE_NONE.
        int moveX = (int) Math.abs(ev.getX() - downX);
        int moveY = (int) Math.abs(ev.getY() - downY);
        if ((moveX > 20 || moveY > 20) && window != null
            && window.getScreenBrightness() != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
          window.setDimmed(false);
        }
        break;
      default:
        break;
    }

    // Every event continues to the normal dispatch, so the drag handling and child views still
    // receive it.
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void initDragHelper() {
    // The layout is inflated into this view only after the parent's setup, so every bound view
    // field stays null until this method returns.
    super.initDragHelper();

    LayoutInflater inflater = LayoutInflater.from(getContext());
    View root = inflater.inflate(R.layout.fragment_lock_screen, this);
    unbinder = ButterKnife.bind(this, root);

    ComponentProvider.get(getContext().getApplicationContext()).inject(this);

    // The inject call above must run first, because imageLoader and localDataSource are read in
    // this block.
    playbackController =
        new PlaybackControllerViewImpl<>(this, root, "LockScreen", R.color.button_coloring);
    playbackPresenter = new PlaybackPresenter<>(getContext(), playbackController);
    thumbnailLoader = new ControllerView<>(root, imageLoader);

    playbackController.setLocalDataSource(localDataSource);
    // The presenter becomes the controller's media controller, so each of the two holds a
    // reference to the other.
    playbackController.setMediaController(playbackPresenter);
    playbackController.setTimeTextColorRes(R.color.playback_controller_lock_screen_time);
    playbackController.addListener(thumbnailLoader);
    playbackController.setLikeAndBadVisible(false);
    playbackController.setLikeButtonsEnabled(true, View.VISIBLE);

    // The underline is added to the paint's flags, so anti-aliasing and the rest stay.
    title.getPaint().setFlags(title.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

    // Fills the date and time once here; after that, timeTickReceiver keeps them current while the
    // page is shown.
    updateClock();

    if (likedSong != null) {
      likedSong.setColoringFromResource(true, R.color.lock_song_like_tint);
    }
    if (shufflePattern != null) {
      shufflePattern.setColoringFromResource(true, R.color.lock_song_like_tint);
    }
    if (loopPattern != null) {
      loopPattern.setColoringFromResource(true, R.color.lock_song_like_tint);
    }

    // The arrow image must be an AnimationDrawable or the cast throws; it keeps animating from
    // this point on.
    AnimationDrawable animationDrawable = (AnimationDrawable) upwardSlide.getDrawable();
    animationDrawable.start();
    // The like button is hidden after its tint is set.
    likedSong.setVisibility(View.GONE);
  }

  @Override
  public void markHidden() {
    super.markHidden();
    // Once the parent marks the page hidden, the callback is told through dispatchFloatCallback.
    dispatchFloatCallback();
  }

  @Override
  public void onDrag(float dx, float dy) {

  }

  @Override
  public void onDragPositionChanged() {
    super.onDragPositionChanged();

    // Any drag movement stops a connected presenter; onDragReleased connects it again once the
    // page comes to rest not raised.
    if (playbackPresenter != null && playbackPresenter.isConnected()) {
      playbackPresenter.onStop();
    }
  }

  @Override
  public void onDragReleased() {
    super.onDragReleased();

    if (!isDragViewRaised()) {
      if (playbackPresenter != null && !playbackPresenter.isConnected()) {
        playbackPresenter.getConnector().connect();
      }
    }
  }

  /**
   * Calls onFloatViewHidden only when a callback has been set.
   */
  public final void dispatchFloatCallback() {
    if (floatViewCallback != null) {
      floatViewCallback.onFloatViewHidden();
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A new task is made on each attach because detach nulls both the task and the handler.
    dimTask = new DimScreenTask();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (playbackPresenter != null) {
      playbackPresenter.onStop();
      playbackPresenter.onDestroy();

      playbackPresenter = null;
    }

    if (compositeDisposable != null) {
      compositeDisposable.clear();
      compositeDisposable = null;
    }

    if (playbackPresenter != null) {
      playbackPresenter.onDestroy();
      playbackPresenter = null;
    }

    if (playbackController != null) {
      playbackController.clearListeners();
      playbackController.release();
      playbackController = null;
    }

    // The lock is released only if held, because releasing a wake lock that is not held throws.
    if (powerManager != null && wakeLock != null) {
      if (wakeLock.isHeld()) wakeLock.release();
      powerManager = null;
      wakeLock = null;
    }

    if (thumbnailLoader != null) {
      thumbnailLoader.release();
      thumbnailLoader = null;
    }

    // Unregistering a receiver that is not registered throws, so the flag is checked first.
    if (timeTickReceiver != null && receiverRegistered) {
      getContext().unregisterReceiver(timeTickReceiver);
      receiverRegistered = false;
      timeTickReceiver = null;
    }

    if (handler != null) {
      // A pending dim is removed before the handler is dropped, so it never runs on a detached
      // page.
      handler.removeCallbacks(dimTask);
      dimTask = null;
      handler = null;
    }

    if (window != null) {
      window = null;
    }
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    // The lock is created here so that the held checks in onPlaybackStateChanged and on hide have
    // a lock to test.
    if (powerManager == null) {
      powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
    }
    if (powerManager != null) {
      wakeLock = powerManager.newWakeLock(
          PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "LockScreenView");
    }
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  public void onMetadataChanged(MediaMetadataCompat metadata) {
    // The title changes only when a callback is set and the presenter is connected; other updates
    // are dropped.
    if (metadata == null || floatViewCallback == null) {
      return;
    }
    if (playbackPresenter == null || !playbackPresenter.isConnected()) {
      return;
    }
    title.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
  }

  @Override
  public void onPlaybackStateChanged(PlaybackStateCompat state) {
    // Playing takes a fresh wake lock when none is held, but acquires it only if no call is active
    // and this view is visible. Paused releases the lock, and any other state leaves it as it is.
    switch (state.getState()) {
      case PlaybackStateCompat.STATE_PLAYING:
        if (powerManager != null) {
          if (!wakeLock.isHeld()) {
            wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "LockScreenView");
            if (!PhoneStateUtils.isCallActive(getContext()) && getVisibility() == View.VISIBLE) {
              wakeLock.acquire();
            }
          }
        }
        break;
      case PlaybackStateCompat.STATE_PAUSED:
        if (powerManager != null && wakeLock.isHeld()) {
          wakeLock.release();
        }
        break;
    }
  }

  @Override
  public void onVisibilityChanged(View changedView, int newVisibility) {
    super.onVisibilityChanged(changedView, newVisibility);

    switch (newVisibility) {
      case View.VISIBLE:
        // Each show sends an OpenView_v2 event, while the screen view is tracked only when a
        // network is available.
        Map<String, String> event = new AnalyticsEvent("OpenView_v2");
        event.put("viewName", "LockScreen");
        eventTracker.send(event);

        if (NetworkUtils.isNetworkAvailable(App.getContext())) {
          ScreenTracker.track("LockScreen");
        }
        break;
      case View.GONE:
      case View.INVISIBLE:
        if (playbackPresenter != null) {
          playbackPresenter.onStop();
        }
        // The screen is not kept on for a hidden page; the reconnect on show brings the state
        // that takes the lock again.
        if (wakeLock != null && wakeLock.isHeld()) {
          wakeLock.release();
        }
        // A pending dim is dropped so a hidden page does not dim the window.
        handler.removeCallbacks(dimTask);

        if (timeTickReceiver != null && receiverRegistered) {
          getContext().unregisterReceiver(timeTickReceiver);
          receiverRegistered = false;
        }

        // The listener stays in layoutChangeListener, so the next show can attach it again.
        if (playerContainer != null) {
          playerContainer.removeOnLayoutChangeListener(layoutChangeListener);
        }
        break;
      default:
        break;
    }
  }

  // updates the time based on device 24hr settings
  public final void updateClock() {
    // The pattern is chosen on the first call only: HH:mm when the device uses 24-hour time,
    // h:mmaa otherwise. A later change of that setting is not picked up while this formatter is
    // kept.
    if (timeFormatter == null) {
      if (DateFormat.is24HourFormat(getContext())) {
        timeFormatter = new TimeFormatter("HH:mm");
      } else {
        timeFormatter = new TimeFormatter("h:mmaa");
      }
    }
    if (date != null) date.setText(timeFormatter.formatDate());
    if (time != null) time.setText(timeFormatter.formatTime());
  }

  /**
   * Registered while the page is shown. ACTION_TIME_TICK arrives each minute and refreshes the
   * clock, while ACTION_TIME_CHANGED is received but changes nothing.
   */
  public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
        updateClock();
      } else if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
        // ignored
      }
    }
  };

  @Override
  public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
    playerContainer.removeOnLayoutChangeListener(listener);
    // Forgetting the listener means a later show neither reattaches nor calls it.
    layoutChangeListener = null;
  }

  public void setFloatViewCallBack(FloatViewCallback callBack) {
    floatViewCallback = callBack;
  }

  @Override
  public void setVisibility(int visibility) {
    // Showing restarts everything that hiding stopped. The super call comes last, so
    // onVisibilityChanged for the new state runs after these steps.
    if (visibility == View.VISIBLE) {
      if (time != null && date != null) {
        updateClock();
      }

      if (playbackPresenter != null && !playbackPresenter.isConnected()) {
        playbackPresenter.getConnector().connect();
      }

      handler.postDelayed(dimTask, dimDelayMillis);

      if (!receiverRegistered) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        getContext().registerReceiver(timeTickReceiver, intentFilter);
        receiverRegistered = true;
      }

      if (layoutChangeListener != null) {
        if (playerContainer != null) {
          playerContainer.addOnLayoutChangeListener(layoutChangeListener);
        }
        // Called once at once, with the current bounds passed as both the new and the old ones, so
        // it runs against playerContainer's present position without waiting for a layout change.
        layoutChangeListener.onLayoutChange(playerContainer, playerContainer.getLeft(),
            playerContainer.getTop(), playerContainer.getRight(), playerContainer.getBottom(),
            playerContainer.getLeft(), playerContainer.getTop(), playerContainer.getRight(),
            playerContainer.getBottom());
      }
    }
    super.setVisibility(visibility);
  }

  public void setWindow(FloatWindow window) {
    this.window = window;
  }

  @OnClick(R.id.title)
  public void watchOnYoutube(View view) {
    // Builds a link from the presenter's current media id and launches it with the float callback.
    // Any exception, including one from a null presenter, is printed and dropped, and the window
    // is undimmed only after a launch that did not throw.
    try {
      String encodedUrl = IdEncoder.toVideoId(
          new Song(playbackPresenter.getMediaId(), "LockScreen")
              .toUrl());
      YoutubeLauncher.launch(getContext(), encodedUrl, floatViewCallback,
          "LockScreen");
      if (window != null && window.getScreenBrightness() != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
        window.setDimmed(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
