package com.alpha.stream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alpha.stream.stubs.YoutubeStubServer;
import com.red.stream.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.HostActivity;
import unnamed.IntentHandler;
import unnamed.ListenerRegistry;
import unnamed.PreferenceStore;
import unnamed.YoutubeServiceImpl;

/**
 * An activity that hosts one screen and records the intents it sends; and the helpers the UI
 * tests share.
 */
public class TestHost extends HostActivity implements IntentHandler, ListenerRegistry {
    public final List<Intent> intents = new ArrayList<>();
    public final List<Object> data = new ArrayList<>();
    public final List<Listener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object item) {
        intents.add(intent);
        data.add(item);
        return true;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public Intent lastIntent() {
        return intents.get(intents.size() - 1);
    }

    public static <F extends Fragment> F show(F fragment, Bundle args) {
        TestHost host = Robolectric.buildActivity(TestHost.class).setup().get();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Runs the main looper until the condition holds (io-thread work included), at most 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks through the bindings' one-click-per-frame guard: a test that ended with the guard
     * shut (its reopening is dropped with the looper) would otherwise swallow this click.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field open = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            open.setAccessible(true);
            open.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out so its rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the stand-in data server and points the app at it. */
    public static YoutubeStubServer startServer() throws Exception {
        YoutubeStubServer server = new YoutubeStubServer();
        PreferenceStore.putString(YoutubeServiceImpl.BASE_URL_KEY, server.start());
        return server;
    }
}
