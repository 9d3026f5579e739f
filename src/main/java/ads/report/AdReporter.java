/*
 * Records the lifecycle of one ad request and reports each stage as an analytics event. start()
 * must come first: it fixes the slot, ad type, start time and a hashed request ID that every later
 * report reuses, with duration measured in milliseconds since that start. Most report methods
 * first notify the optional Config listener through one of its methods, then pass the shared
 * fields, the device OAID and stage-specific values to EventLogger. Static overloads take a
 * bitmask that nulls selected arguments before delegating to the matching instance method.
 */
package ads.report;

import app.analytics.events.EventLogger;
import app.bootstrap.StringDecryptor;
import app.config2.Config;
import app.util.core.HexDigest;
import app.util.core.TextSelector;
import app.util.random.RandomStringGenerator;

import com.bytedance.msdk.api.AdError;

import org.bun.mittmdid.help.MiitHelper;

/**
 * 广告相关的事件上报类
 */
public final class AdReporter {

    /**
     * Set by start(); each report subtracts it from the current time, so a report made before any
     * start() measures its duration from the epoch.
     */
    public long startTime;
    /**
     * Hex digest made in start(); it stays null if hashing throws or start() was never called.
     */
    public String requestId;
    public String slotId;
    public String adType;
    /**
     * Optional; every report null-checks it first, so reporting works with no listener set.
     */
    public Config listener;

    public AdReporter() {
    }

    public final void setListener(Config listener) {
        this.listener = listener;
    }

    public final Config getListener() {
        return listener;
    }

    // ========== 广告启动相关 ==========
    
    /**
     * 启动广告上报，生成请求ID
     */
    public final void start(String adType, String slotId) {
        // Overwrites the previous request's state, so one instance tracks one request at a time.
        this.slotId = slotId;
        this.adType = adType;
        this.startTime = System.currentTimeMillis();
        // Appending the millisecond time to 10 random characters keeps two starts apart even if
        // their random parts match.
        String uuid_random = RandomStringGenerator.INSTANCE.randomString(10) + this.startTime;
        String sha256 = null;
        // Any hashing exception is swallowed, leaving requestId null instead of failing start().
        try {
            sha256 = HexDigest.hash(uuid_random);
        } catch (Exception e) {
        }
        ;
        this.requestId = sha256;
    }

    // ========== 广告请求相关 ==========

    /**
     * 上报广告请求成功
     */
    public final void reportSuccess() {
        if (listener != null) {
            listener.refresh();
        }
        // Duration is read after the listener call, so time spent in refresh() is counted in it.
        long durationMs = System.currentTimeMillis() - this.startTime;
        EventLogger.logShortEvent$default(
                this.requestId,
                this.slotId,
                TextSelector.selectText(this.adType, false, 2, null),
                durationMs,
                StringDecryptor.decrypt(""),
                null,
                MiitHelper.getOAID(),
                StringDecryptor.decrypt(""),
                null, null, 800, null);
    }

    /**
     * 上报广告请求失败
     */
    public final void reportFailure(AdError error) {
        // Only notifies the listener; unlike reportFailure2 it logs no event.
        if (listener != null) {
            listener.save();
        }
    }

    public final void reportFailure2(AdError error) {
        if (listener != null) {
            listener.load();
        }
        // error must be non-null because its code is read; the code is sent as text, e.g. a code
        // of 20001 becomes "20001".
        long durationMs = System.currentTimeMillis() - this.startTime;
        EventLogger.logShortEvent$default(
                this.requestId,
                this.slotId,
                TextSelector.selectText(this.adType, false, 2, null),
                durationMs,
                String.valueOf(error.code),
                null,
                MiitHelper.getOAID(),
                StringDecryptor.decrypt(""),
                null, null, 800, null);
    }

    // ========== 广告曝光和关闭 ==========

    /**
     * 上报广告曝光
     */
    public final void reportExpose() {
        // Exposure, close and completion reports only forward to the listener and log no event
        // themselves.
        if (listener != null) {
            listener.initialize();
        }
    }

    /**
     * 上报广告关闭
     */
    public final void reportClose() {
        if (listener != null) {
            listener.close();
        }
    }

    // ========== 广告完成相关 ==========

    /**
     * 上报广告完成
     */
    public final void reportComplete() {
        if (listener != null) {
            listener.flush();
        }
    }

