/*
 * Base of the app's fragments: it makes a presenter in onCreate and tags its view as the intent
 * handler that rows look for. Intents it does not use go up to its parent fragment or to its
 * activity. While attached to an activity that is a ListenerRegistry, it keeps one fixed listener
 * registered there, which turns each request's outcome into onRequestSuccess or onRequestError.
 * setListener adds a second, replaceable listener, which is removed in onDestroy. Most other
 * methods are hooks with defaults that subclasses override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.red.stream.R;

/**
 * A screen of the app. It makes its presenter when created, takes the intents its rows send and
 * passes them on to its activity.
 */
public abstract class BaseFragment<P extends BasePresenter, T> extends Fragment implements IntentHandler, BackPressHandler {
    /**
     * Null unless a subclass overrides onCreatePresenter, and set only in onCreate, so it is not
     * there before that.
     */
    public P presenter;
    /**
     * The listener from setListener, kept so the next call and onDestroy can remove it from the
     * registry.
     */
    private ListenerRegistry.Listener listener;
    /** Tells this screen the outcome of the app's actions while it is attached. */
    private final ListenerRegistry.Listener requests = (request, data) -> {
        if (request.isSuccess()) {
            onRequestSuccess(request, data);
        } else {
            // Failed requests reach onRequestError with a null Throwable, so handlers cannot read
            // the cause from it.
            onRequestError(request, null);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with the context given here and removed in onDetach through getActivity,
        // which is the same activity while attached.
        if (context instanceof ListenerRegistry) {
            ((ListenerRegistry) context).addListener(requests);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof ListenerRegistry) {
            ((ListenerRegistry) getActivity()).removeListener(requests);
        }
    }

    public void onRequestSuccess(Request request, Object data) {
    }

    public void onRequestError(Request request, Throwable error) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = onCreatePresenter(savedInstanceState);
    }

    public P onCreatePresenter(Bundle savedState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This tag lets BaseViewHolder.findHandler reach this fragment by walking up from a row's
        // view.
        view.setTag(R.id.intent_handler, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the setListener one is removed here; the fixed one is removed in onDetach, which
        // runs after this.
        if (listener != null && getActivity() instanceof ListenerRegistry) {
            ((ListenerRegistry) getActivity()).removeListener(listener);
        }
    }

    public Context getHostContext() {
        return getActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /** The screen's view, whose lifetime its views' controllers share. */
    public View getLifecycleHost() {
        return getView();
    }

    /** The back stack this screen is in; null while it is in none. */
    public FragmentStack getFragmentStack() {
        // A new FragmentStack wraps the manager on each call.
        return getFragmentManager() == null ? null : new FragmentStack(getFragmentManager());
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** Where this screen's listener of the app's actions is set. */
    public BaseFragment<P, T> getListController() {
        return this;
    }

    /**
     * Tells the listener of the app's actions (likes, removals) while this screen lives; it takes
     * the place of the one set before, as a screen sets it again when its view comes back.
     */
    public void setListener(ListenerRegistry.Listener listener) {
        if (getActivity() instanceof ListenerRegistry) {
            ListenerRegistry registry = (ListenerRegistry) getActivity();
            // Removes the one set before, so a screen that calls this each time its view is made
            // keeps only one registered.
            if (this.listener != null) {
                registry.removeListener(this.listener);
            }
            registry.addListener(listener);
        }
        // Stored even when the activity is no registry; in that case nothing is registered.
        this.listener = listener;
    }

    /** The view the skin is applied to. */
    public View getSkinTarget() {
        return getView();
    }

    /** Who takes the Up button: the host activity, while this screen is in one. */
    public Object getBackListener() {
        return getActivity();
    }

    public Navigator getNavigator() {
        return new Navigator(getActivity());
    }

    /** True when the key was used here. */
    public boolean onKeyDown(int keyCode) {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {
        // handleIntent, handleAction and onItemClick form a chain, so a subclass can step in at
        // any of the three.
        return handleAction(intent, view, data);
    }

    /** Screens that act on their rows' intents themselves do it here. */
    public boolean handleAction(Intent intent, View view, Object data) {
        return onItemClick(intent, view, data);
    }

    /**
     * Screens add their extras here; the screen around this one (or else the host activity) then
     * handles the intent.
     */
    public boolean onItemClick(Intent intent, View view, Object data) {
        // A parent fragment that takes intents gets the intent, and its answer is returned even
        // when false; the activity is asked only when there is no such parent. Returns false when
        // neither one takes intents.
        if (getParentFragment() instanceof IntentHandler) {
            return ((IntentHandler) getParentFragment()).handleIntent(intent, view, data);
        }
        Activity activity = getActivity();
        return activity instanceof IntentHandler && ((IntentHandler) activity).handleIntent(intent, view, data);
    }

    /**
     * launch, startIntent, dispatchIntent and navigate all do the same as onItemClick.
     */
    public boolean launch(Intent intent, View view, Object data) {
        return onItemClick(intent, view, data);
    }

    public boolean startIntent(Intent intent, View view, Object data) {
        return onItemClick(intent, view, data);
    }

    public boolean dispatchIntent(Intent intent, View view, Object data) {
        return onItemClick(intent, view, data);
    }

    public boolean navigate(Intent intent, View view, Object data) {
        return onItemClick(intent, view, data);
    }

    public AppCompatActivity getBaseActivity() {
        // Throws ClassCastException if the host is no AppCompatActivity, and returns null while
        // detached.
        return (AppCompatActivity) getActivity();
    }

    public View getRootView() {
        return getView();
    }

    /** Where the app is shared from. */
    public Activity getShareTarget() {
        return getActivity();
    }

    public boolean isBannerEnabled() {
        return false;
    }

    /** True when Back was used by this screen. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /** Whether the screen is only for a signed-in user. */
    public boolean requiresLogin() {
        return true;
    }

    /** The name the screen is logged under. */
    public String getPageName() {
        return getScreenName();
    }

    public String getTrackingName() {
        return getPageName();
    }

    /** Whether the screen's fragment may be kept to be shown again. */
    public boolean shouldCache() {
        return true;
    }

    /** The outcome of a request this screen made. */
    public void onSuccess(Request request, Object result) {
    }

    public void onError(Request request, Throwable error) {
    }
}
