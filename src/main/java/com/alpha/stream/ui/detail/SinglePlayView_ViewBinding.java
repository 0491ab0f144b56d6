/*
 * Binds SinglePlayView's views from an inflated layout. The constructor looks up each view by id,
 * casts it to the field's type, assigns it on the target, and routes subtitle and detail-page
 * clicks to watchOnYoutube and detailPage. A missing or mistyped view makes ButterKnife's lookup
 * throw, with the description string naming the field. unbind reverses every step.
 */
package com.alpha.stream.ui.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class SinglePlayView_ViewBinding implements Unbinder {
    public SinglePlayView target;

    /**
     * The raw click views are kept so that unbind can remove their listeners.
     */
    public View subtitleView;

    public View detailPageView;

    public SinglePlayView_ViewBinding(final SinglePlayView target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Looked up once as a plain View because the same view serves both the field and the click
        // method; it is cast for the field afterwards.
        view = Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle' and method 'watchOnYoutube'");
        target.subtitle = Utils.castView(view, R.id.subtitle, "field 'subtitle'", TextView.class);
        this.subtitleView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps launches
        // watchOnYoutube once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.watchOnYoutube(clickedView);
            }
        });
        target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.detail_page, "field 'detailPage' and method 'detailPage'");
        target.detailPage = Utils.castView(view, R.id.detail_page, "field 'detailPage'", ImageButton.class);
        this.detailPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.detailPage(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SinglePlayView target = this.target;
        if (target == null) {
            // A second unbind throws, because target is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.title = null;
            target.subtitle = null;
            target.playerContainer = null;
            target.detailPage = null;
            // Removing the listeners drops the anonymous classes' references to the old target.
            this.subtitleView.setOnClickListener(null);
            this.subtitleView = null;
            this.detailPageView.setOnClickListener(null);
            this.detailPageView = null;
        }
    }
}
