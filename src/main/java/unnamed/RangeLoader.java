/*
 * Wires itself into the adapter when built, so the adapter can start drags on its rows; a second
 * loader built on the same adapter replaces the first in adapter.loader.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Drags the rows of a song list; its rows start their drag through it.
 */
public class RangeLoader extends ItemTouchHelper {

    public RangeLoader(RangeDataSource dataSource) {
        super(dataSource);
        dataSource.adapter.loader = this;
    }
}
