/*
 * FragmentPagerAdapter over a fixed array of PageItem. The page count is the array's length and
 * the titles come from each item. A page's fragment is created by reflection from its class name
 * and arguments only when the pager asks for it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of a tabbed screen, each a fragment made from its class and arguments.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final PageItem[] pages;

    /**
     * The array is kept as passed, so its contents and length must stay as they are while the
     * pager shows it.
     */
    public SearchPagerAdapter(Context context, FragmentManager manager, PageItem[] pages) {
        super(manager);
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager holds no fragment for this position.
        // Fragment.instantiate needs a public no-argument constructor and sets args as the
        // fragment's arguments.
        return Fragment.instantiate(context, pages[position].fragmentClass.getName(), pages[position].args);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages[position].getTitle();
    }

    /** One page: its tab title, its fragment class and the fragment's arguments. */
    public static class PageItem {
        private final String title;
        /**
         * Private, but the enclosing adapter can still read it, as Java allows for nested classes.
         */
        private final Class<?> fragmentClass;
        private final Bundle args;

        public PageItem(String title, Class<?> fragmentClass, Bundle args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

        public String getTitle() {
            return title;
        }
    }
}
