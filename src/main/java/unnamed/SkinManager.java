/*
 * A per-application singleton holds the current skin: a package name plus the Resources of that
 * package's context, with both null meaning the app's own look. Views register with an optional
 * Callback, and activities register through their content root; both are restyled at once and
 * again on every change(), which also notifies the SkinChangeListeners. Restyling walks the view
 * tree, running each registered view's callback and setting the backgrounds that tags name.
 * loadSkin, setSkin and stopPlay are the calls that reach change().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.App;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Skins the app. A skin pack is another installed package; its resources replace the app's own,
 * looked up by name. The views registered here are restyled whenever the skin changes, and the
 * listeners are told.
 */
public class SkinManager {
    /**
     * Replaced whenever App.getContext() returns a different object, which drops every
     * registration and the current skin.
     */
    private static SkinManager instance;
    /** The application the registrations belong to; a new one starts with none. */
    private final Context application = App.getContext();

    /** The package of the current skin; null while the app wears its own look. */
    private String skinPackage;
    private Resources skinResources;
    private final List<SkinChangeListener> listeners = new ArrayList<>();
    /**
     * Weak keys let registered views be collected without unregister. A view registered with a
     * null callback is still walked for its tag backgrounds.
     */
    private final Map<View, Callback> views = new WeakHashMap<>();
    /**
     * Held strongly: an activity stays here until unregister is called with it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized SkinManager getInstance() {
        // Compared by identity, so any new object returned by App.getContext() gives a fresh
        // manager.
        if (instance == null || instance.application != App.getContext()) {
            instance = new SkinManager();
        }
        return instance;
    }

    /** Told when the skin changes. */
    public interface SkinChangeListener {
        void onSkinChanged(Resources resources, String skinPackName);
    }

    /** Restyles one registered view from the resources of the current skin. */
    public interface Callback<T extends View> {
        void apply(T view, Resources resources, String packageName);

        void onError(Throwable error);
    }

    /** Told how loading a skin pack, or going back to the app's own look, went. */
    public interface SkinCallback {
        void start();

        void onApplied(List<Activity> activities);

        void onLoadSuccess(String skinName);

        void onLoadFailed(Throwable error);
    }

    /** A skin's resources, read by name from its package only. */
    public static class Skin {
        private final Resources resources;
        private final String packageName;

        public Skin(Resources resources, String packageName) {
            this.resources = resources;
            this.packageName = packageName;
        }

        public ColorResult getColor(String name) {
            return SkinResources.getColor(resources, name, packageName);
        }

        public DrawableResult getDrawable(String name) {
            return SkinResources.getDrawable(resources, name, packageName);
        }

        public SkinResourceEntry getSkinResource(String name) {
            return new SkinResourceEntry(getDrawable(name).get());
        }

        public SkinTintEntry getSkinTint(String name) {
            IntColorResult color = SkinResources.getIntColor(resources, name, packageName);
            // A missing color becomes a null tint rather than a default value.
            return new SkinTintEntry(color.isPresent() ? color.get() : null);
        }
    }

    /**
     * Base for callbacks that ignore their errors, so only apply needs writing.
     */
    public abstract static class Binder<T extends View> implements Callback<T> {
        @Override
        public void onError(Throwable error) {
        }
    }

    public abstract static class ViewUpdater<T extends View> extends Binder<T> {
        public abstract void updateView(T target, Resources resources, String currentSkin);

        /**
         * Final, so subclasses write only updateView; apply simply forwards to it.
         */
        @Override
        public final void apply(T view, Resources resources, String packageName) {
            updateView(view, resources, packageName);
        }
    }

