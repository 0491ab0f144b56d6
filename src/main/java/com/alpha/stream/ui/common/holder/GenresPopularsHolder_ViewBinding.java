/*
 * Looks up the required recycler_list view into GenresPopularsHolder.recyclerView, and unbind
 * clears it again.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.red.stream.R;

public class GenresPopularsHolder_ViewBinding implements Unbinder {
    public GenresPopularsHolder target;

    public GenresPopularsHolder_ViewBinding(GenresPopularsHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GenresPopularsHolder target = this.target;
        // The first unbind nulls target, so any later call lands here and throws instead of
        // touching a released holder.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
