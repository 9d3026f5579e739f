/*
 * Stores the current wall-clock time and later tells whether that time lies within the last 24
 * hours. Both methods act only when BuildConfigFlags is enabled and the app flavor starts with a
 * given prefix; otherwise markShown writes nothing and wasShownToday returns false.
 */
package app.common.support;

import app.bootstrap.StringDecryptor;
import app.config.BuildConfigFlags;
import app.kv.store.MmkvStore;
import app.sdk.util.AppInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
/**
 * Stores a timestamp and tells whether it lies within the last 24 hours.
 */
public final class DailyShowGate {

    public static final DailyShowGate instance = new DailyShowGate();

    /** Whether the stored time lies within the last 24 hours. */
    public final boolean wasShownToday() {
        if (!BuildConfigFlags.isEnabled()) {
            return false;
        }
        String flavor = AppInfo.getFlavor();
        Intrinsics.checkNotNullExpressionValue(flavor, StringDecryptor.decrypt(""));
        if (StringsKt.startsWith(flavor, StringDecryptor.decrypt(""), false)) {
            String kvKey = StringDecryptor.decrypt("");
            // A missing key reads as 0, giving a huge elapsed value and so false.
            long lastShown = MmkvStore.accessor.getLong(kvKey, 0L);
            long elapsed = System.currentTimeMillis() - lastShown;
            // Inclusive bound of 86,400,000 ms: stored 1,000,000 and now 87,400,000 gives true,
            // one millisecond later false; a stored time ahead of the clock gives a negative
            // elapsed value and also true.
            if (elapsed <= 86400000L) {
                return true;
            }
        }
        return false;
    }

    /** Stores the current time. */
    public final void markShown() {
        if (!BuildConfigFlags.isEnabled()) {
            return;
        }
        String flavor = AppInfo.getFlavor();
        Intrinsics.checkNotNullExpressionValue(flavor, StringDecryptor.decrypt(""));
        // Same gate as wasShownToday, so a time is written only under the conditions in which it
        // is later read.
        if (StringsKt.startsWith(flavor, StringDecryptor.decrypt(""), false)) {
            String kvKey = StringDecryptor.decrypt("");
            MmkvStore.accessor.putLong(kvKey, System.currentTimeMillis());
        }
    }
}
