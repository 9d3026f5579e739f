/*
 * Maps readable field names onto R.id view identifiers so that views can be looked up through one
 * class. Several names differ from their resource: searchBar is R.id.searchView, tabBar is
 * R.id.tabLayout, footerView and headerView are R.id.footer and R.id.header, drawerView is
 * R.id.drawerLayout, pagerView is R.id.viewPager and toolbarView is R.id.toolbar.
 */
package app.ui.resources;

/**
 * View identifier collection.
 */
public final class ViewIds {

    /**
     * Every value is read from R.id, so removing or renaming an id in the layouts makes this class
     * fail to compile.
     */
    public static final int titleView = R.id.titleView;
    public static final int iconView = R.id.iconView;
    public static final int closeButton = R.id.closeButton;
    public static final int searchBar = R.id.searchView;
    public static final int listView = R.id.listView;
    public static final int progressBar = R.id.progressBar;
    public static final int tabBar = R.id.tabLayout;
    public static final int footerView = R.id.footer;
    public static final int headerView = R.id.header;
    public static final int badgeView = R.id.badgeView;
    public static final int avatarView = R.id.avatarView;
    public static final int dividerView = R.id.dividerView;
    public static final int scrollView = R.id.scrollView;
    public static final int checkBox = R.id.checkBox;
    public static final int imageView = R.id.imageView;
    public static final int buttonOk = R.id.buttonOk;
    public static final int buttonCancel = R.id.buttonCancel;
    public static final int navBar = R.id.navBar;
    public static final int drawerView = R.id.drawerLayout;
    public static final int coinView = R.id.coinView;
    public static final int rankView = R.id.rankView;
    public static final int countView = R.id.countView;
    public static final int timerView = R.id.timerView;
    public static final int tipView = R.id.tipView;
    public static final int ratingBar = R.id.ratingBar;
    public static final int sliderView = R.id.sliderView;
    public static final int switchView = R.id.switchView;
    public static final int pagerView = R.id.viewPager;
    public static final int toolbarView = R.id.toolbar;
    public static final int chipView = R.id.chipView;
    public static final int emptyView = R.id.emptyView;
    public static final int toastView = R.id.toastView;
    public static final int webView = R.id.webView;
    /**
     * The last three fields point at update_-prefixed ids. As a result, confirmButton and
     * closeIcon name update_confirm and update_close, not the buttonOk or closeButton ids above.
     */
    public static final int updateMessageView = R.id.update_message;
    public static final int confirmButton = R.id.update_confirm;
    public static final int closeIcon = R.id.update_close;
}
