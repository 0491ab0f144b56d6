/*
 * Connects a list screen to a BasePresenter. The presenter from createPresenter loads the pages,
 * and the screen shows them through a WrapperAdapter around a BaseAdapter. onRefresh asks for the
 * first page as soon as the view exists and on each refresh, and loadData asks for the next page.
 * onLoadFinished puts each page into the adapter before the base class handles it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.widget.ListFragment;

import java.util.List;

/**
 * A list screen whose pages come from its presenter: the first on start and on pull to refresh,
 * the next ones as the list scrolls to its end.
 */
public abstract class BaseListFragment<P extends BasePresenter, T extends SearchItem> extends ListFragment<T> {

    @Override
    public P onCreatePresenter(Bundle savedState) {
        return createPresenter(savedState);
    }

    public P createPresenter(Bundle savedState) {
        return null;
    }

    /** The app's rows for the items' view types. */
    @Override
    public RecyclerView.Adapter createAdapter() {
        return new WrapperAdapter<>(new BaseAdapter<T>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page as soon as the view is made, so a subclass's presenter must exist
        // by then.
        onRefresh();
    }

    /** A page of the explore tabs has the tabs' toolbar; only a screen of its own takes its own. */
    public void takeToolbar(Toolbar toolbar) {
        // A parent fragment means this screen is nested in another one, which owns the toolbar.
        if (getParentFragment() != null) {
            toolbar.setVisibility(View.GONE);
        } else {
            ((ToolbarActivity) getActivity()).setSupportActionBar(toolbar);
            ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onRefresh() {
        loading = true;
        ((BasePresenter) presenter).load(true);
    }

    /** Puts the page into the list, then shows the list's state. */
    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(List<T> data, boolean refresh, boolean more) {
        if (getAdapter() instanceof WrapperAdapter) {
            ((WrapperAdapter<T>) getAdapter()).onItemsLoaded(data, refresh, more);
        }
        super.onLoadFinished(data, refresh, more);
    }

    @Override
    public void loadData() {
        ((BasePresenter) presenter).load(false);
    }
}
