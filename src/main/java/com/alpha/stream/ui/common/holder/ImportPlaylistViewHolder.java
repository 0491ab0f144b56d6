/*
 * A row that offers importing a playlist. bind shows the item's title and sets a fixed import
 * icon. Any tap on the row sends an "action_import_playlist" intent through onItemClick with the
 * bound item. ImportPlaylistViewHolder_ViewBinding fills the views, including the row and the type
 * icon, and attaches the click listener.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.item.ImportPlayListItem;
import com.red.stream.R;

import unnamed.AppComponent;
import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;

public class ImportPlaylistViewHolder extends BaseViewHolder<ImportPlayListItem> {

    @BindView(R.id.view_row_video_title)
    public TextView title;

    @BindView(R.id.view_row_video_thumbnail)
    public ImageView thumbnail;

    @BindView(R.id.row)
    public FrameLayout row;

    @BindView(R.id.playlist_type)
    public ImageView type;

    public ImportPlayListItem item;

    public ImportPlaylistViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        AppComponent component = ComponentProvider.get(v.getContext());
        component.inject(this);
    }

    @Override
    public void bind(ImportPlayListItem item) {
        super.bind(item);
        this.item = item;

        title.setText(item.getTitle());
        // The icon never depends on the item. The thumbnail view is bound but not changed here.
        type.setImageResource(R.mipmap.ic_import_item);

    }

    @OnClick
    public void onContainerClicked(View v) {
        // There is no id check because the row is the only view wired to this method. The item is
        // null until bind has run.
        Intent intent = new Intent("action_import_playlist");
        onItemClick(intent, v, item);
    }

}
