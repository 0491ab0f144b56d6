/*
 * Wires a PlaylistViewHolder to its row layout. The constructor looks up each required child view
 * by id and stores it in the holder's fields. It also installs debouncing click listeners on the
 * more icon and the row, and both call onContainerClicked. unbind reverses this once: it nulls the
 * holder's view fields and detaches both listeners, and a second call throws. The target and the
 * two clicked views are kept as fields so that unbind can reach them.
 */
package com.alpha.stream.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class PlaylistViewHolder_ViewBinding implements Unbinder {
    public PlaylistViewHolder target;

    public View moreClickView;
    public View rowClickView;

    public PlaylistViewHolder_ViewBinding(final PlaylistViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnailView'", ImageView.class);
        target.durationView = Utils.findRequiredViewAsType(source, R.id.view_row_video_duration, "field 'durationView'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);
        target.channelTitleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_channel_title, "field 'channelTitleView'", TextView.class);
        target.viewCountView = Utils.findRequiredViewAsType(source, R.id.view_row_video_view_count, "field 'viewCountView'", TextView.class);
        target.favoriteView = Utils.findRequiredViewAsType(source, R.id.view_row_video_favorite, "field 'favoriteView'", ImageView.class);
        // The more view is looked up once as a plain View, so the same instance can be cast into
        // target.moreView and also carry the click listener. findRequiredView fails with the
        // description string if the id is absent.
        View moreView = Utils.findRequiredView(source, R.id.view_row_video_more, "field 'moreView' and method 'onContainerClicked'");
        target.moreView = Utils.castView(moreView, R.id.view_row_video_more, "field 'moreView'", ImageView.class);
        moreClickView = moreView;
        // DebouncingOnClickListener drops rapid repeat taps. onContainerClicked then filters by
        // view id, so taps coming through here carry the more view's id.
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContainerClicked(clicked);
            }
        });
        // The row has no holder field. It is looked up only to attach the click listener, and kept
        // in rowClickView so unbind can detach it.
        rowClickView = Utils.findRequiredView(source, R.id.row, "method 'onContainerClicked'");
        rowClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContainerClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        PlaylistViewHolder target = this.target;
        // A null target means the bindings were already cleared, so unbind can run only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.thumbnailView = null;
        target.durationView = null;
        target.titleView = null;
        target.channelTitleView = null;
        target.viewCountView = null;
        target.favoriteView = null;
        target.moreView = null;

        // Removing the listeners stops these views from holding the target through the anonymous
        // listener objects.
        moreClickView.setOnClickListener(null);
        moreClickView = null;

        rowClickView.setOnClickListener(null);
        rowClickView = null;
    }

}
