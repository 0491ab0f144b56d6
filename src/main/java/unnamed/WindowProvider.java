/*
 * Callback that receives a floating window's view after that view is laid out again.
 */
package unnamed;

import android.view.View;

/**
 * Told when the frame of a floating window is laid out again.
 */
public interface WindowProvider {
    void onWindowLayoutChanged(View window);
}
