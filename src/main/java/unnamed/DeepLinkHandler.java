/*
 * A single entry point that takes the intent the app was opened with.
 */
package unnamed;

import android.content.Intent;

/**
 * Opens what a link to the app points at.
 */
public interface DeepLinkHandler {
    void handle(Intent intent);
}
