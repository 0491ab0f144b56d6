/*
 * Builds the AppComponent lazily and rebuilds it when another application context is passed. It is
 * synchronized, so concurrent first calls create only one component.
 */
package unnamed;

import android.content.Context;

/**
 * Gives the app's one AppComponent.
 */
public class ComponentProvider {
    private static AppComponent component;
    private static Context application;

    public static synchronized AppComponent get(Context context) {
        if (component == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            component = new AppComponent(application);
        }
        return component;
    }
}
