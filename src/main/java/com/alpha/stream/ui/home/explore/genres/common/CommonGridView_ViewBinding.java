/*
 * Extends the base list fragment binding with the playlist button of CommonGridView. It keeps its
 * own target field so its unbind can clear that button and then hand off to the base unbind.
 */
package com.alpha.stream.ui.home.explore.genres.common;

import android.view.View;

import butterknife.internal.Utils;

import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

public class CommonGridView_ViewBinding extends BaseListItemFragment_ViewBinding {
  public CommonGridView gridTarget;

  public CommonGridView_ViewBinding(CommonGridView target, View source) {
    super(target, source);
    this.gridTarget = target;

    target.playlist = Utils.findRequiredViewAsType(source, R.id.playlist, "field 'playlist'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    // The own field is checked and cleared first, so a second call throws here before super.unbind
    // runs again.
    CommonGridView target = this.gridTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.gridTarget = null;

    target.playlist = null;

    super.unbind();
  }
}
