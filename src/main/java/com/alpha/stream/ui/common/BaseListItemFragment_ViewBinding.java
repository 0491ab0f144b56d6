package com.alpha.stream.ui.common;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.red.stream.R;

public class BaseListItemFragment_ViewBinding extends ListFragment_ViewBinding {
    /**
     * Kept apart from the parent's target so this class's fields are cleared before the parent
     * unbinds.
     */
    public BaseListItemFragment target2;

    public BaseListItemFragment_ViewBinding(BaseListItemFragment target, View source) {
        super(target, source);
        this.target2 = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseListItemFragment target = this.target2;
        if (target == null) {
            // A second unbind throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target2 = null;
            target.toolbar = null;
            super.unbind();
        }
    }
}
