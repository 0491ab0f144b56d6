/*
 * Connects the views of an ExploreTabsFragment's layout to the fragment's fields and routes two of
 * them to click handlers. The constructor looks up each view by id under source and checks its
 * type. The descriptive strings only name the field or method that needs a view, for the error
 * ButterKnife's Utils reports when a view is absent or of the wrong type. The two clickable views
 * are also kept here, so unbind can detach their listeners. unbind nulls every bound field and
 * works once per binding.
 */
package com.alpha.stream.ui.home.explore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.red.stream.R;

public class ExploreTabsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    public ExploreTabsFragment target;

    /**
     * Kept apart from the fragment's own bottomPlayerBar field, so its listener can still be
     * removed after that field is cleared.
     */
    public View bottomPlayerBarView;

    /**
     * The same idea as bottomPlayerBarView, for the button bound to playAll.
     */
    public View playlistView;

    /**
     * source must be the root that holds every id used below. Each lookup is required, so an
     * absent view stops the binding with an exception.
     */
    public ExploreTabsFragment_ViewBinding(final ExploreTabsFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nv_menu, "field 'navigationView'", LinearLayout.class);
        // The lookup and the cast are split because the same view is needed three ways: as a typed
        // field, as a stored reference and as the owner of a listener.
        view = Utils.findRequiredView(source, R.id.playlist, "field 'playAll' and method 'onClick'");
        target.playAll = Utils.castView(view, R.id.playlist, "field 'playAll'", FloatingActionButton.class);
        playlistView = view;
        // The debouncing listener lets only one click go through while an earlier one is still
        // being handled. It then forwards to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same pattern as the playlist button. Clicks go to onPlay instead.
        view = Utils.findRequiredView(source, R.id.bottom_player_bar, "field 'bottomPlayerBar' and method 'onPlay'");
        target.bottomPlayerBar = Utils.castView(view, R.id.bottom_player_bar, "field 'bottomPlayerBar'", FrameLayout.class);
        bottomPlayerBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlay(v);
            }
        });
        target.playerImage = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerImage'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_title, "field 'titleView'", TextView.class);
        target.subTitleView = Utils.findRequiredViewAsType(source, R.id.view_row_video_channel_title, "field 'subTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        ExploreTabsFragment target = this.target;
        // unbind may run only once per binding. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before any field is touched.
        this.target = null;

        target.toolbar = null;
        target.pager = null;
        target.tabLayout = null;
        target.drawerLayout = null;
        target.navigationView = null;
        target.playAll = null;
        target.bottomPlayerBar = null;
        target.playerImage = null;
        target.titleView = null;
        target.subTitleView = null;

        // Removing the listeners drops the anonymous classes' captured reference to the fragment,
        // so the views no longer point back to it.
        playlistView.setOnClickListener(null);
        playlistView = null;
        bottomPlayerBarView.setOnClickListener(null);
        bottomPlayerBarView = null;
    }
}
