package unnamed;

import android.os.Bundle;
import android.view.View;

import com.alpha.common.widget.ListFragment;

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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loading = true;
        ((BasePresenter) presenter).load(true);
    }

    @Override
    public void loadData() {
        ((BasePresenter) presenter).load(false);
    }
}
