/*
 * Runs a floating video window that sits on top of other apps, holds a YouTube player, and moves
 * between three layouts: a small draggable window, a screen-filling detail or lock page, and
 * landscape full screen. Touch input flows from onInterceptTouchEvent, which records the down
 * point and claims the gesture once it moves past 10dp, to onTouchEvent, which moves the window
 * through the WindowManager, reports hovering over the close target, and on release snaps the
 * window to the nearer side edge. The snapped position is saved in PreferenceStore, and
 * restoreWindow reads it back. The layout methods share the minimized flag, the static
 * App.isFullscreen and the PhoneStateUtils state, and the touch, key and click handlers branch on
 * these. setWindowManager must be called before anything moves the window, and the child view
 * fields stay null until onAttachedToWindow looks them up; onDetachedFromWindow unwires them
 * again.
 */
package com.alpha.stream.ui.float_playback;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alpha.stream.App;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;
import com.alpha.stream.ui.float_playback.skin.CommonCustomCtrlSkin;
import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;
import com.red.stream.R;

import unnamed.ActionSender;
import unnamed.YoutubeLauncher;
import unnamed.DisplayUtils;
import unnamed.DragController;
import unnamed.FloatControl;
import unnamed.FloatServiceLauncher;
import unnamed.FloatWindowCallbacks;
import unnamed.FloatWindowController;
import unnamed.HomeStateProvider;
import unnamed.NavigationBarUtils;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;
import unnamed.PhoneStateUtils;
import unnamed.PlaybackDragCallback;
import unnamed.PlayerUrlProvider;
import unnamed.PreferenceStore;
import unnamed.ScreenSize;
import unnamed.SkinManager;
import unnamed.WindowHost;

/**
 * Detail and lock pages receive this view through setFloatViewCallBack as their FloatControl, and
 * the detail page reports page switches back through onChangeView.
 */
