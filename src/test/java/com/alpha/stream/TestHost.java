/*
 * Hosts one fragment in a bare activity that records every intent handed to it. It also gathers
 * the static helpers the UI tests share: driving the main looper until a condition holds, clicking
 * past a debounce guard, laying views out, registering a skin package, resetting the local
 * broadcast manager, starting the stub server and wiring a media session's controller to its
 * callback. The recording lists are public and grow for the life of one host. Each call to show
 * builds a fresh host, so recordings never carry over between calls.
 */
package com.alpha.stream;

import android.content.Intent;
import android.media.session.ISessionController;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alpha.stream.stubs.YoutubeStubServer;
import com.red.stream.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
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
    /**
     * Package name under which installSkinPack registers the skin APK.
     */
    public static final String SKIN = "com.red.skin.cutey_kitty";
    /**
     * handleIntent appends to intents and data in step, so index i of each list belongs to the
     * same call.
     */
    public final List<Intent> intents = new ArrayList<>();
    public final List<Object> data = new ArrayList<>();
    /**
     * Listeners are kept in the order added. removeListener drops only the first equal entry, as
     * ArrayList.remove does.
     */
    public final List<Listener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so views inflated during creation resolve its
        // attributes.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object item) {
        intents.add(intent);
        data.add(item);
        // Every intent is reported as handled and is only recorded, never started.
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
        // With no intent recorded, get(-1) throws IndexOutOfBoundsException.
        return intents.get(intents.size() - 1);
    }

    public static <F extends Fragment> F show(F fragment, Bundle args) {
        // Each call builds a new host through the full create, start and resume cycle.
        TestHost host = Robolectric.buildActivity(TestHost.class).setup().get();
        fragment.setArguments(args);
        // commitNow runs the add synchronously, so the fragment's view exists when this returns.
        // The arguments are set before the add so creation sees them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Runs the main looper until the condition holds (io-thread work included), at most 5 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time. The condition is checked before each idle, so a
        // condition that already holds returns at once without running the looper.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                // A short real sleep gives background threads time to post results before the next
                // idle.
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
            // The guard is a static field, so setBoolean with a null receiver reopens it for every
            // listener at once.
            java.lang.reflect.Field open = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            open.setAccessible(true);
            open.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling afterwards runs whatever the click posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /** The screen the home screen shows, once its pending changes are done. */
    public static Fragment shown(com.alpha.stream.ui.home.HomeActivity home) {
        // Pending transactions run first, so a fragment committed asynchronously a moment ago is
        // found.
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Lays the list out so its rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Fixed 480 by 800 specs set the size regardless of content. The idle runs anything that
        // layout posted.
        view.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    /** Installs the stand-in skin pack: an APK of skin resources that aapt builds. */
    public static void installSkinPack(android.content.Context context) {
        android.content.pm.PackageInfo pack = new android.content.pm.PackageInfo();
        pack.packageName = SKIN;
        pack.applicationInfo = new android.content.pm.ApplicationInfo();
        pack.applicationInfo.packageName = SKIN;
        // publicSourceDir is made absolute from the working directory, so the test has to run
        // where target/ sits.
        pack.applicationInfo.publicSourceDir = new java.io.File("target/skin-pack.apk").getAbsolutePath();
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).installPackage(pack);
    }

    /**
     * A new LocalBroadcastManager (process-wide): the player's moves reach no window an earlier
     * test left open.
     */
    public static void resetBroadcasts() {
        // Clearing the static singleton makes the next getInstance call build a new manager, with
        // none of the receivers registered before.
        ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
    }

    /** Starts the stand-in data server and points the app at it. */
    public static YoutubeStubServer startServer() throws Exception {
        YoutubeStubServer server = new YoutubeStubServer();
        // The string returned by server.start() is saved under the base URL key that the service
        // reads.
        PreferenceStore.putString(YoutubeServiceImpl.BASE_URL_KEY, server.start());
        return server;
    }

    /**
     * Lets a session's controller reach the session's callback in-process, as the system's media
     * session service would (Robolectric has none): each transport call, a media button too,
     * becomes the callback's "on" call.
     */
    public static void linkSession(MediaSessionCompat session) {
        // The original system binder is kept so that calls with no matching callback method still
        // go through it.
        Object callback = ReflectionHelpers.getField(session.getMediaSession(), "mCbStub");
        Object controller = session.getController().getMediaController();
        Object system = ReflectionHelpers.getField(controller, "mSessionBinder");
        ReflectionHelpers.setField(controller, "mSessionBinder", Proxy.newProxyInstance(ISessionController.class.getClassLoader(),
                new Class<?>[] {ISessionController.class}, (proxy, method, args) -> {
                    // Method names map to callback names by dropping "send" and prefixing "on",
                    // compared ignoring case. For example, sendMediaButton becomes onMediaButton,
                    // and play becomes onplay, which matches onPlay.
                    String name = "on" + method.getName().replace("send", "");
                    for (Method target : callback.getClass().getMethods()) {
                        if (target.getName().equalsIgnoreCase(name)) {
                            // The callback receives the first transport argument, then this
                            // process's pid and uid, then the remaining arguments. A media button
                            // instead gets its KeyEvent wrapped in an ACTION_MEDIA_BUTTON intent,
                            // followed by 0 and null.
                            List<Object> on = new ArrayList<>(Arrays.asList(args[0], Process.myPid(), Process.myUid()));
                            on.addAll(name.equals("onMediaButton") ? Arrays.asList(new Intent(Intent.ACTION_MEDIA_BUTTON)
                                    .putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]), 0, null) : Arrays.asList(args).subList(1, args.length));
                            target.invoke(callback, on.toArray());
                            // A routed call reports true when the method returns boolean, and null
                            // otherwise.
                            return method.getReturnType() == boolean.class ? true : null;
                        }
                    }
                    // Any method with no matching callback goes to the original binder with its
                    // arguments unchanged.
                    return method.invoke(system, args);
                }));
    }
}
