/*
 * Base for list fragments that show one playlist. The playlist id and name come from the fragment
 * arguments. The subclass creates the presenter, which is then given the playlist id. Once the
 * view exists, the toolbar and an optional playlist button are registered with SkinManager for
 * theming and the skin is applied; onDestroyView unregisters them again.
 */
package com.alpha.stream.ui.common;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.red.stream.R;

import unnamed.BasePresenter;
import unnamed.BaseListFragment;
import unnamed.SkinManager;
import unnamed.SkinResolver;
import unnamed.SkinValue;
import unnamed.ToolbarStyle;
import unnamed.PlayerEventListener;
import unnamed.SearchItem;

public abstract class BaseListItemFragment<P extends BasePresenter, T extends SearchItem> extends BaseListFragment<P, T> implements PlayerEventListener {
    public P presenter;
    public FloatingActionButton playlistButton;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    /**
     * Called from onCreatePresenter; the playlist id is set on the result right after.
     */
    public abstract P createPresenter();

    public String getPlayListId() {
        Bundle bundle = getArguments();
        // Null when there are no arguments or the key is absent.
        return bundle != null && bundle.containsKey("PLAY_LIST_ID") ? bundle.getString("PLAY_LIST_ID") : null;
    }

    public String getPlayListName() {
        Bundle bundle = getArguments();
        return bundle != null && bundle.containsKey("PLAY_LIST_NAME") ? bundle.getString("PLAY_LIST_NAME") : null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    public P onCreatePresenter(Bundle savedState) {
        presenter = createPresenter();
        presenter.setPlayListId(getPlayListId());
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null checks mirror onViewCreated, where the button may be absent from the layout.
        if (playlistButton != null) {
            SkinManager.getInstance().unregister(playlistButton);
        }
        if (toolbar != null) {
            SkinManager.getInstance().unregister(toolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false while the fragment is not attached.
        if (!isAdded()) {
            return false;
        }
        // Home navigates up only when a back listener exists; otherwise the item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home && getBackListener() != null) {
            getNavigator().navigateUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is already bound here, and the title is null when no name was passed.
        toolbar.setTitle(getPlayListName());
        takeToolbar(toolbar);
        getRecyclerView().setHasFixedSize(true);
        playlistButton = view.findViewById(R.id.playlist);
        // The views exist only from here on, so they are bound to the skin now.
        if (playlistButton != null) {
            SkinManager.getInstance().register(playlistButton, new BackgroundTintBinder());
        }
        SkinManager.getInstance().register(toolbar, new ToolbarStyle());
        SkinManager.getInstance().apply(getSkinTarget());
    }

    /**
     * Returns false so no key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        return false;
    }

    /**
     * Tints the button background from the skin value "detail_search_icon_tint", leaving the tint
     * unchanged when that value is not available.
     */
    public static class BackgroundTintBinder extends SkinManager.Binder<FloatingActionButton> {
        @Override
        public void apply(FloatingActionButton button, Resources resources, String resourceEntryName) {
            SkinValue skinValue = SkinResolver.resolve(resources, "detail_search_icon_tint", resourceEntryName);
            if (skinValue.isAvailable()) {
                button.setBackgroundTintList(skinValue.getColorStateList());
            }
        }
    }
}
