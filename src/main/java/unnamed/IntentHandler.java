package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Takes the intents the rows and screens send when something is clicked.
 */
public interface IntentHandler {
    /** True when the intent was handled. */
    boolean handleIntent(Intent intent, View view, Object data);
}
