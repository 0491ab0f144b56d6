/*
 * Adds no behaviour to BaseViewHolder; it serves as the row type that the item adapters name.
 */
package unnamed;

import android.view.View;

/**
 * A row of the item adapters; sends its clicks as every other row does.
 */
public class ItemViewHolder<T> extends BaseViewHolder<T> {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
