/*
 * Binds the required toolbar of a BaseListItemFragment on top of its superclass's list bindings
 * and clears it on unbind.
 */
package com.alpha.stream.ui.common;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.red.stream.R;

public class BaseListItemFragment_ViewBinding extends ListFragment_ViewBinding {
    private BaseListItemFragment target;

    public BaseListItemFragment_ViewBinding(BaseListItemFragment target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseListItemFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Own fields are cleared before the superclass clears its bindings.
            this.target = null;
            target.toolbar = null;
            super.unbind();
        }
    }
}
