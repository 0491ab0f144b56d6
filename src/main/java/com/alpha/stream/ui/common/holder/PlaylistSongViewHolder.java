/*
 * Extends the common song row with a drag handle for reordering and a background that marks the
 * playing track. bind attaches a touch listener to the reorder icon that starts a drag through the
 * optional DragHelper, and unbind releases that helper. A drag can start only after setDragHelper
 * has supplied a helper. applyPlayingState switches the root background between the playing colour
 * and the themed list background.
 */
package com.alpha.stream.ui.common.holder;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alpha.stream.App;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.red.stream.R;

import unnamed.DragHelper;
import unnamed.DrawableUtils;
import unnamed.SkinManager;

public class PlaylistSongViewHolder extends CommonSongViewHolder {
    public View rootView;

    @BindView(R.id.reorder)
    public ImageView reorder;
    @BindView(R.id.get_recommend)
    public TextView getRecommend;

    public DragHelper dragHelper;

    public PlaylistSongViewHolder(View root) {
        super(root);
        rootView = root;
    }

    @Override
    public void bind(Song song) {
        super.bind(song);

        // The listener is set again on every bind and reads dragHelper at touch time, so a helper
        // set after bind still works.
        reorder.setOnTouchListener(new View.OnTouchListener() {
            //allow drag icon for start drag and drop
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the down event starts a drag; returning false leaves the touch unconsumed
                // for other handlers.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (dragHelper != null) {
                        dragHelper.startDrag(PlaylistSongViewHolder.this);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        // Rows with no helper skip the release.
        if (dragHelper != null) {
            dragHelper.release();
        }
    }

    public void applyPlayingState(boolean currentTrack) {
        if (currentTrack) {
            //the track is playing
            rootView.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.view_row_item_playing));
        } else {
            //the track is not playing
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Drawable oldDrawable = App.getContext().getTheme().getDrawable(R.drawable.list_item_bg);
                rootView.setBackground(oldDrawable);
            } else {
                Drawable oldDrawable = DrawableUtils.getDrawable(App.getContext().getApplicationContext(), R.drawable.list_item_bg);
                rootView.setBackground(oldDrawable);
            }
            // The background tag is reset to an empty string before SkinManager re-skins the row.
            rootView.setTag(R.id.tag_id_background, "");
            SkinManager.getInstance().applySkin(rootView);
        }
    }

    /**
     * May be null; bind and unbind both check for null before using it.
     */
    public void setDragHelper(DragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    public void showReorder() {
        reorder.setVisibility(View.VISIBLE);
    }
}
