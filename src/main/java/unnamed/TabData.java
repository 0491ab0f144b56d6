/*
 * Immutable holder that ties one pager page item to an int icon and a view name; all three are set
 * once in the constructor and only read back through the getters.
 */
package unnamed;

/**
 * One tab of the explore screen: its page, its icon and the name it is logged under.
 */
public class TabData {
    private final SearchPagerAdapter.PageItem pageItem;
    private final int icon;
    private final String viewName;

    public TabData(SearchPagerAdapter.PageItem pageItem, int icon, String viewName) {
        this.pageItem = pageItem;
        this.icon = icon;
        this.viewName = viewName;
    }

    public SearchPagerAdapter.PageItem getPageItem() {
        return pageItem;
    }

    public int getIcon() {
        return icon;
    }

    public String getViewName() {
        return viewName;
    }
}
