/*
 * Shows a GenresList of playlists as a horizontal strip nested inside a list row. The constructor
 * binds recyclerView through ButterKnife and keeps the item view's context. Each bind builds a
 * fresh PopularAdapter over the list's items, passing this holder along, and gives it a new
 * horizontal LinearLayoutManager.
 */
package com.alpha.stream.ui.common.holder;

import com.red.stream.R;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;

import unnamed.BaseViewHolder;
import unnamed.PopularAdapter;

public class GenresPopularsHolder extends BaseViewHolder<GenresList<IPlaylist>> {
    @BindView(R.id.recycler_list)
    public RecyclerView recyclerView;

    public Context context;

    public GenresPopularsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    @Override
    public void bind(GenresList<IPlaylist> item) {
        super.bind(item);

        // A new adapter and layout manager are created on every bind, so no scroll position or
        // adapter state carries over from one bound item to the next.
        PopularAdapter popularAdapter = new PopularAdapter(context, item.getItems(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(popularAdapter);
    }
}
