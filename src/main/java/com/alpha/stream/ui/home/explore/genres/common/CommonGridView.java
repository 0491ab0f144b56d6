/*
 * Lists genres in a three-column grid, building its presenter and adapter through the hooks of
 * BaseListItemFragment and hiding the playlist button once the view is set up. The nested
 * GenresAdapter inflates item_genres rows for genre items and hands every other row type back to
 * BaseAdapter. The presenter's load callbacks are accepted but leave the screen unchanged.
 */
package com.alpha.stream.ui.home.explore.genres.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.genres.IGenres;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.alpha.stream.ui.common.holder.GenresViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

import unnamed.BaseAdapter;
import unnamed.BaseViewHolder;
import unnamed.GenresPresenter;
import unnamed.GenresPresenterImpl;
import unnamed.GenresView;
import unnamed.ItemHolder;
import unnamed.Request;
import unnamed.WrapperAdapter;

public class CommonGridView extends BaseListItemFragment<GenresPresenter, IGenres> implements GenresView {

    @BindView(R.id.playlist)
    public FloatingActionButton playlist;

    @Override
    public GenresPresenter createPresenter() {
        // The fragment itself is passed as the GenresView that the presenter reports back to.
        return new GenresPresenterImpl(getContext(), this);
    }

    @Override
    public String getScreenName() {
        return "CommonGridView";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden only after the base setup has run, so this screen shows no playlist button.
        playlist.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // A span count of 3 puts three genre tiles on each row; for example, seven genres fill two
        // full rows plus one tile of a third.
        return new GridLayoutManager(context, 3);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new WrapperAdapter<>(new GenresAdapter());
    }

    @Override
    public void onLoadSuccess(Request request, Object data) {
    }

    @Override
    public void onLoadError(Request request, Throwable exception) {

    }

    public static class GenresAdapter extends BaseAdapter<IGenres> {

        @Override
        public ItemHolder<IGenres> createViewHolder(ViewGroup container, int viewType) {
            // Only LIST_GENRES_ITEM gets a GenresViewHolder, and that holder receives this adapter
            // through setAdapter before it is returned.
            if (viewType == Genres.LIST_GENRES_ITEM) {
                View itemView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.item_genres, container, false);
                BaseViewHolder<IGenres> holder = new GenresViewHolder(itemView);
                holder.setAdapter(this);

                return holder;
            }

            return super.createViewHolder(container, viewType);
        }
    }
}
