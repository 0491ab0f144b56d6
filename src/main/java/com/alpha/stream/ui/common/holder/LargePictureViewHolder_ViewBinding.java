/*
 * Ties LargePictureViewHolder to its layout. Three required lookups fill the thumbnail, title and
 * channel title fields. Both item_row and the more icon get debouncing listeners that call the
 * same onClick, which tells them apart by view id. unbind may run only once: it nulls the three
 * holder fields and detaches both listeners.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class LargePictureViewHolder_ViewBinding implements Unbinder {
    public LargePictureViewHolder target;

    public View itemRowView;
    public View moreView;

    public LargePictureViewHolder_ViewBinding(final LargePictureViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.view_row_video_thumbnail, "field 'thumbnailView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);
        target.channelTitleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_channel_title, "field 'channelTitleView'", TextView.class);

        // The row has no holder field, so it is kept here only so that unbind can remove its
        // listener.
        itemRowView = Utils.findRequiredView(source, R.id.item_row, "method 'onClick'");
        itemRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The more icon also has no holder field and is stored only for unbind. A missing id fails
        // with the description naming onClick.
        moreView = Utils.findRequiredView(source, R.id.view_row_video_more, "method 'onClick'");

        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LargePictureViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;
        target.channelTitleView = null;

        // Removing both listeners releases the references that each anonymous listener holds to
        // the holder.
        itemRowView.setOnClickListener(null);
        itemRowView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
