package unnamed;

import android.content.Context;

/**
 * Gives the app's one AppComponent.
 */
public class ComponentProvider {
    private static AppComponent component;
    private static Context application;

    public static synchronized Object get(Context context) {
        if (component == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            component = new AppComponent(application);
        }
        return component;
    }

    public static Object getComponent(Context context) {
        return get(context);
    }

    public static Object from(Context context) {
        return get(context);
    }
}
