package app.screens;

import java.io.File;

import app.sdk.util.AppInfo;
import app.viewmodel.BaseViewModel;

/**
 * The settings page's data: its clear item empties the app's cache folder.
 */
public final class SettingsViewModel extends BaseViewModel {

    public void clearData() {
        delete(AppInfo.getContext().getCacheDir(), false);
    }

    static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