    /**
     * 上报广告完整度校验结果
     */
    public final void reportVerifyResult(boolean success, String rewardName, String rewardAmount, 
                                        Integer errorCode, String networkRit, String extraJson, 
                                        Integer hideReward) {
        // Duration is read before the listener runs, unlike reportSuccess, so time spent in
        // onReward is excluded.
        long durationMs = System.currentTimeMillis() - this.startTime;
        if (listener != null) {
            listener.onReward(networkRit, extraJson);
        }
        // A null errorCode is sent as the text "null"; networkRit is parsed as the price, e.g.
        // "3.5" gives 3.5 and "abc" gives null; hideReward 1 or 2 becomes flag 1, while null, 0 or
        // any other value becomes 0.
        EventLogger.logEvent$default(
                this.requestId,
                this.slotId,
                TextSelector.selectText(this.adType, false, 2, null),
                durationMs,
                extraJson,
                rewardAmount,
                String.valueOf(errorCode),
                StringDecryptor.decrypt(success ? "" : ""),
                null,
                MiitHelper.getOAID(),
                networkRit != null ? parsePrice(networkRit) : null,
                hideReward != null && hideReward == 1 || hideReward != null && hideReward == 2 ? 1 : 0,
                256, null
        );
    }

    /**
     * 上报广告奖励结果
     */
    public final void reportRewardResult(boolean success, String rewardName, String rewardAmount, 
                                        Integer errorCode, String networkRit, String extraJson, 
                                        Integer hideReward) {
        // Same event layout and duration timing as reportVerifyResult; only the listener method
        // differs.
        long durationMs = System.currentTimeMillis() - this.startTime;
        if (listener != null) {
            listener.validate();
        }
        EventLogger.logEvent$default(
                this.requestId,
                this.slotId,
                TextSelector.selectText(this.adType, false, 2, null),
                durationMs,
                extraJson,
                rewardAmount,
                String.valueOf(errorCode),
                StringDecryptor.decrypt(success ? "" : ""),
                null,
                MiitHelper.getOAID(),
                networkRit != null ? parsePrice(networkRit) : null,
                hideReward != null && hideReward == 1 || hideReward != null && hideReward == 2 ? 1 : 0,
                256, null
        );
    }

    // ========== 广告竞价相关 ==========

    /**
     * 上报广告竞价
     */
    public final void reportBid(boolean adLoadSuccess, String bidInfo, String winnerADNName, 
                               Integer errorCode, String networkSlot, String networkRit, 
                               String networkBidPrice, String extra, String requestId, 
                               Integer hideReward) {
        // Notifies no listener; the event carries the caller's requestId beside this reporter's
        // own, the winning network name, and a price parsed from extra rather than from
        // networkRit.
        long durationMs = System.currentTimeMillis() - this.startTime;
        EventLogger.logMediumEvent$default(
                this.requestId,
                this.slotId,
                TextSelector.selectText(this.adType, false, 2, null),
                durationMs,
                requestId,
                winnerADNName,
                String.valueOf(errorCode),
                StringDecryptor.decrypt(adLoadSuccess ? "" : ""),
                null,
                MiitHelper.getOAID(),
                extra != null ? parsePrice(extra) : null,
                hideReward != null && hideReward == 1 || hideReward != null && hideReward == 2 ? 1 : 0, 
                256, null
        );
    }

    /**
     * 上报广告竞价通知（成功回调）
     */
    public final void reportBidNotify(boolean adLoadSuccess, String bidInfo, String winnerADNName, 
                                     Integer errorCode, String networkSlot, String networkRit, 
                                     String networkBidPrice, String extra, String requestId, 
                                     Integer hideReward) {
        long durationMs = System.currentTimeMillis() - this.startTime;
        if (listener != null) {
            listener.clear();
        }
        // Adds networkSlot, networkRit and networkBidPrice as raw strings ahead of the price
        // parsed from extra, and uses the same hideReward flag rule as the other events.
        EventLogger.logExtendedEvent$default(
                this.requestId,
                this.slotId,
                TextSelector.selectText(this.adType, false, 2, null),
                durationMs,
                requestId,
                winnerADNName,
                String.valueOf(errorCode),
                StringDecryptor.decrypt(adLoadSuccess ? "" : ""),
                null,
                MiitHelper.getOAID(),
                networkSlot,
                networkRit,
                networkBidPrice,
                extra != null ? parsePrice(extra) : null,
                hideReward != null && hideReward == 1 || hideReward != null && hideReward == 2 ? 1 : 0, 
                256, null
        );
    }

    /**
     * 上报广告竞价成功
     */
    public final void reportBidSuccess(boolean adLoadSuccess, String bidInfo, String winnerADNName, 
                                      Integer errorCode, String networkSlot, String networkRit, 
                                      String networkBidPrice, String extra, String requestId, 
                                      Integer hideReward) {
        // Takes the same arguments as reportBidNotify but calls onBidSuccess and logs through
        // logLongEvent.
        long durationMs = System.currentTimeMillis() - this.startTime;
        if (listener != null) {
            listener.onBidSuccess();
        }
        EventLogger.logLongEvent$default(
                this.requestId,
                this.slotId,
                TextSelector.selectText(this.adType, false, 2, null),
                durationMs,
                requestId,
                winnerADNName,
                String.valueOf(errorCode),
                StringDecryptor.decrypt(adLoadSuccess ? "" : ""),
                null,
                MiitHelper.getOAID(),
                networkSlot,
                networkRit,
                networkBidPrice,
                extra != null ? parsePrice(extra) : null,
                hideReward != null && hideReward == 1 || hideReward != null && hideReward == 2 ? 1 : 0, 
                256, null
        );
    }

