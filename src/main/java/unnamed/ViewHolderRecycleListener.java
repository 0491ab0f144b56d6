/*
 * Callback that receives a RecyclerView holder when its row is recycled.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a list's row is recycled.
 */
public interface ViewHolderRecycleListener {
    void onViewHolderRecycled(RecyclerView.ViewHolder holder);
}
