/*
 * Shows a compact playback screen: it binds a title, a tappable subtitle, a detail-page button, a
 * toolbar and a player container. Once the activity exists, it wires a playback controller, a
 * thumbnail loader and a MediaController delegate together. The delegate is started and attached
 * to the container in onStart, given the container again in onResume, stopped in onStop, and
 * destroyed with the controller in onDestroyView. Metadata updates fill the two text views, and a
 * stopped playback state refreshes the fragment stack. Menu, back and button handlers pop back to
 * the detail view, share the current song or open the full DetailView.
 */
package com.alpha.stream.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.AppComponent;
import unnamed.BaseFragment;
import unnamed.ComponentProvider;
import unnamed.ControllerView;
import unnamed.FragmentStack;
import unnamed.IdEncoder;
import unnamed.MediaController;
import unnamed.LocalStore;
import unnamed.PlaybackListener;
import unnamed.PlaybackScreen;
import unnamed.PlaybackPresenter;
import unnamed.PlayerEventListener;
import unnamed.PreferenceStore;
import unnamed.PresenterContract;
import unnamed.Request;
import unnamed.SearchItem;
import unnamed.ToolbarActivity;
import unnamed.Tracker;

public class SinglePlayView extends BaseFragment implements PlaybackListener, PlayerEventListener, PlaybackScreen {

    @BindView(R.id.subtitle)
    public TextView subtitle;

    @BindView(R.id.detail_page)
    public ImageButton detailPage;
    @BindView(R.id.player_container)
    public ViewGroup playerContainer;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Created in onActivityCreated and set to null in onDestroyView, which checks for null before
     * tearing it down.
     */
    public PlaybackControllerViewImpl<PlaybackListener> playbackController;

    public PlaybackPresenter presenter;

    public Picasso imageLoader;

    public LocalStore localDataSource;

    public ControllerView<SinglePlayView> thumbnailLoader;

    public MediaController<PlaybackControllerViewImpl> playbackDelegate;
    /**
     * Cleared in both onStop and onDestroyView; CompositeSubscription.clear unsubscribes the
     * members but leaves the container usable, so the next onStart can add to it again.
     */
    public CompositeSubscription disposables = new CompositeSubscription();
    public Unbinder unbinder;


    public Tracker tracker = Analytics.getTracker();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // imageLoader and localDataSource are read below but never assigned in this class, so they
        // must be set by the time injection finishes.
        final Activity context = getActivity();
        // Inject
        final AppComponent appComponent = ComponentProvider.get(context.getApplicationContext());
        appComponent.inject(this);

        // Setup presenter
        this.presenter = new PlaybackPresenter(getContext(), this);
        this.setPresenter(this.presenter);
        // The controller is built first because the thumbnail loader and the MediaController both
        // take it.
        this.playbackController = new PlaybackControllerViewImpl<>(this, getLifecycleHost(), "SinglePlay", -1);
        this.playbackController.setLocalDataSource(this.localDataSource);
        this.thumbnailLoader = new ControllerView<>(getLifecycleHost(), this.imageLoader);
        this.playbackDelegate = new MediaController<>(context, this.playbackController);
        this.playbackController.addListener(this.thumbnailLoader);
        this.playbackController.setMediaController(this.playbackDelegate);

        // Works because ButterKnife binds the views in onViewCreated, which the fragment lifecycle
        // runs before onActivityCreated; OR-ing keeps the paint's existing flags and only adds
        // underlining.
        this.subtitle.getPaint().setFlags(this.subtitle.getPaint().getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);

