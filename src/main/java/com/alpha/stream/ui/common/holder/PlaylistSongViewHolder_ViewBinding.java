/*
 * Adds the reorder icon and the recommend label to the common song row's view binding. The parent
 * constructor binds its own views first, and then this one fills the two extra fields.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alpha.stream.ui.common.CommonSongViewHolder_ViewBinding;
import com.red.stream.R;

public class PlaylistSongViewHolder_ViewBinding extends CommonSongViewHolder_ViewBinding {
  private PlaylistSongViewHolder target;

  public PlaylistSongViewHolder_ViewBinding(PlaylistSongViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.reorder = Utils.findRequiredViewAsType(source, R.id.reorder, "field 'reorder'", ImageView.class);
    target.getRecommend = Utils.findRequiredViewAsType(source, R.id.get_recommend, "field 'getRecommend'", TextView.class);
  }

  @Override
  public void unbind() {
    // The subclass clears its own fields and then calls super.unbind, so both levels are released;
    // a second call throws here before it reaches the parent.
    PlaylistSongViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reorder = null;
    target.getRecommend = null;

    super.unbind();
  }
}
