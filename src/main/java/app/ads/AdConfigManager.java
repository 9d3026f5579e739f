/*
 * Sets up the ad mediation SDK once per process and keeps its segment and privacy settings
 * current. init builds a GMAdConfig through createAdConfig, then pushes user segment info through
 * updateUserInfo. createAdConfig combines fixed Pangle and GDT options, a new PrivacyConfig, and a
 * custom local JSON config read from an asset by readAssetFile. The static initialized flag is the
 * only shared state and stops a second initialize call. updateUserInfo and updatePrivacyConfig can
 * be called again later to refresh settings on the running SDK.
 */
package app.ads;

import app.bootstrap.StringDecryptor;

import app.analytics.config.ConfigStore;
import app.analytics.events.CacheInfo;
import app.carrier.NibbleDecoder;
import app.sdk.util.AppInfo;
import app.strings.StringSource;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMGdtOption;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 广告配置
 */
public final class AdConfigManager {

    /**
     * Set only after initialize and updateUserInfo both return, so an exception in either leaves
     * it false and a later init call retries everything.
     */
    public static boolean initialized;

    public static final AdConfigManager instance = new AdConfigManager();

    public final void init() {

        if (!initialized) {
            GMMediationAdSdk.initialize(AppInfo.getContext(), createAdConfig());
            updateUserInfo();
            initialized = true;
        }
    }

    public final void updateUserInfo() {

        // The preference key comes from decoding KeyBytesHolder's bytes with NibbleDecoder. A
        // missing preference yields the empty default, which later leads to an empty channel.
        String channel = ConfigStore.readPref(
                NibbleDecoder.decodeToString(KeyBytesHolder.getKeyBytes()),
                ""
        );

        // The mask 2042 is binary 11111111010, which leaves only argument positions 0 and 2 clear:
        // the event name and the channel. Every other position falls back to its default.
        CacheInfo.logDetailedEvent$default(
                StringDecryptor.decrypt(""),
                null,
                channel,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                2042, null
        );
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        // A channel is passed on only when it is non-empty and differs from a second string from
        // StringDecryptor. In either other case the channel is set to an empty string rather than
        // left unset.
        if (channel.length() > 0
                && !channel.equals(StringDecryptor.decrypt(""))) {

            userInfo.setChannel(channel);
        } else {
            userInfo.setChannel("");
        }
        GMMediationAdSdk.setUserInfoForSegment(userInfo);
    }

    public final void updatePrivacyConfig() {
        GMMediationAdSdk.updatePrivacyConfig(new PrivacyConfig());
    }

    public final GMAdConfig createAdConfig() {
        AppInfo.getChannelId();
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        userInfo.setChannel("");
        // The asset name comes from StringSource. readAssetFile joins the asset's lines without
        // line breaks.
        String fileName = StringSource.INSTANCE.getValue();
        Context it = AppInfo.getContext();
        String json = readAssetFile(fileName, it);
        JSONObject customLocal = null;
        // An empty or malformed read makes the JSONObject constructor throw. customLocal then
        // stays null, so the builder gets no local config instead of init failing.
        try {
            customLocal = new JSONObject(json);
        } catch (Exception ignored) {
        }

        GMPangleOption pangleOption = createPangleOption();
        GMGdtOption gdtOption = createGdtOption();
        String appId = StringDecryptor.decrypt("");
        GMAdConfig adConfig = new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(AppInfo.getAppName())
                .setPrivacyConfig(new PrivacyConfig())
                .setConfigUserInfoForSegment(userInfo)
                .setPangleOption(pangleOption)
                .setGdtOption(gdtOption)
                .setCustomLocalConfig(customLocal)
                .build();
        return adConfig;
    }

    /**
     * Lines are appended with no separator, which is harmless for JSON because newlines there are
     * insignificant. On IOException the trace is printed and whatever was read before the failure
     * is returned, which is empty if open itself failed.
     */
    public final String readAssetFile(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String it;
            while ((it = bufferedReader.readLine()) != null) {
                stringBuilder.append(it);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        CharSequence charSequence = stringBuilder;
        String sb = charSequence.toString();
        return sb;
    }

    /**
     * Uses only fixed values and takes no input, so every call builds an equivalent option object.
     */
    public final GMGdtOption createGdtOption() {
        return new GMGdtOption.Builder()
                .setWxInstalled(false)
                .setOpensdkVer((String) null)
                .setSupportH265(false)
                .setSupportSplashZoomout(false)
                .build();
    }

    /**
     * Like createGdtOption, uses only fixed values, so each call yields the same settings.
     */
    public final GMPangleOption createPangleOption() {
        return new GMPangleOption.Builder()
                .setIsPaid(false)
                .setTitleBarTheme(1)
                .setAllowShowNotify(true)
                .setAllowShowPageWhenScreenLock(true)
                .setDirectDownloadNetworkType(4, 3)
                .setIsUseTextureView(true)
                .setNeedClearTaskReset()
                .setKeywords("")
                .build();
    }
}