        // Without this, onCreateOptionsMenu is not called; the casts below assume the host
        // activity is a ToolbarActivity and throw ClassCastException otherwise.
        setHasOptionsMenu(true);
        ((ToolbarActivity) context).setSupportActionBar(toolbar);
        ((ToolbarActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_concise_playback, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_single_playback, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are dropped before the delegate is destroyed, so no event reaches a
        // delegate that is being torn down.
        disposables.clear();
        playbackDelegate.onDestroy();
        playbackDelegate = null;
        if (playbackController != null) {
            // Removing listeners first detaches the thumbnail loader added in onActivityCreated
            // before the controller is released.
            playbackController.clearListeners();
            playbackController.release();
            playbackController = null;
        }
        // The Unbinder comes from onViewCreated; unbinding nulls the bound view fields and removes
        // both click listeners.
        unbinder.unbind();
    }

    @OnClick(R.id.detail_page)
    public void detailPage(View view) {
        PreferenceStore.putBoolean("CONCISE_PLAYBACK_PAGE", false);
        DetailView detailPageView = new DetailView();
        if (getActivity() != null) {
            // Replacing main_content and adding the transaction to the back stack lets Back return
            // to this screen; executePendingTransactions makes the switch happen now rather than
            // on a later loop pass.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_content, detailPageView).addToBackStack(null).commit();
            getActivity().getSupportFragmentManager().executePendingTransactions();
        }
        // The switch event is tracked even when there was no activity to switch in.
        Map<String, String> event = new AnalyticsEvent("DetailSwitch");
        event.put("viewChange", "singlePlayback > detail");
        tracker.track(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for a detached fragment lets other handlers see the item.
        if (!this.isAdded()) {
            return false;
        } else {
            int itemId = item.getItemId();
            if (itemId == android.R.id.home && getActivity() != null && !getActivity().isFinishing()) {
                FragmentStack fragmentStack = this.getFragmentStack();
                // Home is handled only while the activity is alive and not finishing; with no
                // FragmentStack the item is reported as unhandled.
                return fragmentStack != null && fragmentStack.popTo("TAG_DETAILVIEW_CONCISEVIEW", 1);
            } else if (itemId == R.id.action_share) {
                SongForNextPlayer song = new SongForNextPlayer();
                // If there is no metadata, nothing is shared.
                try {
                    // A failure in the metadata lookup or the ID conversion is printed, and the
                    // item still counts as handled, so the share intent is never launched with an
                    // empty song.
                    song.id = IdEncoder.toVideoId(playbackDelegate.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                Intent intent = new Intent("action_song_share_clicked");
                launch(intent, null, song);
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart already attached the container; this hands it to the delegate again on every
        // resume.
        playbackDelegate.setContainer(playerContainer);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // With no live activity the back press is consumed; otherwise it pops to the same tag the
        // home button uses.
        if (getActivity() == null || getActivity().isFinishing()) {
            return true;
        }
        FragmentStack fragmentStack = this.getFragmentStack();
        return fragmentStack != null && fragmentStack.popTo("TAG_DETAILVIEW_CONCISEVIEW", 1);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        if (metadata != null) {
            // The title view receives the display subtitle and the subtitle view the display
            // title; null metadata leaves both texts as they were.
            title.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
            subtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Only STOPPED triggers a refresh, and only while the fragment is added and its activity
        // is not finishing.
        if (state.getState() == PlaybackStateCompat.STATE_STOPPED) {
            if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                try {
                    if (getFragmentStack() != null) {
                        this.getFragmentStack().refresh();
                    }
                } catch (Exception e) {
                    // A refresh failure does not escape the callback; its message, prefixed with "
                    // SingleView : ", is sent as a tracked event.
                    e.printStackTrace();
                    HashMap event = new AnalyticsEvent("Crashlytics");
                    event.put("msg", " SingleView : " + e.getMessage());
                    tracker.track(event);
                }
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        playbackDelegate.onStart();
        // The subscription lives in disposables until onStop (or onDestroyView) clears them.
        disposables.add(this.playbackDelegate.events().subscribe());
        // Attached with null layout params, unlike the float window, which passes explicit
        // full-screen params.
        this.playbackDelegate.attach(this.playerContainer, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        playbackDelegate.onStop();
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public String getTrackingName() {
        return "SinglePlay";
    }

    @Override
    public void onLoading(boolean viewState) {
    }

    @Override
    public void onError(Throwable throwable, boolean critical) {
    }

    @Override
    public void onResult(Request request, Object response) {
    }

    @Override
    public void onRequestError(Request request, Throwable throwable) {
    }

    public void setPresenter(PresenterContract presenter) {
    }

    @OnClick(R.id.subtitle)
    public void watchOnYoutube(View view) {
        try {
            SongForNextPlayer song = new SongForNextPlayer();
            Intent intent = new Intent("watch_on_youtube");
            // Unlike sharing, this takes the media ID from the metadata description; any failure
            // is printed and nothing is launched.
            song.id = IdEncoder.toVideoId(playbackDelegate.getMetadata().getDescription().getMediaId());
            launch(intent, view, song);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSongsLoaded(List<SearchItem> songs, boolean hasNextPage, boolean replace) {

    }

    @Override
    public void onPositionChanged(float positionInSeconds, float durationInSeconds) {

    }
}
