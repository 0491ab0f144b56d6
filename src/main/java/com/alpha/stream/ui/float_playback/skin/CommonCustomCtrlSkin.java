/*
 * Skins a set of playback controls found under a root view: the constructor binds eleven image
 * buttons, two time labels and a seek bar, and each apply call looks up replacement drawables and
 * colors in a skin package's resources. Each resource name is namePrefix plus a base name, so
 * several control bars can share one skin package under different prefixes. The buttons, iconNames
 * and tintNames arrays are parallel and matched by index, and a drawable found for a slot wins
 * over its tint color.
 */
package com.alpha.stream.ui.float_playback.skin;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.common.widget.ColoringImageButton;
import com.red.stream.R;

import unnamed.ColorResult;
import unnamed.DrawableResult;
import unnamed.DrawableUtils;
import unnamed.SkinManager;
import unnamed.SkinResources;
import unnamed.SkinViewUtils;

public class CommonCustomCtrlSkin implements SkinManager.Callback {

    @BindView(R.id.start_or_pause)
    public ColoringImageButton startOrPause;
    @BindView(R.id.next)
    public ColoringImageButton next;
    @BindView(R.id.previous)
    public ColoringImageButton previous;
    @BindView(R.id.shuffle_pattern)
    public ColoringImageButton shufflePattern;
    @BindView(R.id.bad)
    public ColoringImageButton badSong;
    @BindView(R.id.liked)
    public ColoringImageButton likedSong;
    @BindView(R.id.like_heart)
    public ColoringImageButton likeSong;
    @BindView(R.id.hd_button)
    public ColoringImageButton hdButton;
    @BindView(R.id.full_screen)
    public ColoringImageButton fullScreen;
    @BindView(R.id.loop_pattern)
    public ColoringImageButton loopPattern;
    @BindView(R.id.feedback)
    public ColoringImageButton feedback;

    @BindView(R.id.current_second)
    public TextView currentSecond;
    @BindView(R.id.duration)
    public TextView duration;
    @BindView(R.id.progress)
    public SeekBar progress;

    /**
     * Base drawable names, one per slot of buttons; the order must match the slot assignments in
     * the constructor.
     */
    public final String[] iconNames = {
            "ctrl_start_pause_icon",
            "ctrl_next_icon",
            "ctrl_previous_icon",
            "ctrl_playbackPattern_icon",
            "ctrl_badSong_icon",
            "ctrl_likedSong_icon",
            "ctrl_likeSong_icon",
            "ctrl_hd_icon",
            "ctrl_fullscreen_icon",
            "ctrl_loopPattern_icon",
            "ctrl_feedback_icon"
    };

    /**
     * Fallback tint names in the same slot order; slots 5 and 6, the two like buttons, read
     * song_like_tint instead of the shared control tint.
     */
    public final String[] tintNames = {
            "ctrl_icon_tint",
            "ctrl_icon_tint",
            "ctrl_icon_tint",
            "ctrl_icon_tint",
            "ctrl_icon_tint",
            "song_like_tint",
            "song_like_tint",
            "ctrl_icon_tint",
            "ctrl_icon_tint",
            "ctrl_icon_tint",
            "ctrl_icon_tint"
    };

    /**
     * Prepended to every looked-up name; with prefix "mini_", slot 1 tries "mini_ctrl_next_icon"
     * first and then "mini_ctrl_icon_tint".
     */
    public String namePrefix = "";
    public ColoringImageButton[] buttons;
    public TextView[] textViews;

    public CommonCustomCtrlSkin(String namePrefix, View root) {
        this.namePrefix = namePrefix;
        // Binding must come first, because the arrays below copy the field values at this moment;
        // reassigning the fields later does not update the arrays.
        ButterKnife.bind(this, root);
        buttons = new ColoringImageButton[11];
        buttons[0] = startOrPause;
        buttons[1] = next;
        buttons[2] = previous;
        buttons[3] = shufflePattern;
        buttons[4] = badSong;
        buttons[5] = likedSong;
        buttons[6] = likeSong;
        buttons[7] = hdButton;
        buttons[8] = fullScreen;
        buttons[9] = loopPattern;
        buttons[10] = feedback;
        textViews = new TextView[2];
        textViews[0] = currentSecond;
        textViews[1] = duration;
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void apply(View view, Resources resources, String packageName) {
        // Views without the custom tag for this skin package are left as they are.
        if (!SkinViewUtils.hasCustomTag(view, R.id.tag_custom_id, packageName)) {
            return;
        }
        // Per slot, a skin drawable replaces the icon outright; only when none exists is the
        // button tinted, and when neither exists the button keeps its current look.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                DrawableResult drawable = SkinResources.getDrawable(resources, namePrefix + iconNames[i], packageName);
                if (drawable.isPresent()) {
                    buttons[i].setImageDrawable(drawable.get());
                } else {
                    ColorResult color = SkinResources.getColor(resources, namePrefix + tintNames[i], packageName);
                    if (color.isPresent()) {
                        buttons[i].setColoring(true, color.get());
                    }
                }
            }
        }
        // Both lookups run up front, but the color is used only when the skin supplies no progress
        // drawable.
        DrawableResult progressDrawable = SkinResources.getDrawable(resources, namePrefix + "ctrl_progress_icon", packageName);
        ColorResult progressColor = SkinResources.getColor(resources, namePrefix + "ctrl_progress_tint", packageName);
        if (progressDrawable.isPresent()) {
            progress.setProgressDrawable(progressDrawable.get());
        } else if (progressColor.isPresent()) {
            // The bar's current progress drawable is wrapped, tinted and set back, so the tint
            // lands on the drawable the bar already shows.
            Drawable d = DrawableUtils.wrap(progress.getProgressDrawable());
            DrawableUtils.setTintList(d, progressColor.get());
            progress.setProgressDrawable(d);
        }

        // Both labels read the same ctrl_text color; a missing color leaves their text unchanged.
        for (TextView textView : textViews) {
            if (textView != null) {
                ColorResult color = SkinResources.getColor(resources, namePrefix + "ctrl_text", packageName);
                if (color.isPresent()) {
                    textView.setTextColor(color.get());
                }
            }
        }
    }

}
