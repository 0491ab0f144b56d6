/*
 * Binds ExitAdActivity's native ad container and routes taps on the exit button to its onClick
 * through a listener that drops rapid repeat clicks. The button is kept in a field so unbind can
 * detach that listener, after which a second unbind throws.
 */
package com.alpha.stream.ui.home.ads.exit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class ExitAdActivity_ViewBinding implements Unbinder {
    public ExitAdActivity target;

    public View exitButton;

    public ExitAdActivity_ViewBinding(final ExitAdActivity target, View source) {
        this.target = target;

        target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.ads_view, "field 'nativeAdView'", FrameLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.exit_button, "method 'onClick'");
        // Kept so unbind can remove the click listener from this exact view.
        exitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ExitAdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nativeAdView = null;

        exitButton.setOnClickListener(null);
        exitButton = null;
    }
}
