/*
 * Binds DetailView's annotated fields to views in the inflated layout, and sends clicks on the
 * title, more-operate and lock-play views to the fragment's handler methods. unbind reverses this
 * by clearing the fields and the listeners, so it must run only once per binding.
 */
package com.alpha.stream.ui.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.red.stream.R;

public class DetailView_ViewBinding extends ListFragment_ViewBinding {
    public DetailView target;
    /**
     * The clickable views are kept so unbind can remove the listeners set on them.
     */
    public View titleView;

    public View moreOperateView;

    public View goLockPlayView;

    public DetailView_ViewBinding(final DetailView target, View source) {
        super(target, source);

        this.target = target;

        // These three are optional: a missing view leaves the field null instead of failing.
        target.playerContainer = Utils.findOptionalViewAsType(source, R.id.player_container, "field 'playerContainer'", ViewGroup.class);
        target.bottomLayout = Utils.findOptionalViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", ViewGroup.class);
        target.subTitle = Utils.findOptionalViewAsType(source, R.id.view_row_video_channel_title, "field 'subTitle'", TextView.class);
        View view;
        // Each view with a click handler is cast into its field and given a debouncing listener,
        // which drops a click that follows another too quickly.
        view = source.findViewById(R.id.view_row_video_title);
        target.title = Utils.castView(view, R.id.view_row_video_title, "field 'title'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.titleOnclick(clickedView);
            }
        });
        view = source.findViewById(R.id.more_operate);
        target.moreOperate = Utils.castView(view, R.id.more_operate, "field 'moreOperate'", ImageButton.class);
        moreOperateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMoreOperate(clickedView);
            }
        });
        view = source.findViewById(R.id.go_lockplay);
        target.goLockPlay = Utils.castView(view, R.id.go_lockplay, "field 'goLockPlay'", ImageButton.class);
        goLockPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goLockPlay(clickedView);
            }
        });
    }

    /**
     * A second call throws because target is cleared on the first.
     */
    @Override
    public void unbind() {
        DetailView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment's view references are dropped first, then the listeners are removed so the
        // views no longer call back into the fragment.
        target.playerContainer = null;
        target.bottomLayout = null;
        target.subTitle = null;
        target.title = null;
        target.moreOperate = null;
        target.goLockPlay = null;

        titleView.setOnClickListener(null);
        titleView = null;
        moreOperateView.setOnClickListener(null);
        moreOperateView = null;
        goLockPlayView.setOnClickListener(null);
        goLockPlayView = null;

        super.unbind();
    }
}
