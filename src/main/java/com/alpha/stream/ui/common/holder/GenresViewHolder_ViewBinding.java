/*
 * Attaches GenresViewHolder to its layout. Required lookups fill the holder's thumbnail and title
 * fields. A debouncing listener on item_row forwards taps to onClick, which checks for that same
 * id. unbind may run only once: it nulls both view fields and removes the listener.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class GenresViewHolder_ViewBinding implements Unbinder {
    public GenresViewHolder target;

    public View itemRowView;

    public GenresViewHolder_ViewBinding(final GenresViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnailView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);

        // The row is kept as a field only for unbind. The description string is used in the
        // failure message if item_row is missing.
        itemRowView = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");

        itemRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GenresViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;

        // Clearing the listener drops the anonymous listener's reference to the holder.
        itemRowView.setOnClickListener(null);
        itemRowView = null;


    }
}
