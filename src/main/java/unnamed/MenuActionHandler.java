/*
 * Turns a chosen song-menu entry into its action; release frees whatever the handler holds.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.alpha.stream.data.I.Song;

/**
 * Does the job of the entry chosen in a song's menu.
 */
public interface MenuActionHandler {
    void handle(View view, Object menuItem, MenuItem item, Song song, Bundle extras);

    void release();
}
