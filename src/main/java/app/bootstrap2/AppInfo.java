/*
 * Declares the accessors other code uses to read an app's identity, build, channel and version
 * values; each implementation decides where every value comes from.
 */
package app.bootstrap2;

import java.util.List;

public interface AppInfo {

    String getAppId();
    String getBuildNumber();
    String getVersionLabel();

    String getDeviceKey();
    String getAppChannel();
    List<String> getTags();
    String getBuildFlavor();
    boolean isDebugMode();
    String getChannel();
    int getVersionCode();
    String getVersionName();
}
