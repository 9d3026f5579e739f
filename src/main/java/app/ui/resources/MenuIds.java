package app.ui.resources;

/**
 * Menu item identifiers.
 */
public final class MenuIds {

    public static final int menuHome = R.id.menu_home;
    public static final int menuSettings = R.id.menu_settings;
    public static final int menuShare = R.string.menu_share; // read as a string (TipDialogFragment)
    public static final int menuDelete = R.id.menu_delete;
    public static final int menuEdit = R.id.menu_edit;
    public static final int menuSearch = R.id.menu_search;
    public static final int menuRefresh = R.id.menu_refresh;
    public static final int menuHelp = R.id.menu_help;
    public static final int menuCopy = R.id.menu_copy;
    public static final int menuPaste = R.id.menu_paste;
    public static final int menuSort = R.id.menu_sort;
    public static final int menuFilter = R.id.menu_filter;
    public static final int menuAbout = R.id.menu_about;
}
