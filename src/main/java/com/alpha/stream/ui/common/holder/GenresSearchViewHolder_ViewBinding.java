/*
 * Connects GenresSearchViewHolder to its layout. Required lookups fill the holder's thumbnail and
 * title views, and the item_row view gets a debouncing listener that forwards taps to onClick.
 * unbind may run only once: it nulls the holder's two view fields and removes the listener from
 * item_row.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class GenresSearchViewHolder_ViewBinding implements Unbinder {

    public GenresSearchViewHolder target;

    public View itemRowView;

    public GenresSearchViewHolder_ViewBinding(final GenresSearchViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnailView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);

        // The row is kept in itemRowView only so that unbind can detach its listener. The string
        // names the bound method for the failure message if the id is missing.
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
        GenresSearchViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;

        // Clearing the listener releases the anonymous listener's reference to the holder.
        itemRowView.setOnClickListener(null);
        itemRowView = null;


    }
}