public class FloatView extends FrameLayout
        implements FloatControl, DetailView.OnChangeViewListener, WindowHost {

    public static final String TAG = FloatView.class.getSimpleName();

    /**
     * Its close() is called when the window is dropped on the close target and when the close
     * button is tapped.
     */
    public FloatWindowCallbacks windowCallbacks;
    /**
     * Declared as DragController.Listener but only assigned through setPlaybackCallback with a
     * PlaybackDragCallback, which onTouchEvent relies on when it casts it back to get the close
     * target's location.
     */
    public DragController.Listener playbackCallback;
    /**
     * Gets onAttach and onDetach from the attach and detach callbacks, and is cleared after
     * onDetach.
     */
    public FloatWindowController floatWindowCallback;

    public int pendingOffset = 0;

    /**
     * Must be set before the first drag, minimize, full screen or restore, since each of these
     * calls updateViewLayout on it.
     */
    public WindowManager windowManager;
    public DetailView detailView;
    public LockScreenView lockScreenView;
    public YouTubePlayerView playerView;
    public FullScreenListener fullScreenListener;
    public AbstractYouTubeListener youTubeListener;

    public View panelView;
    public View headView;
    public View maskView;
    public View panelExtendView;

    public ViewGroup titleContainer;
    public TextView titleView;
    public ViewGroup playerContainer;

    /**
     * Gates touch handling and the snap animation; set on attach, cleared on detach, and also
     * settable from outside through setAttachedToWindow.
     */
    public boolean attached;
    /**
     * True while the window covers the screen with the detail page, the lock page or full screen.
     * minimize and enterFullScreen set it and restoreWindow clears it. While it is set, dragging
     * is refused.
     */
    public boolean minimized;
    /**
     * Whether the window's bottom reached the close target on the last move; read on release to
     * decide between closing and snapping.
     */
    public boolean nearBottom;
    public boolean dragging;
    public boolean firstMeasure = true;
    /**
     * Makes sure onDragStarted goes out only once per drag; cleared when the drag ends on release.
     */
    public boolean dragNotified;

    /**
     * Taken from the first measure pass only, so later resizes by minimize or full screen do not
     * change these four values.
     */
    public int maxWidth;
    public int maxHeight;
    public int halfWidth;
    public int halfHeight;

    /**
     * downRawX/Y are screen coordinates at ACTION_DOWN, rawX/Y the latest screen coordinates, and
     * localX/Y the touch point inside this view, shifted by the slop once a drag starts.
     */
    public int downRawX = 0;
    public int downRawY = 0;
    public int rawX = 0;
    public int rawY = 0;
    public int localX = 0;
    public int localY = 0;

    public SystemDialogReceiver systemDialogReceiver;
    public ViewLayoutListener layoutListener;
    /**
     * Set from the player's state callback in onStateChange, as mapped there.
     */
    public int playerState = 0;
    /**
     * Last id from onVideoId; the title and mask clicks pass it to YoutubeLauncher.
     */
    public String videoId;
    public boolean fullScreenFlag;
    /**
     * True for 4500 ms after a home key press; during that time onContentClick shows a loading
     * toast before opening home.
     */
    public boolean showLoading;

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WindowHost getWindowHost() {
        return this;
    }

    /**
     * Returns false on ACTION_DOWN so child views still get taps, and takes over the gesture only
     * when a move passes the slop while the window is small.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PhoneStateUtils.isInterceptBlocked()) {
            return false;
        }
        if (PhoneStateUtils.isDragBlocked() || PhoneStateUtils.isDragPaused()) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();

                // The offset of the finger inside the view; moveWindow subtracts it from raw
                // coordinates so the window keeps its place under the finger.
                localX = (int) event.getX();
                localY = (int) event.getY();

                return false;

            case MotionEvent.ACTION_MOVE:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();

                int offsetX = rawX - downRawX;
                int offsetY = rawY - downRawY;

                // 10dp slop on either axis. A 6dp wobble leaves the touch with the children, and a
                // 12dp move on either axis starts a drag.
                if (Math.abs(offsetX) > DisplayUtils.dpToPx(getContext(), 10.0F)
                        || Math.abs(offsetY) > DisplayUtils.dpToPx(getContext(), 10.0F)) {

                    // While the window fills the screen, moves belong to the page content, so the
                    // gesture is left with the children.
                    if (minimized) {
                        return false;
                    }

                    dragging = true;

                    // Adding the slop offset stops the window from jumping by the slop. With down
                    // at raw x 300 and local x 50, and a first move to 330, localX becomes 80. A
                    // later raw x of 340 then gives window x 260, which is the start of 250 plus
                    // the 10px moved since the drag began.
                    localX += offsetX;
                    localY += offsetY;

                    return true;
                }

                break;
        }

        return false;
    }

    /**
     * Only the first pass is recorded; firstMeasure is never set back to true in this class.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (firstMeasure) {
            maxWidth = getMeasuredWidth();
            maxHeight = getMeasuredHeight();
            halfWidth = maxWidth / 2;
            halfHeight = maxHeight / 2;

            firstMeasure = false;
        }
    }

    /**
     * Returns false and leaves the window in place while the finger is still within 10dp of the
     * down point on both axes, so a small wobble never moves it.
     */
    public final boolean moveWindow(WindowManager.LayoutParams params) {
        if (Math.abs(rawX - downRawX) <=
                DisplayUtils.dpToPx(getContext(), 10.0F)
                && Math.abs(rawY - downRawY) <=
                DisplayUtils.dpToPx(getContext(), 10.0F)) {

            return false;
        }

        int newX = rawX - localX;
        int newY = rawY - localY;

        // The navigation bar height is subtracted from y, the same height onTouchEvent takes off
        // the close target's y when testing for hover.
        int bottomOffset = NavigationBarUtils.getBarHeight(getContext());
        newY -= bottomOffset;

        params.x = newX;
        params.y = newY;

        windowManager.updateViewLayout(this, params);

        // The first real window move of a drag is what triggers onDragStarted, and only while
        // PhoneStateUtils reports the float state.
        if (dragging && !dragNotified) {
            dragNotified = true;

            if (playbackCallback != null
                    && PhoneStateUtils.isFloatState()) {
                playbackCallback.onDragStarted();
            }
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A detached, blocked or screen-filling window gets no drag handling, and returning false
        // passes the events on.
        if (!attached) {
            return false;
        }

        if (PhoneStateUtils.isDragBlocked()
                || PhoneStateUtils.isDragPaused()) {
            return false;
        }

        if (minimized) {
            return false;
        }

        switch (event.getAction()) {
            // The down point was already recorded by onInterceptTouchEvent, which sees every
            // ACTION_DOWN first, so nothing is stored here.
            case MotionEvent.ACTION_DOWN: {
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();

                dragging = true;

                WindowManager.LayoutParams params =
                        (WindowManager.LayoutParams) getLayoutParams();

                if (playbackCallback != null) {
                    // The close target's screen position comes from the PlaybackDragCallback;
                    // index 1 is its y.
                    int[] coords =
                            ((PlaybackDragCallback) playbackCallback).getTargetLocation(DragController.TARGET_CLOSE);

                    // For example, with the target at y 1800 and a bar height of 120, the limit is
                    // 1680. A window at y 1500 that is 200 tall has its bottom at 1700, which is
                    // at or past the limit, so it counts as hovering.
                    int bottomLimit = coords[1] -
                            NavigationBarUtils.getBarHeight(getContext());

                    // The hover test uses params.y from before this move, since moveWindow runs
                    // after it.
                    int yPos = params.y + getHeight();

                    if (yPos >= bottomLimit) {
                        nearBottom = true;

                        if (playbackCallback != null) {
                            playbackCallback.onTargetHover(DragController.TARGET_CLOSE, true);
                        }
                    } else {
                        if (playbackCallback != null) {
                            playbackCallback.onTargetHover(DragController.TARGET_CLOSE, false);
                        }

                        nearBottom = false;
                    }
                }

                moveWindow(params);
                return super.onTouchEvent(event);
            }

            case MotionEvent.ACTION_UP: {

                int dx = rawX - downRawX;
                int dy = rawY - downRawY;

                // Release uses a 2dp threshold, smaller than the 10dp drag slop. A release within
                // 2dp of the down point returns here, before the snap and before the cancel
                // handling below.
                int minMove = DisplayUtils.dpToPx(getContext(), 2.0F);

                boolean moved = Math.abs(dx) > minMove
                        || Math.abs(dy) > minMove;

                if (!moved) {
                    return false;
                }

                // Ends the drag that moveWindow announced, and clears dragNotified so the next
                // drag announces itself again.
                if (dragNotified) {
                    if (playbackCallback != null) {
                        playbackCallback.onDragEnded();
                    }
                    dragNotified = false;
                }

                // Dropped on the close target: close the playback
                if (nearBottom && PhoneStateUtils.isFloatState()) {
                    // Closing skips the edge snap and the saved position, so the last stored
                    // position stays as it was.
                    if (windowCallbacks != null) {
                        windowCallbacks.close();
                    }

                    nearBottom = false;
                    dragging = false;
                    return true;
                }

                WindowManager.LayoutParams params =
                        (WindowManager.LayoutParams) getLayoutParams();

                // Captured before the snap overwrites params.x, so the animation starts where the
                // finger let go.
                int startX = params.x;

                DisplayMetrics metrics =
                        new DisplayMetrics();

                windowManager.getDefaultDisplay()
                        .getMetrics(metrics);

                // rightEdge is the window's right edge. The left gap is compared with the right gap.
                // On a 1080px screen, a 400px window at x 500 has a right edge of 900 and a right
                // gap of 180. Since 500 > 180, it snaps to x 680.
                int rightEdge =
                        params.x + getWidth();

                // Snap to the nearer screen edge
                if (params.x > metrics.widthPixels - rightEdge) {
                    // Snapping right puts the window's right edge on the screen's right edge;
                    // snapping left puts x at 0.
                    params.x = metrics.widthPixels - getWidth();
                } else {
                    params.x = 0;
                }

                // Stored before the animation runs; restoreWindow reads these to put the window
                // back after it leaves full screen or the detail page.
                PreferenceStore.putInt("LAST_WINDOW_X", params.x);
                PreferenceStore.putInt("LAST_WINDOW_Y", params.y);

                final float[] positions =
                        new float[]{ startX, params.x };

                // ofFloat with values only returns a plain ValueAnimator with no target, so every
                // frame is applied by the listener below.
                ValueAnimator animator =
                        ObjectAnimator.ofFloat(positions);
                animator.setDuration(200);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float toX = (Float) animation.getAnimatedValue();

                        // If minimize runs mid-animation, the animation stops and the window is
                        // pinned to 0,0, so later frames do not undo the full-screen layout.
                        if (attached && minimized) {

                            animation.cancel();
                            resetPosition();

                        } else {
                            moveWindowTo(toX);
                        }
                    }

                    public final void moveWindowTo(float toX) {

                        // updateViewLayout needs the view to still be added to the window manager,
                        // so frames that arrive after detach are dropped.
                        if (!attached) {
                            return;
                        }

                        params.x = (int) toX;

                        windowManager
                                .updateViewLayout(FloatView.this, params);
                    }

                    public final void resetPosition() {

                        if (!minimized
                                || !attached
                                || windowManager == null) {
                            return;
                        }

                        // Reads the params again instead of reusing the captured ones, because
                        // minimize has changed them since the animation began.
                        WindowManager.LayoutParams params =
                                (WindowManager.LayoutParams) FloatView.this.getLayoutParams();

                        params.x = 0;
                        params.y = 0;

                        windowManager
                                .updateViewLayout(FloatView.this, params);
                    }
                });

                animator.start();

                if (playbackCallback != null) {
                    playbackCallback.onDragEnded();
                }

                dragging = false;
            }
            // fall through: up and cancel both end the drag
            case MotionEvent.ACTION_CANCEL: {

                // Cancel ends here directly, and a completed release also reaches this after the
                // snap, so dragging is always reset.
                dragging = false;

                if (playbackCallback != null) {
                    playbackCallback.onDragEnded();
                }
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back is acted on at release, and only while the window fills the screen. Full screen
        // goes back to the float window, and a visible detail or lock page restores it. The event
        // is consumed even when neither page is visible. In the float layout the key takes the
        // default path.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (minimized) {

                if (App.isFullscreen) {

                    this.fullScreenFlag = true;
                    exitFullScreen();

                } else {

                    if (detailView.getVisibility() == View.VISIBLE) {

                        restore();

                    } else if (lockScreenView.getVisibility() == View.VISIBLE) {

                        restore();
                    }
                }

                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * The argument is the page being left, and the other page is shown. Leaving the detail page
     * makes it INVISIBLE, hides the head view and background, and sets STATE_LOCK. Leaving the
     * lock page makes it GONE, shows the detail page and sets STATE_DETAIL. Either way the
     * playback callback is told and this view is registered with the skin manager again.
     */
    @Override
    public void onChangeView(View view) {

        if (view == detailView) {

            if (detailView != null) {
                detailView.setVisibility(View.INVISIBLE);
            }

            if (lockScreenView != null) {

                setHeadVisible(false);

                lockScreenView.setVisibility(View.VISIBLE);
                setBackground(null);

                onBarVisibilityChanged(true);

                PhoneStateUtils.setState(
                        PhoneStateUtils.STATE_LOCK);
            }

        } else if (view == lockScreenView) {

            if (lockScreenView != null) {
                lockScreenView.setVisibility(View.GONE);
            }

            if (detailView != null) {

                detailView.setVisibility(View.VISIBLE);

                onBarVisibilityChanged(false);

                PhoneStateUtils.setState(
                        PhoneStateUtils.STATE_DETAIL);
            }
        }

        if (playbackCallback != null) {
            playbackCallback.onChangeView(view);
        }

        SkinManager.getInstance().register(this);
    }

    @Override
    public void requestClose() {

        // From the float window the request closes playback; from a screen-filling layout it only
        // pauses.
        if (!minimized && !App.isFullscreen) {
            ActionSender.send(getContext(), "ACTION_CLOSE");
        } else {
            ActionSender.send(getContext(), "ACTION_PAUSE");
        }
    }

    @Override
    public void minimize() {

        // Repeating the call while minimized is a no-op, unless App.isFullscreen is set. The call can then
        // relayout out of the full-screen state.
        if (minimized && !App.isFullscreen) {
            return;
        }

        // The callback is told before any layout changes.
        if (playbackCallback != null) {
            playbackCallback.minimize();
        }

        minimized = true;

        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();

        params.x = 0;
        params.y = 0;

        // The window grows to fill the screen, locked to portrait.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        params.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // Unlike restoreWindow, FLAG_NOT_FOCUSABLE is left out, so the window can take key focus
        // and dispatchKeyEvent sees Back.
        params.flags =
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        windowManager.updateViewLayout(this, params);

        // The container only wraps the player, and ViewLayoutListener then sizes and places the
        // player over whichever page becomes visible.
        setPlayerSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundResource(
                R.color.colorPrimary);

        setTitleVisible(false);
        setControlsVisible(false);

        setPadding(0, 0, 0, 0);

        setHeadVisible(true);

        // No page is made visible here. onContentClick follows minimize with
        // onChangeView(lockScreenView), which shows the detail page.
        PhoneStateUtils.setState(
                PhoneStateUtils.STATE_DETAIL);

        // Despite the name, true clears all system UI flags, so the status and navigation bars
        // show.
        setImmersive(true);
    }

    @Override
    public void restore() {

        // Does nothing in the float layout, where there is nothing to restore.
        if (minimized) {
            restoreWindow();
        }
    }

    public void exitFullScreen() {
        // restoreWindow runs while App.isFullscreen is still true, and the flag is cleared only
        // afterwards.
        restoreWindow();
        App.isFullscreen = false;
    }

    @Override
    public void enterFullScreen() {

        fullScreenFlag = true;
        // minimized is set so the full-screen window refuses drags, and so Back and restore treat
        // it as a screen-filling layout.
        minimized = true;

        // With both pages GONE, ViewLayoutListener returns early and does not resize the player
        // away from full size.
        detailView.setVisibility(View.GONE);
        lockScreenView.setVisibility(View.GONE);

        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();

        params.x = 0;
        params.y = 0;

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        params.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, and it is locked to
        // sensor landscape.
        params.flags =
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        windowManager.updateViewLayout(this, params);

        setPlayerSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams playerParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        playerView.setLayoutParams(playerParams);
        // Clears the x and y offsets ViewLayoutListener may have set while a page was visible.
        playerView.setX(0);
        playerView.setY(0);

        setPadding(0, 0, 0, 0);

        // App.isFullscreen is set here and cleared in exitFullScreen. requestClose, minimize,
        // dispatchKeyEvent and handleSystemDismiss branch on it.
        App.isFullscreen = true;

        onBarVisibilityChanged(false);

        setTitleVisible(false);
        setControlsVisible(false);

        PhoneStateUtils.setState(
                PhoneStateUtils.STATE_FULLSCREEN);

        // false hides the status and navigation bars with sticky immersive mode; see setImmersive.
        setImmersive(false);

        setHeadVisible(false);
    }

    /**
     * These getters read the live window params. They only work once the view has been added
     * through the WindowManager, because the layout params are cast to WindowManager.LayoutParams.
     */
    @Override
    public float getScreenBrightness() {

        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();

        return params.screenBrightness;
    }

    public float getButtonBrightness() {

        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();

        return params.buttonBrightness;
    }

    public int getWindowX() {

        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();

        return params.x;
    }

    public int getWindowY() {

        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();

        return params.y;
    }

    public int getWindowWidth() {

        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();

        return params.width;
    }

    public int getWindowHeight() {

        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();

        return params.height;
    }

    public int getScreenOrientation() {

        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();

        return params.screenOrientation;
    }

    public void setWindowCallbacks(FloatWindowCallbacks callbacks) {
        this.windowCallbacks = callbacks;
    }

    public void setPlaybackCallback(PlaybackDragCallback callback) {
        // Stored in the DragController.Listener field; onTouchEvent casts it back to
        // PlaybackDragCallback.
        this.playbackCallback = callback;
    }

    public void setFloatWindow(FloatWindowController controller) {
        this.floatWindowCallback = controller;
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /**
     * Lets outside code change the flag that gates touch handling and snap animation frames.
     */
    public void setAttachedToWindow(boolean attached) {
        this.attached = attached;
    }

    /**
     * Splits the screen height in 9:2 between the panel and the extended panel. On a screen 2200
     * high, that gives 1800 and 400. Multiplying before dividing keeps the integer result exact
     * for heights divisible by 11. Both views must sit in LinearLayouts for the casts to hold.
     */
    public final void updateSizes() {

        if (panelView != null) {

            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) panelView.getLayoutParams();

            params.width =
                    ScreenSize.getWidth(getContext());

            params.height =
                    ScreenSize.getHeight(getContext()) * 9 / 11;

            panelView.setLayoutParams(params);
        }

        if (panelExtendView != null) {

            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) panelExtendView.getLayoutParams();

            params.width =
                    ScreenSize.getWidth(getContext()) / 2;

            params.height =
                    ScreenSize.getHeight(getContext()) * 2 / 11;

            panelExtendView.setLayoutParams(params);
        }
    }

    /**
     * Replaces the player container's params with new FrameLayout params of the given size;
     * minimize passes WRAP_CONTENT and enterFullScreen passes MATCH_PARENT.
     */
    public final void setPlayerSize(int width, int height) {

        LayoutParams frameParams =
                new LayoutParams(width, height);

        playerContainer.setLayoutParams(frameParams);
    }

    /**
     * Applies the float layout again, but only while attached and not screen-filling; it leaves
     * minimized and full-screen layouts alone.
     */
    public void onPlayerStateChanged(int state) {

        if (attached) {
            if (!minimized) {
                restoreWindow();
            }
        }
    }

    /**
     * Clickability follows visibility, so the mask and panels take taps only when shown.
     */
    public void setControlsVisible(boolean visible) {

        if (panelView != null) {

            panelView.setClickable(visible);
            panelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (maskView != null) {

            maskView.setClickable(visible);
            maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (panelExtendView != null) {

            panelExtendView.setClickable(visible);
            panelExtendView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setImmersive(boolean immersive) {

        if (immersive) {

            setSystemUiVisibility(0);

        } else {

            setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    /**
     * When the navigation bar is not shown, the head view stays GONE whatever is asked. Otherwise
     * its height is reset to the bar height on every call.
     */
    public void setHeadVisible(boolean visible) {

        if (headView != null) {

            if (!NavigationBarUtils.isBarShown(getContext())) {

                headView.setVisibility(GONE);
                return;
            }

            headView.setVisibility(
                    visible ? View.VISIBLE : View.GONE);

            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) headView.getLayoutParams();

            params.height =
                    NavigationBarUtils.getBarHeight(getContext());

            headView.setLayoutParams(params);
        }
    }

    /**
     * When shown, the title is fixed to the screen width; when hidden, it falls back to
     * MATCH_PARENT.
     */
    public final void setTitleVisible(boolean visible) {

        if (titleContainer != null) {

            titleContainer.setVisibility(
                    visible ? View.VISIBLE : View.GONE);

            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) titleContainer.getLayoutParams();

            params.width =
                    visible
                            ? ScreenSize.getWidth(getContext())
                            : LinearLayout.LayoutParams.MATCH_PARENT;

            titleContainer.setLayoutParams(params);
        }
    }

    /**
     * Returns to the small float window. It notifies the playback callback, clears minimized,
     * hides both pages and sizes the player to ScreenSize's width and height. It then moves the
     * window to the saved edge position, which is 0,0 before any drag has been saved.
     */
    public final void restoreWindow() {

        if (playbackCallback != null) {
            playbackCallback.restore();
        }

        minimized = false;

        detailView.setVisibility(View.GONE);
        lockScreenView.setVisibility(View.GONE);

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        params.width =
                ScreenSize.getWidth(getContext());

        params.height =
                ScreenSize.getHeight(getContext());

        playerView.setLayoutParams(params);

        WindowManager.LayoutParams wm =
                (WindowManager.LayoutParams) getLayoutParams();

        wm.x = PreferenceStore.getInt("LAST_WINDOW_X", 0);
        wm.y = PreferenceStore.getInt("LAST_WINDOW_Y", 0);

        wm.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wm.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // SCREEN_ORIENTATION_BEHIND follows the orientation of the activity behind, which drops
        // the portrait or landscape lock set by minimize or enterFullScreen.
        wm.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        // The user's brightness again, if the lock page had dimmed it.
        wm.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

        // FLAG_NOT_FOCUSABLE gives key input back to the app underneath while the window is small.
        wm.flags =
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        windowManager.updateViewLayout(this, wm);

        updateSizes();

        if (playerView.isFullScreen()) {
            playerView.exitFullScreen();
        }

        // Clears offsets ViewLayoutListener set while a page was visible.
        playerView.setY(0);
        playerView.setX(0);

        // The float layout alone has the framed background and padding; minimize and
        // enterFullScreen set padding to zero.
        setBackgroundResource(R.drawable.playback_container_bg);

        int padding = getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.playback_window_padding);

        setPadding(padding, padding, padding, padding);

        onBarVisibilityChanged(false);

        setTitleVisible(true);
        setControlsVisible(true);
        setHeadVisible(false);

        PhoneStateUtils.setState(
                PhoneStateUtils.STATE_FLOAT);

        setImmersive(true);
    }

    @Override
    public void onAttachedToWindow() {
        // The window callback, notification and service start run before any views are looked up,
        // and attached is set before the views and listeners are wired.
        super.onAttachedToWindow();

        if (floatWindowCallback != null) {
            floatWindowCallback.onAttach();
        }

        if (NetworkUtils.isNetworkAvailable(App.getContext())) {
            NotificationHelper.update();
        }

        FloatServiceLauncher.start(getContext());

        attached = true;

        // All these ids must exist in the inflated layout; the calls below use the results without
        // null checks.
        detailView = this.findViewById(R.id.detail_page);
        lockScreenView = this.findViewById(R.id.lock);

        titleView = this.findViewById(R.id.youtube_title);
        titleContainer = this.findViewById(R.id.title_container);

        headView = this.findViewById(R.id.head);

        maskView = this.findViewById(R.id.mask);
        panelView = this.findViewById(R.id.panel);
        panelExtendView = this.findViewById(R.id.panel_extend);

        detailView.setFloatViewCallBack(this);
        detailView.setOnChangeViewListener(this);
        lockScreenView.setFloatViewCallBack(this);
        lockScreenView.setWindow(this);

        playerView = this.findViewById(R.id.youtubeview);

        // A custom player URL is applied only when the provider returns a non-empty one; otherwise
        // the player keeps its own.
        String url = PlayerUrlProvider.getPlayerUrl(getContext());
        if (!TextUtils.isEmpty(url)) {
            playerView.setPlayerUrl(url);
        }

        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                YoutubeLauncher.launch(getContext(), videoId,
                        FloatView.this, "Detail");
            }
        });

        this.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowCallbacks != null) {
                    windowCallbacks.close();
                }
            }
        });

        // Forwards player events to the window. It stores the video id and title, opens clicked
        // links and returns to the float window, and launches the YouTube detail screen.
        youTubeListener = new AbstractYouTubeListener() {

            @Override
            public void onLinkUrl(String url) {
                super.onLinkUrl(url);
            }

            @Override
            public void onVideoId(String videoId) {
                super.onVideoId(videoId);
                FloatView.this.videoId = videoId;
            }

            @Override
            public void onClickLink(String url) {
                super.onClickLink(url);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));

                Navigator.startActivity(
                        FloatView.this.getContext(),
                        intent
                );

                FloatView.this.restore();
            }

            @Override
            public void onStateChange(int state) {
                super.onStateChange(state);

                // Maps player states to playerState: -1 and 0 give 1 and clear the title, 1 gives
                // 3, 2 gives 2 and makes the title clickable, and 3 gives 2. Any other value
                // leaves playerState unchanged.
                switch (state) {
                    case -1:
                    case 0:
                        FloatView.this.playerState = 1;
                        titleView.setText("");
                        titleView.setClickable(false);
                        break;

                    case 1:
                        FloatView.this.playerState = 3;
                        break;

                    case 2:
                        FloatView.this.playerState = 2;
                        titleView.setClickable(true);
                        break;

                    case 3:
                        FloatView.this.playerState = 2;
                        break;
                }
            }

            @Override
            public void onVideoTitle(String title) {
                super.onVideoTitle(title);

                if (titleView != null) {
                    // post runs the text update on the UI thread, whatever thread delivered the
                    // callback.
                    FloatView.this.post(new Runnable() {

                        @Override
                        public void run() {
                            titleView.setText(title);
                            titleView.setClickable(true);
                        }
                    });
                }
            }

            @Override
            public void onShowYoutube(String id) {
                super.onShowYoutube(id);
                YoutubeLauncher.launch(getContext(), id,
                        FloatView.this, "Detail");
            }
        };

        playerView.addListener(youTubeListener);

        playerContainer = this.findViewById(R.id.player_container);
        // One ViewLayoutListener instance is shared by both pages; onDetachedFromWindow removes it
        // from each.
        detailView.addOnLayoutChangeListener(
                layoutListener = new ViewLayoutListener());
        lockScreenView.addOnLayoutChangeListener(layoutListener);

        playerView.addFullScreenListener(
                fullScreenListener = new FullScreenListener());

        // System dialog close broadcasts carry a reason extra such as the home or recent-apps key;
        // SystemDialogReceiver uses it to leave screen-filling layouts.
        IntentFilter filter =
                new IntentFilter(
                        Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        systemDialogReceiver =
                new SystemDialogReceiver();

        getContext().registerReceiver(
                systemDialogReceiver, filter);

        // The quitScope control on the lock page goes straight back to the float window.
        lockScreenView.findViewById(R.id.quitScope).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatView.this.restore();
            }
        });

        panelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatView.this.onContentClick();
            }
        });

        panelExtendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatView.this.onContentClick();
            }
        });

        // Tapping the mask opens the YouTube detail screen for the current video, tagged with the
        // FloatWindow source.
        maskView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                YoutubeLauncher.launch(getContext(), videoId,
                        FloatView.this, "FloatWindow");
            }
        });

        // Starts in the float layout, with title, sized panels and controls shown.
        this.setTitleVisible(true);
        this.updateSizes();
        this.setControlsVisible(true);

        // This view is registered on its own, and each page with its own skin prefix;
        // onDetachedFromWindow unregisters the pages.
        SkinManager.getInstance().register(this);
        SkinManager.getInstance().register(detailView,
                new CommonCustomCtrlSkin("detail_", detailView));
        SkinManager.getInstance().register(lockScreenView,
                new CommonCustomCtrlSkin("lock_", lockScreenView));
    }

    /**
     * With home closed, it opens home zoomed, after a loading toast if the home key was pressed
     * within the last 4500 ms. With home open, landscape goes to full screen. Portrait calls
     * minimize and then onChangeView(lockScreenView), which shows the detail page.
     */
    public final void onContentClick() {

        if (!HomeStateProvider.isHomeOpen()) {

            if (showLoading) {
                Toast.makeText(getContext(), getResources().getText(R.string.loading),
                        Toast.LENGTH_SHORT).show();
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("zoom_home", true);
            bundle.putString("enter_source", "FloatWindow");
            Navigator.openHome(getContext(), bundle);

        } else {

            if (getResources()
                    .getConfiguration()
                    .orientation == Configuration.ORIENTATION_LANDSCAPE) {

                enterFullScreen();

            } else {

                if (lockScreenView != null) {
                    minimize();
                    onChangeView(lockScreenView);
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared first, so animation frames still running stop touching the window.
        attached = false;

        if (systemDialogReceiver != null) {
            getContext().unregisterReceiver(systemDialogReceiver);
        }

        if (playerView != null && fullScreenListener != null) {
            playerView.removeFullScreenListener(fullScreenListener);
            playerView.removeListener(youTubeListener);

            fullScreenListener = null;
        }

        // The detail block must run before the lock block, because the lock block nulls
        // layoutListener and the detail block checks it.
        if (detailView != null && layoutListener != null) {
            detailView.removeOnLayoutChangeListener(layoutListener);

            detailView.setFloatViewCallBack(null);
            detailView.setOnChangeViewListener(null);
            detailView.release();

            SkinManager.getInstance().unregister(detailView);

            detailView = null;
        }

        if (lockScreenView != null && layoutListener != null) {
            lockScreenView.removeOnLayoutChangeListener(layoutListener);

            lockScreenView.setFloatViewCallBack(null);
            lockScreenView.release();

            SkinManager.getInstance().unregister(lockScreenView);

            lockScreenView = null;
            layoutListener = null;
        }

        // A pending clear of showLoading is dropped so it does not run after detach.
        removeCallbacks(clearLoadingRunnable);

        super.onDetachedFromWindow();

        // The window controller hears onDetach only after the view's own teardown, and is then
        // dropped.
        if (floatWindowCallback != null) {
            floatWindowCallback.onDetach();
            floatWindowCallback = null;
        }
    }

    public void notifyPlaybackClosed() {

        if (playbackCallback != null) {
            playbackCallback.onPlaybackClosed();
        }
    }

    /**
     * While the window fills the screen, fits the player to the size and on-screen position of
     * whichever page is visible and laid out.
     */
    public class ViewLayoutListener implements OnLayoutChangeListener {

        /**
         * Bar height cached on first use; 0 means not read yet, so a bar height of 0 is read again
         * each time.
         */
        public int layoutOffset = 0;

        @Override
        public void onLayoutChange(View v, int left, int top,
                                   int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                   int oldBottom) {

            if (v.getVisibility() != View.VISIBLE
                    || !minimized) {
                return;
            }

            final int newWidth = v.getMeasuredWidth();
            final int newHeight = v.getMeasuredHeight();

            // Pages not yet measured report zero and are skipped, rather than shrinking the player
            // to nothing.
            if (newWidth <= 0 || newHeight <= 0) {
                return;
            }

            int oldWidth =
                    playerView
                            .getWidth();

            int oldHeight =
                    playerView
                            .getHeight();

            // The player is resized when its width or height differs from the page's; only an
            // equal size skips the update.
            if (oldWidth == newWidth && oldHeight == newHeight) {
                return;
            }

            // Move the player over the page that is now shown
            FloatView.this.post(new Runnable() {
                @Override
                public void run() {

                    // Posted so the player's layout change happens after the current layout pass
                    // rather than inside it.
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(
                                    newWidth,
                                    newHeight);

                    playerView
                            .setLayoutParams(params);

                    if (layoutOffset == 0) {
                        layoutOffset =
                                NavigationBarUtils.getBarHeight(
                                        FloatView.this.getContext());
                    }

                    int[] location = new int[2];
                    v.getLocationInWindow(location);

                    // Only for the detail page while the navigation bar is shown, y is raised by
                    // the bar height and clamped at 0. For example, with a bar of 120, a page at y
                    // 150 places the player at 30, and one at y 80 gives -40, which becomes 0.
                    if (NavigationBarUtils.isBarShown(FloatView.this.getContext())

                            && detailView != null
                            && detailView.getVisibility() == View.VISIBLE) {

                        location[1] -= layoutOffset;

                        if (location[1] < 0) {
                            location[1] = 0;
                        }
                    }

                    playerView
                            .setX(location[0]);

                    playerView
                            .setY(location[1]);
                }
            });
        }
    }

    /**
     * Sends the player's own full-screen toggles into the window-level full-screen and restore
     * layouts.
     */
    public class FullScreenListener
            implements YouTubePlayerFullScreenListener {

        @Override
        public void onYouTubePlayerEnterFullScreen() {
            fullScreenFlag = true;
            FloatView.this.enterFullScreen();
        }

        @Override
        public void onYouTubePlayerExitFullScreen() {
            fullScreenFlag = true;
            FloatView.this.exitFullScreen();
        }
    }

    /**
     * Posted 4500 ms after a home key press to end the window in which onContentClick shows the
     * loading toast.
     */
    public Runnable clearLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            showLoading = false;
        }
    };

    /**
     * Leaves screen-filling layouts when the system closes its dialogs for the recent-apps, assist
     * or home reasons. A home press also starts the loading window. Any other reason, and any
     * intent without a reason extra, is ignored.
     */
    public class SystemDialogReceiver
            extends BroadcastReceiver {

        public final String reasonKey = "reason";
        public final String recentAppsValue = "recentapps";
        public final String homeKeyValue = "homekey";
        public final String energySavingValue = "energy_saving";
        public final String assistValue = "assist";

        @Override
        public void onReceive(Context context, Intent intent) {

            if (!intent.hasExtra(reasonKey)) {
                return;
            }

            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(
                    intent.getAction())) {
                return;
            }

            String reason =
                    intent.getStringExtra(reasonKey);

            if (TextUtils.isEmpty(reason)) {
                return;
            }

            switch (reason) {

                case recentAppsValue:

                case assistValue:

                    handleSystemDismiss();
                    break;

                case homeKeyValue:

                    showLoading = true;

                    // Each home press queues another clear, and the earliest one ends showLoading.
                    FloatView.this.postDelayed(
                            clearLoadingRunnable, 4500);

                    handleSystemDismiss();
                    break;
            }
        }

        /**
         * Full screen is left first. Otherwise a screen-filling window showing the detail or lock
         * page goes back to the float window, and in any other case nothing changes.
         */
        public final void handleSystemDismiss() {

            if (App.isFullscreen) {

                fullScreenFlag = true;
                exitFullScreen();

            } else if (minimized) {

                if (detailView.getVisibility() == View.VISIBLE
                        || lockScreenView.getVisibility() == View.VISIBLE) {

                    FloatView.this.restore();
                }
            }
        }
    }

    /**
     * Empty here, so the calls from page switches, restoreWindow and enterFullScreen do nothing
     * unless a subclass overrides it.
     */
    @Override
    public void onBarVisibilityChanged(boolean show) {
    }
}