    public void addListener(SkinChangeListener listener) {
        // Duplicates are ignored, so each listener is told once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SkinChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Keeps an activity or a view to restyle on each skin change, and restyles it now: a view, or
     * the tagged root (android.R.id.content) of an activity.
     */
    public void register(Object target) {
        if (target instanceof Activity) {
            // An activity is stored once, but its root is restyled on every register call.
            if (!activities.contains(target)) {
                activities.add((Activity) target);
            }
            // Only the content root's own tags are applied; its children are not walked.
            applyTags(((Activity) target).findViewById(android.R.id.content));
        } else if (target instanceof View) {
            // A plain view registers with a null callback, so only the tags in its subtree take
            // effect.
            register((View) target, null);
        }
    }

    public <T extends View> void register(T view, Callback<? super T> callback) {
        if (view == null) {
            return;
        }
        // Registering the same view again replaces its callback.
        views.put(view, callback);
        applySkin(view);
    }

    public void unregister(Object target) {
        activities.remove(target);
        // Removes the target from both collections, whichever of them holds it.
        views.remove(target);
    }

    public void apply(Object target) {
        if (target instanceof View) {
            // Restyles once without registering, so later skin changes reach this view only if it
            // is also registered.
            applySkin((View) target);
        }
    }

    /**
     * Restyles a view tree: the registered views in it through their callbacks, and each tagged
     * view (see applyTags) gets its skin background.
     */
    @SuppressWarnings("unchecked")
    public void applySkin(View root) {
        if (root == null) {
            return;
        }
        // Read once for this view; each recursive call reads them again for its child.
        Resources resources = getResources();
        String packageName = getPackageName();
        if (views.containsKey(root)) {
            Callback callback = views.get(root);
            if (callback != null) {
                try {
                    // An exception from a callback goes to that callback's onError instead of
                    // stopping the walk over the rest of the tree.
                    callback.apply(root, resources, packageName);
                } catch (RuntimeException e) {
                    callback.onError(e);
                }
            }
        }
        applyTags(root);
        // Children are walked whether or not the root had a callback, so the depth of the
        // recursion follows the depth of the view tree.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    /**
     * A view tagged with a resource name (R.id.tag_id_background), or with "skin:name:background"
     * (R.id.skin_tag_id), gets that skin drawable as background.
     */
    private void applyTags(View view) {
        if (view == null) {
            return;
        }
        Object name = view.getTag(R.id.tag_id_background);
        Object skinTag = view.getTag(R.id.skin_tag_id);
        // Example: "skin:card_bg:background" splits into skin, card_bg and background, so the name
        // is card_bg and it replaces any tag_id_background value. "skin::background" yields an
        // empty name, which the next check skips.
        if (skinTag instanceof String && ((String) skinTag).startsWith("skin:") && ((String) skinTag).endsWith(":background")) {
            name = ((String) skinTag).split(":")[1];
        }
        // An empty name, or a null drawable, leaves the view's current background in place.
        if (name instanceof String && !TextUtils.isEmpty((String) name)) {
            Drawable background = SkinResolver.getDrawable(getResources(), (String) name, getPackageName());
            if (background != null) {
                view.setBackground(background);
            }
        }
    }

    /** Wears the skin of an installed package; false when no such package is installed. */
    public boolean loadSkin(Context context, String pkg) {
        try {
            // Flags 0 give the other package's resources without loading its code.
            Resources resources = context.createPackageContext(pkg, 0).getResources();
            change(pkg, resources);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // The current skin stays as it was when the package is not installed.
            return false;
        }
    }

    /** Sets the skin of a package, or the app's own look back for null. */
    public void setSkin(String pkg) {
        if (pkg == null) {
            change(null, null);
        } else {
            // The boolean result is dropped, so a package that is not installed leaves the
            // previous skin on.
            loadSkin(App.getContext(), pkg);
        }
    }

    /** Back to the app's own look; the callback gets the registered activities to redraw. */
    public void stopPlay(SkinCallback callback) {
        callback.start();
        change(null, null);
        // A copy is handed over, so the callback may change registrations while it redraws.
        callback.onApplied(new ArrayList<>(activities));
    }

    /** The current skin, or the app's own look while no skin is worn. */
    public Skin getCurrentSkin() {
        // Built anew on each call, so a Skin already obtained keeps the resources that were
        // current when it was made.
        return new Skin(getResources(), getPackageName());
    }

    public boolean isSkinActive() {
        return skinPackage != null;
    }

    /** The resources of the current skin, or the app's own. */
    public Resources getResources() {
        return skinResources != null ? skinResources : App.getContext().getResources();
    }

    public String getPackageName() {
        return skinPackage != null ? skinPackage : App.getContext().getPackageName();
    }

    private void change(String pkg, Resources resources) {
        // Both fields are set before any restyling, so the views, the activities and the listeners
        // all see the same new skin.
        skinPackage = pkg;
        skinResources = resources;
        // Copies are iterated because callbacks and listeners may register or unregister during
        // the walk, and the WeakHashMap's key set must not change while it is iterated.
        for (View view : new ArrayList<>(views.keySet())) {
            applySkin(view);
        }
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities only get their content root's tags applied, not a full walk of their
            // tree.
            applyTags(activity.findViewById(android.R.id.content));
        }
        for (SkinChangeListener listener : new ArrayList<>(listeners)) {
            // Listeners receive the effective resources and package, which are the app's own once
            // the skin is removed, so neither is ever null.
            listener.onSkinChanged(getResources(), getPackageName());
        }
    }
}
