/*
 * Finds each required view of a song row, casts it to its field type and assigns it to the
 * CommonSongViewHolder. The favorite icon, the more button and the row container are wired to
 * onContainerClicked through debouncing click listeners. unbind reverses all of this and may run
 * only once.
 */
package com.alpha.stream.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alpha.common.widget.ColoringImageButton;
import com.red.stream.R;

public class CommonSongViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where it guards against a second unbind.
     */
    public CommonSongViewHolder target;
    public View favoriteClickView;
    public View moreClickView;
    public View rowClickView;

    public CommonSongViewHolder_ViewBinding(final CommonSongViewHolder target, View source) {
        this.target = target;
        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnailView'", ImageView.class);
        target.durationView = Utils.findRequiredViewAsType(source, R.id.view_row_video_duration, "field 'durationView'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);
        target.channelTitleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_channel_title, "field 'channelTitleView'", TextView.class);
        target.viewCountView = Utils.findRequiredViewAsType(source, R.id.view_row_video_view_count, "field 'viewCountView'", TextView.class);
        // ButterKnife throws when a required view is missing; the description names the field and
        // method for that error.
        View favorite = Utils.findRequiredView(source, R.id.view_row_video_favorite, "field 'favoriteView' and method 'onContainerClicked'");
        // castView throws if the view is not an ImageView.
        target.favoriteView = Utils.castView(favorite, R.id.view_row_video_favorite, "field 'favoriteView'", ImageView.class);
        // The view is kept so unbind can remove its click listener.
        favoriteClickView = favorite;
        // The debouncing listener ignores a click that follows another too quickly.
        favorite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContainerClicked(view);
            }
        });
        target.reorder = Utils.findRequiredViewAsType(source, R.id.reorder, "field 'reorder'", ImageView.class);
        View more = Utils.findRequiredView(source, R.id.view_row_video_more, "field 'videoMore' and method 'onContainerClicked'");
        target.videoMore = Utils.castView(more, R.id.view_row_video_more, "field 'videoMore'", ColoringImageButton.class);
        moreClickView = more;
        more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContainerClicked(view);
            }
        });
        // The row container is bound only for its click, with no holder field.
        rowClickView = Utils.findRequiredView(source, R.id.row, "method 'onContainerClicked'");
        rowClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContainerClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        CommonSongViewHolder target = this.target;
        if (target == null) {
            // Throws on a second unbind.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.thumbnailView = null;
            target.durationView = null;
            target.titleView = null;
            target.channelTitleView = null;
            target.viewCountView = null;
            target.favoriteView = null;
            target.reorder = null;
            target.videoMore = null;
            // Removing the listeners drops the views' references to the holder.
            favoriteClickView.setOnClickListener(null);
            favoriteClickView = null;
            moreClickView.setOnClickListener(null);
            moreClickView = null;
            rowClickView.setOnClickListener(null);
            rowClickView = null;
        }
    }
}
