/*
 * Gathers R.string identifiers for menu-style texts such as home, settings, share, sort and about,
 * so callers refer to them through one class. Despite the class name, every field holds a string
 * resource id taken from R.string, not a menu id.
 */
package app.ui.resources;

/**
 * Texts of the wallet and the mine channel (strings, as their callers use them).
 */
public final class MenuIds {

    public static final int menuHome = R.string.menu_home;
    public static final int menuSettings = R.string.menu_settings;
    public static final int menuShare = R.string.menu_share;
    public static final int menuDelete = R.string.menu_delete;
    public static final int menuEdit = R.string.menu_edit;
    public static final int menuSearch = R.string.menu_search;
    public static final int menuRefresh = R.string.menu_refresh;
    public static final int menuHelp = R.string.menu_help;
    public static final int menuCopy = R.string.menu_copy;
    public static final int menuPaste = R.string.menu_paste;
    public static final int menuSort = R.string.menu_sort;
    public static final int menuFilter = R.string.menu_filter;
    public static final int menuAbout = R.string.menu_about;
}
