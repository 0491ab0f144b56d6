/*
 * A RecyclerView row that remembers its bound item in a public field.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a list that shows one item.
 */
public class ItemHolder<T> extends RecyclerView.ViewHolder {
    public T item;

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
        this.item = item;
    }

    /**
     * Does nothing here and leaves the item field set.
     */
    public void unbind() {
    }
}
