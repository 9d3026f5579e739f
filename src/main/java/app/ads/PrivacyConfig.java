/*
 * Supplies the mediation SDK's privacy answers by overriding GMPrivacyConfig. Most methods return
 * the base class result. The exceptions are phone state, based on a permission check; device IDs,
 * taken from DeviceIdProvider; location, which is refused outright; and programmatic
 * recommendation, read from MmkvStore. AdConfigManager passes a fresh instance at SDK setup and on
 * each updatePrivacyConfig call, which is how a changed stored setting reaches the SDK.
 */
package app.ads;

import app.bootstrap.StringDecryptor;

import app.kv.store.MmkvStore;
import app.sdk.util.AppInfo;

import androidx.core.content.PermissionChecker;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.List;

import device.identity.DeviceIdProvider;

/**
 * 隐私信息
 */
public final class PrivacyConfig extends GMPrivacyConfig {

    /**
     * Read once when the object is constructed, and true when the key is absent. A later change to
     * the stored value only takes effect through a new PrivacyConfig instance.
     */
    public final boolean programmaticRecommend = MmkvStore.getBoolean(StringDecryptor.decrypt(""), true);

    @Override
    public boolean isCanUsePhoneState() {
        // 仅在权限未授予时返回true
        return PermissionChecker.checkSelfPermission(AppInfo.getContext(), StringDecryptor.decrypt("")) == -1;
    }

    @Override
    public boolean appList() {
        return super.appList();
    }

    @Override
    public GMAdConstant.ADULT_STATE getAgeGroup() {
        GMAdConstant.ADULT_STATE ageGroup = super.getAgeGroup();
        return ageGroup;
    }

    @Override
    public String getAndroidId() {
        String androidId = super.getAndroidId();
        return androidId;
    }

    @Override
    public List<String> getAppList() {
        List<String> appList = super.getAppList();
        return appList;
    }

    @Override
    public List<String> getDevImeis() {
        // The IDs come from DeviceIdProvider using the application context, not from the base
        // class.
        List<String> deviceIds = DeviceIdProvider.getDeviceIds(AppInfo.getContext());
        return deviceIds;
    }

    @Override
    public String getDevOaid() {
        String devOaid = super.getDevOaid();
        return devOaid;
    }

    @Override
    public String getMacAddress() {
        String macAddress = super.getMacAddress();
        return macAddress;
    }

    @Override
    public boolean isAdult() {
        return super.isAdult();
    }

    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    @Override
    public boolean isCanUseMacAddress() {
        return super.isCanUseMacAddress();
    }

    @Override
    public boolean isCanUseOaid() {
        return super.isCanUseOaid();
    }

    @Override
    public boolean isCanUseWifiState() {
        return super.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return super.isCanUseWriteExternal();
    }

    @Override
    public boolean isLimitPersonalAds() {
        return super.isLimitPersonalAds();
    }

    @Override
    public boolean isProgrammaticRecommend() {
        return programmaticRecommend;
    }
}
