/*
 * ItemTouchHelper callback for a SongRangeAdapter. It allows vertical drags only, forwards each
 * move to the adapter and tells it when the drag ends. Long-press dragging is off, so a drag only
 * starts when the helper is asked to start one, and swiping is disabled.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The drag rules of a song list: rows move up and down from their handle, one step at a time.
 */
public class RangeDataSource extends ItemTouchHelper.Callback {
    /**
     * Package-private so RangeLoader can hand the adapter its helper.
     */
    final SongRangeAdapter adapter;

    public RangeDataSource(SongRangeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the adapter accepted the move between the two
        // adapter positions.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * The swipe directions are 0, so this is not reached.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The super call resets the row's drag elevation and translation before the adapter is
        // told the drag is over.
        super.clearView(recyclerView, viewHolder);
        adapter.onDragFinished();
    }
}
