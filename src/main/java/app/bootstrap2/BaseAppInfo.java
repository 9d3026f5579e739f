/*
 * Supplies default AppInfo values, most forwarded to static calls on app.sdk.util.AppInfo.
 * getBuildNumber, getVersionLabel and getAppChannel stay unimplemented, so concrete subclasses
 * must supply them.
 */
package app.bootstrap2;

import java.util.List;

public abstract class BaseAppInfo implements AppInfo {

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getDeviceKey() {
        return app.sdk.util.AppInfo.getUserId();
    }

    @Override
    public List<String> getTags() {
        return app.sdk.util.AppInfo.getChannelList();
    }

    @Override
    public String getBuildFlavor() {
        return app.sdk.util.AppInfo.getAppKey();
    }


    /**
     * Final, as are getVersionCode and getVersionName: subclasses cannot override these three.
     */
    @Override
    public final boolean isDebugMode() {
        return app.sdk.util.AppInfo.isInstalled();
    }


    @Override
    public String getChannel() {
        return app.sdk.util.AppInfo.getChannelId();
    }

    @Override
    public final int getVersionCode() {
        return app.sdk.util.AppInfo.getVersionCode();
    }

    @Override
    public final String getVersionName() {
        return app.sdk.util.AppInfo.getVersionName();
    }
}