    // ========== 工具方法 ==========

    /**
     * 解析价格字符串
     */
    public final Double parsePrice(String networkRit) {
        // Returns null instead of throwing for null or non-numeric input, e.g. "12.5" gives 12.5
        // and " 7 " gives 7.0 because surrounding whitespace is trimmed.
        try {
            return Double.parseDouble(networkRit);
        } catch (Exception e) {
            return null;
        }
    }

    // ========== 便捷方法重载 ==========
    // defaultsMask 中置位的参数按 null 传入

    /**
     * 便捷方法：上报广告竞价通知（带默认参数）
     */
    public static void reportBidNotify(AdReporter reporter, boolean adLoadSuccess, String bidInfo, 
                                      String winnerADNName, Integer errorCode, String networkSlot, 
                                      String networkRit, String networkBidPrice, String extra, 
                                      String requestId, Integer hideReward, int defaultsMask, Object unused) {
        // reporter must be non-null. Each mask bit from 2 up to 0x200 nulls one argument in order
        // from bidInfo to hideReward, and bit 1 is not checked because adLoadSuccess is a
        // primitive. For example, mask 0x84 sets bits 4 and 0x80, so winnerADNName and extra
        // become null and the event's price is null.
        reporter.reportBidNotify(adLoadSuccess, (defaultsMask & 2) != 0 ? null : bidInfo,
                (defaultsMask & 4) != 0 ? null : winnerADNName, (defaultsMask & 8) != 0 ? null : errorCode,
                (defaultsMask & 0x10) != 0 ? null : networkSlot, (defaultsMask & 0x20) != 0 ? null : networkRit,
                (defaultsMask & 0x40) != 0 ? null : networkBidPrice, (defaultsMask & 0x80) != 0 ? null : extra,
                (defaultsMask & 0x100) != 0 ? null : requestId, (defaultsMask & 0x200) == 0 ? hideReward : null);
    }

    /**
     * 便捷方法：上报广告竞价（带默认参数）
     */
    public static void reportBid(AdReporter reporter, boolean adLoadSuccess, String bidInfo, 
                               String winnerADNName, Integer errorCode, String networkSlot, 
                               String networkRit, String networkBidPrice, String extra, 
                               String requestId, Integer hideReward, int defaultsMask, Object unused) {
        // Same mask layout as the reportBidNotify overload, delegating to reportBid; with mask
        // 0x200 hideReward becomes null, so the event's flag becomes 0.
        reporter.reportBid(adLoadSuccess, (defaultsMask & 2) != 0 ? null : bidInfo,
                (defaultsMask & 4) != 0 ? null : winnerADNName, (defaultsMask & 8) != 0 ? null : errorCode,
                (defaultsMask & 0x10) != 0 ? null : networkSlot, (defaultsMask & 0x20) != 0 ? null : networkRit,
                (defaultsMask & 0x40) != 0 ? null : networkBidPrice, (defaultsMask & 0x80) != 0 ? null : extra,
                (defaultsMask & 0x100) != 0 ? null : requestId, (defaultsMask & 0x200) == 0 ? hideReward : null);
    }

    /**
     * 便捷方法：上报广告竞价成功（带默认参数）
     */
    public static void reportBidSuccess(AdReporter reporter, boolean adLoadSuccess, String bidInfo, 
                                       String winnerADNName, Integer errorCode, String networkSlot, 
                                       String networkRit, String networkBidPrice, String extra, 
                                       String requestId, Integer hideReward, int defaultsMask, Object unused) {
        // Same mask layout, delegating to reportBidSuccess; mask 0 passes every argument through
        // unchanged.
        reporter.reportBidSuccess(adLoadSuccess, (defaultsMask & 2) != 0 ? null : bidInfo,
                (defaultsMask & 4) != 0 ? null : winnerADNName, (defaultsMask & 8) != 0 ? null : errorCode,
                (defaultsMask & 0x10) != 0 ? null : networkSlot, (defaultsMask & 0x20) != 0 ? null : networkRit,
                (defaultsMask & 0x40) != 0 ? null : networkBidPrice, (defaultsMask & 0x80) != 0 ? null : extra,
                (defaultsMask & 0x100) != 0 ? null : requestId, (defaultsMask & 0x200) == 0 ? hideReward : null);
    }
}
