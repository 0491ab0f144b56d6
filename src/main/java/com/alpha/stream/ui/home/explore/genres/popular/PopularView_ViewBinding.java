/*
 * Binds PopularView's toolbar and actionButton on top of the ListFragment base binding, with
 * actionButton taken from the view with id playlist, and nulls both again in unbind.
 */
package com.alpha.stream.ui.home.explore.genres.popular;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

public class PopularView_ViewBinding extends ListFragment_ViewBinding {
  private PopularView target;

  public PopularView_ViewBinding(PopularView target, View source) {
    super(target, source);
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.playlist, "field 'actionButton'", FloatingActionButton.class);
  }

  @Override public void unbind() {
    PopularView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a repeated unbind throws instead of clearing the fields twice;
    // the base unbind runs last.
    this.target = null;

    target.toolbar = null;
    target.actionButton = null;

    super.unbind();
  }
}
