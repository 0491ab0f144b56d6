/*
 * Links ImportPlaylistViewHolder to its layout. It looks up the title, thumbnail, row and type
 * views into the holder's fields and puts a debouncing click listener on the row that calls
 * onContainerClicked. The row view is kept in rowView so that unbind can remove that listener
 * after nulling all four holder fields. unbind may run only once.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class ImportPlaylistViewHolder_ViewBinding implements Unbinder {
    public ImportPlaylistViewHolder target;

    public View rowView;

    public ImportPlaylistViewHolder_ViewBinding(final ImportPlaylistViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'title'", TextView.class);
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnail'", ImageView.class);
        // One lookup serves both the row field and the listener. castView fails with the field
        // description if the found view is not a FrameLayout.
        View rowClick = Utils.findRequiredView(source, R.id.row, "field 'row' and method 'onContainerClicked'");
        target.row = Utils.castView(rowClick, R.id.row, "field 'row'", FrameLayout.class);
        rowView = rowClick;
        rowClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContainerClicked(clicked);
            }
        });
        // The type icon is looked up after the listener is set. The order does not matter because
        // each lookup is independent.
        target.type = Utils.findRequiredViewAsType(source, R.id.playlist_type, "field 'type'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImportPlaylistViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.thumbnail = null;
        target.row = null;
        target.type = null;

        // Detaching the listener releases the anonymous listener's reference to the holder.
        rowView.setOnClickListener(null);
        rowView = null;
    }
}
