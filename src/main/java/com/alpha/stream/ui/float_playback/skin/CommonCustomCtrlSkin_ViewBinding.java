/*
 * Connects a CommonCustomCtrlSkin to its views: the constructor looks up each control by ID under
 * the source view and stores it in the matching public field, and unbind later clears those
 * fields. Each lookup is required, so a layout lacking any of the fourteen IDs, or holding a view
 * of another type, makes construction fail, with the quoted field name used in the error message.
 * unbind may run once per binding; a second call throws.
 */
package com.alpha.stream.ui.float_playback.skin;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alpha.common.widget.ColoringImageButton;
import com.red.stream.R;

public class CommonCustomCtrlSkin_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, where it also serves as the marker that the binding is still live.
     */
    public CommonCustomCtrlSkin target;

    public CommonCustomCtrlSkin_ViewBinding(CommonCustomCtrlSkin target, View source) {
        this.target = target;

        // These fields must be filled before the CommonCustomCtrlSkin constructor copies them into
        // its buttons and textViews arrays.
        target.startOrPause = Utils.findRequiredViewAsType(source, R.id.start_or_pause, "field 'startOrPause'", ColoringImageButton.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ColoringImageButton.class);
        target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", ColoringImageButton.class);
        target.shufflePattern = Utils.findRequiredViewAsType(source, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
        target.badSong = Utils.findRequiredViewAsType(source, R.id.bad, "field 'badSong'", ColoringImageButton.class);
        target.likedSong = Utils.findRequiredViewAsType(source, R.id.liked, "field 'likedSong'", ColoringImageButton.class);
        target.likeSong = Utils.findRequiredViewAsType(source, R.id.like_heart, "field 'likeSong'", ColoringImageButton.class);
        target.hdButton = Utils.findRequiredViewAsType(source, R.id.hd_button, "field 'hdButton'", ColoringImageButton.class);
        target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", ColoringImageButton.class);
        target.loopPattern = Utils.findRequiredViewAsType(source, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
        target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", ColoringImageButton.class);
        target.currentSecond = Utils.findRequiredViewAsType(source, R.id.current_second, "field 'currentSecond'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    }

    @Override
    public void unbind() {
        CommonCustomCtrlSkin target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind fails here instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startOrPause = null;
        target.next = null;
        target.previous = null;
        target.shufflePattern = null;
        target.badSong = null;
        target.likedSong = null;
        target.likeSong = null;
        target.hdButton = null;
        target.fullScreen = null;
        target.loopPattern = null;
        target.feedback = null;
        target.currentSecond = null;
        target.duration = null;
        target.progress = null;
    }
}
