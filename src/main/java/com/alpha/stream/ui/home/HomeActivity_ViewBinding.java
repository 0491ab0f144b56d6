/*
 * Looks up HomeActivity's main and splash containers by ID and assigns them to its fields, failing
 * if either view is absent or of the wrong type; unbind clears both fields and throws if called a
 * second time.
 */
package com.alpha.stream.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.red.stream.R;

public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", ViewGroup.class);
        target.splashContent = Utils.findRequiredViewAsType(source, R.id.splash_content, "field 'splashContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainContent = null;
        target.splashContent = null;
    }
}
