package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.SearchKeyEntityDao;
import com.alpha.stream.data.db.entity.SearchKeyEntity;

/**
 * Moves between the screens of the app, and keeps what the user did in the database: the
 * searches made.
 */
public class Navigator {
    private final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    /** Goes back to the screen before this one. */
    public void navigateUp() {
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    private DaoSession db() {
        return ((AppComponent) ComponentProvider.get(context)).getDaoSession();
    }

    /** Stores a search; a query searched before moves to the top, as the latest one. */
    public void insert(SearchKeyEntity key) {
        key.setId(null);
        db().getSearchKeyEntityDao().insertOrReplace(key);
    }

    /** Removes a query from the search history. */
    public void delete(String keyName) {
        db().getSearchKeyEntityDao().queryBuilder()
                .where(SearchKeyEntityDao.Properties.KeyName.eq(keyName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
