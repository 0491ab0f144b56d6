/*
 * Looks up the required recycler_list view into GenresTrackHolder.recyclerView. unbind clears it,
 * and because unbind nulls target first, any second call throws.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.red.stream.R;

public class GenresTrackHolder_ViewBinding implements Unbinder {
    public GenresTrackHolder target;

    public GenresTrackHolder_ViewBinding(GenresTrackHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GenresTrackHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
