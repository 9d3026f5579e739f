/*
 * Wraps an AppInfo implementation loaded by class name. Most getters forward straight to the
 * delegate. Build number, version label and channel go through AppInfoHolder, which resolves them
 * from its asset record and the delegate and caches them for the whole process. Version name and
 * code are read once at construction and fetched again lazily when the cached value is empty or
 * not positive.
 */
package app.info.impl;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.AppInfo;
import app.carrier.AppPackageInfo;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class ReflectiveAppInfo implements AppInfo {
    public final AppInfo delegate;
    public String versionName;
    public int versionCode;

    public ReflectiveAppInfo(String appInfoClassName) throws
            ClassNotFoundException, IllegalAccessException, InstantiationException {

        // The named class must have an accessible no-argument constructor and implement AppInfo;
        // otherwise newInstance throws or the cast fails with ClassCastException.
        delegate = (AppInfo) Class.forName(appInfoClassName).newInstance();

        versionName = delegate.getVersionName();
        versionCode = delegate.getVersionCode();
    }

    @Override
    public String getAppId() {
        return delegate.getAppId();
    }

    @Override
    public String getBuildNumber() {
        return AppInfoHolder.getBuildNumber(delegate);
    }

    @Override
    public String getVersionLabel() {
        return AppInfoHolder.getVersionLabel(delegate);
    }

    @Override
    public String getDeviceKey() {
        return delegate.getDeviceKey();
    }

    @Override
    public String getAppChannel() {
        return AppInfoHolder.getAppChannel(delegate);
    }

    @Override
    public List<String> getTags() {
        return delegate.getTags();
    }

    @Override
    public String getBuildFlavor() {
        return delegate.getBuildFlavor();
    }

    @Override
    public boolean isDebugMode() {
        return delegate.isDebugMode();
    }

    @Override
    public String getChannel() {
        return delegate.getChannel();
    }

    @Override
    public int getVersionCode() {
        // A cached code of zero or below triggers a read from the package info. The result
        // replaces the cache even if it is still not positive, so the lookup repeats on later
        // calls.
        if (versionCode <= 0) {
            versionCode = AppPackageInfo.getVersionCode(app.sdk.util.AppInfo.getContext());
        }
        return versionCode;
    }

    @Override
    public String getVersionName() {
        // Retries the delegate when the cached name is null or empty, and logs an error if it is
        // still empty; that empty value is returned anyway.
        if (TextUtils.isEmpty(versionName)) {
            versionName = delegate.getVersionName();
        }
        if (TextUtils.isEmpty(versionName)) {

            String source = "";
            String msg = "";
            Log.e(StringDecryptor.decrypt(source), StringDecryptor.decrypt(msg));
        }

        return versionName;
    }

    @Override
    public String toString() {
        return "";
    }



}
