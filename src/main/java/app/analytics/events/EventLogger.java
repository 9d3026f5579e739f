/*
 * Turns sets of optional event fields into Android Bundles and hands each one to the shared
 * EventSender under a fixed integer event id per method. Each builder method starts a new Bundle,
 * adds only the arguments that are non-null, unboxes Long, Double and Integer into their primitive
 * puts, and fetches every key at call time from StringDecryptor.decrypt. The $default companions
 * take a bitmask that nulls chosen arguments before delegating, so callers can leave fields out.
 * No state is kept between calls other than the sender reached through EventSender.shared.
 */
package app.analytics.events;

import android.os.Bundle;

import app.bootstrap.StringDecryptor;

public final class EventLogger {

    static {
        // Runs once when the class is initialized, so before any of its methods can run; the
        // returned value is discarded.
        StringDecryptor.decrypt("");
    }

    /**
     * Single exit for every builder: the id and bundle go unchanged to the sender's shared
     * instance, which forwards them to its tracker; the bundle is passed by reference and not
     * copied here.
     */
    public static final void sendBundle(int id2, Bundle bundle) {
        EventSender.shared.sendBundle(id2, bundle);
    }

    /**
     * A null argument leaves its key absent from the bundle rather than storing a null, so whether
     * a field was given shows only as the presence of its key.
     */
    public static final void logEvent(String source, String medium, String campaign, Long timestamp, String content, String term, String action, String label, String category, String type, Double content4, Integer content5) {
        // A fresh bundle per call keeps the fields of one event out of the next.
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString(StringDecryptor.decrypt(""), source);
        }
        if (medium != null) {
            bundle.putString(StringDecryptor.decrypt(""), medium);
        }
        if (campaign != null) {
            bundle.putString(StringDecryptor.decrypt(""), campaign);
        }
        if (timestamp != null) {
            // Unboxing a null Long would throw a NullPointerException, which the check above
            // prevents; the same holds for the Double and Integer puts below.
            bundle.putLong(StringDecryptor.decrypt(""), timestamp.longValue());
        }
        if (content != null) {
            bundle.putString(StringDecryptor.decrypt(""), content);
        }
        if (term != null) {
            bundle.putString(StringDecryptor.decrypt(""), term);
        }
        if (action != null) {
            bundle.putString(StringDecryptor.decrypt(""), action);
        }
        if (category != null) {
            bundle.putString(StringDecryptor.decrypt(""), category);
        }
        if (type != null) {
            bundle.putString(StringDecryptor.decrypt(""), type);
        }
        // Label is put after type although it comes earlier in the parameter list; a later put
        // under an equal key replaces an earlier one, so this order matters only if two keys
        // coincide.
        if (label != null) {
            bundle.putString(StringDecryptor.decrypt(""), label);
        }
        if (content4 != null) {
            bundle.putDouble(StringDecryptor.decrypt(""), content4.doubleValue());
        }
        if (content5 != null) {
            bundle.putInt(StringDecryptor.decrypt(""), content5.intValue());
        }
        // Each builder sends under its own constant id, which is the only thing telling this shape
        // apart from logMediumEvent.
        sendBundle(84020853, bundle);
    }

    /**
     * Same as logEvent plus the strings content3 to content5, which are put after type and before
     * label; the double and int still go last.
     */
    public static final void logExtendedEvent(String source, String medium, String campaign, Long timestamp, String content, String term, String action, String label, String category, String type, String content3, String content4, String content5, Double content6, Integer content7) {
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString(StringDecryptor.decrypt(""), source);
        }
        if (medium != null) {
            bundle.putString(StringDecryptor.decrypt(""), medium);
        }
        if (campaign != null) {
            bundle.putString(StringDecryptor.decrypt(""), campaign);
        }
        if (timestamp != null) {
            bundle.putLong(StringDecryptor.decrypt(""), timestamp.longValue());
        }
        if (content != null) {
            bundle.putString(StringDecryptor.decrypt(""), content);
        }
        if (term != null) {
            bundle.putString(StringDecryptor.decrypt(""), term);
        }
        if (action != null) {
            bundle.putString(StringDecryptor.decrypt(""), action);
        }
        if (category != null) {
            bundle.putString(StringDecryptor.decrypt(""), category);
        }
        if (type != null) {
            bundle.putString(StringDecryptor.decrypt(""), type);
        }
        if (content3 != null) {
            bundle.putString(StringDecryptor.decrypt(""), content3);
        }
        if (content4 != null) {
            bundle.putString(StringDecryptor.decrypt(""), content4);
        }
        if (content5 != null) {
            bundle.putString(StringDecryptor.decrypt(""), content5);
        }
        if (label != null) {
            bundle.putString(StringDecryptor.decrypt(""), label);
        }
        if (content6 != null) {
            bundle.putDouble(StringDecryptor.decrypt(""), content6.doubleValue());
        }
        if (content7 != null) {
            bundle.putInt(StringDecryptor.decrypt(""), content7.intValue());
        }
        sendBundle(84029557, bundle);
    }

    // Each set bit n of i replaces the n-th argument with null.
    public static void logEvent$default(String str, String str2, String str3, Long l, String str4, String str5, String str6, String str7, String str8, String str9, Double d, Integer num, int i, Object obj) {
        // Example: i = 5 (bits 1 and 4) passes null for str and str3 and forwards all other
        // arguments as given; i = 2048 drops only num. The last test is written with == 0 and its
        // branches swapped, which gives the same result as the other tests.
        logEvent((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : l, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : str5, (i & 64) != 0 ? null : str6, (i & 128) != 0 ? null : str7, (i & 256) != 0 ? null : str8, (i & 512) != 0 ? null : str9, (i & 1024) != 0 ? null : d, (i & 2048) == 0 ? num : null);
    }

    // Each set bit n of i replaces the n-th argument with null.
    public static void logExtendedEvent$default(String str, String str2, String str3, Long l, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, Double d, Integer num, int i, Object obj) {
        // Fifteen mask bits apply here: 8192 clears d and 16384 clears num, and i = 0 forwards
        // every argument unchanged.
        logExtendedEvent((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : l, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : str5, (i & 64) != 0 ? null : str6, (i & 128) != 0 ? null : str7, (i & 256) != 0 ? null : str8, (i & 512) != 0 ? null : str9, (i & 1024) != 0 ? null : str10, (i & 2048) != 0 ? null : str11, (i & 4096) != 0 ? null : str12, (i & 8192) != 0 ? null : d, (i & 16384) == 0 ? num : null);
    }

    /**
     * Same parameters and put order as logEvent; only the event id passed to sendBundle differs.
     */
    public static final void logMediumEvent(String source, String medium, String campaign, Long timestamp, String content, String term, String action, String label, String category, String type, Double content4, Integer content5) {
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString(StringDecryptor.decrypt(""), source);
        }
        if (medium != null) {
            bundle.putString(StringDecryptor.decrypt(""), medium);
        }
        if (campaign != null) {
            bundle.putString(StringDecryptor.decrypt(""), campaign);
        }
        if (timestamp != null) {
            bundle.putLong(StringDecryptor.decrypt(""), timestamp.longValue());
        }
        if (content != null) {
            bundle.putString(StringDecryptor.decrypt(""), content);
        }
        if (term != null) {
            bundle.putString(StringDecryptor.decrypt(""), term);
        }
        if (action != null) {
            bundle.putString(StringDecryptor.decrypt(""), action);
        }
        if (category != null) {
            bundle.putString(StringDecryptor.decrypt(""), category);
        }
        if (type != null) {
            bundle.putString(StringDecryptor.decrypt(""), type);
        }
        if (label != null) {
            bundle.putString(StringDecryptor.decrypt(""), label);
        }
        if (content4 != null) {
            bundle.putDouble(StringDecryptor.decrypt(""), content4.doubleValue());
        }
        if (content5 != null) {
            bundle.putInt(StringDecryptor.decrypt(""), content5.intValue());
        }
        sendBundle(84024181, bundle);
    }

    // Each set bit n of i replaces the n-th argument with null.
    public static void logMediumEvent$default(String str, String str2, String str3, Long l, String str4, String str5, String str6, String str7, String str8, String str9, Double d, Integer num, int i, Object obj) {
        // Same mask layout as logEvent$default: bit 1024 clears d and bit 2048 clears num.
        logMediumEvent((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : l, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : str5, (i & 64) != 0 ? null : str6, (i & 128) != 0 ? null : str7, (i & 256) != 0 ? null : str8, (i & 512) != 0 ? null : str9, (i & 1024) != 0 ? null : d, (i & 2048) == 0 ? num : null);
    }

    /**
     * Leaves out category and type, so label is followed directly by the double and the int.
     */
    public static final void logShortEvent(String source, String medium, String campaign, Long timestamp, String content, String term, String action, String label, Double content3, Integer content4) {
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString(StringDecryptor.decrypt(""), source);
        }
        if (medium != null) {
            bundle.putString(StringDecryptor.decrypt(""), medium);
        }
        if (campaign != null) {
            bundle.putString(StringDecryptor.decrypt(""), campaign);
        }
        if (timestamp != null) {
            bundle.putLong(StringDecryptor.decrypt(""), timestamp.longValue());
        }
        if (content != null) {
            bundle.putString(StringDecryptor.decrypt(""), content);
        }
        if (term != null) {
            bundle.putString(StringDecryptor.decrypt(""), term);
        }
        if (action != null) {
            bundle.putString(StringDecryptor.decrypt(""), action);
        }
        if (label != null) {
            bundle.putString(StringDecryptor.decrypt(""), label);
        }
        if (content3 != null) {
            bundle.putDouble(StringDecryptor.decrypt(""), content3.doubleValue());
        }
        if (content4 != null) {
            bundle.putInt(StringDecryptor.decrypt(""), content4.intValue());
        }
        sendBundle(84030069, bundle);
    }

    // Each set bit n of i replaces the n-th argument with null.
    public static void logShortEvent$default(String str, String str2, String str3, Long l, String str4, String str5, String str6, String str7, Double d, Integer num, int i, Object obj) {
        // Only ten mask bits apply here: 256 clears d and 512 clears num, so a mask built for the
        // twelve-argument variants would misalign; for example, bit 1024 would clear nothing.
        logShortEvent((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : l, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : str5, (i & 64) != 0 ? null : str6, (i & 128) != 0 ? null : str7, (i & 256) != 0 ? null : d, (i & 512) == 0 ? num : null);
    }

    /**
     * Same fields and put order as logExtendedEvent; only the event id passed to sendBundle
     * differs.
     */
    public static final void logLongEvent(String source, String medium, String campaign, Long timestamp, String content, String term, String action, String label, String category, String type, String content3, String content4, String content5, Double content6, Integer content7) {
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString(StringDecryptor.decrypt(""), source);
        }
        if (medium != null) {
            bundle.putString(StringDecryptor.decrypt(""), medium);
        }
        if (campaign != null) {
            bundle.putString(StringDecryptor.decrypt(""), campaign);
        }
        if (timestamp != null) {
            bundle.putLong(StringDecryptor.decrypt(""), timestamp.longValue());
        }
        if (content != null) {
            bundle.putString(StringDecryptor.decrypt(""), content);
        }
        if (term != null) {
            bundle.putString(StringDecryptor.decrypt(""), term);
        }
        if (action != null) {
            bundle.putString(StringDecryptor.decrypt(""), action);
        }
        if (category != null) {
            bundle.putString(StringDecryptor.decrypt(""), category);
        }
        if (type != null) {
            bundle.putString(StringDecryptor.decrypt(""), type);
        }
        if (content3 != null) {
            bundle.putString(StringDecryptor.decrypt(""), content3);
        }
        if (content4 != null) {
            bundle.putString(StringDecryptor.decrypt(""), content4);
        }
        if (content5 != null) {
            bundle.putString(StringDecryptor.decrypt(""), content5);
        }
        if (label != null) {
            bundle.putString(StringDecryptor.decrypt(""), label);
        }
        if (content6 != null) {
            bundle.putDouble(StringDecryptor.decrypt(""), content6.doubleValue());
        }
        if (content7 != null) {
            bundle.putInt(StringDecryptor.decrypt(""), content7.intValue());
        }
        sendBundle(84029813, bundle);
    }

    // Each set bit n of i replaces the n-th argument with null.
    public static void logLongEvent$default(String str, String str2, String str3, Long l, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, Double d, Integer num, int i, Object obj) {
        // Same fifteen-bit layout as logExtendedEvent$default; for example, i = 24576 (8192 +
        // 16384) sends neither the double nor the int.
        logLongEvent((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : l, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : str5, (i & 64) != 0 ? null : str6, (i & 128) != 0 ? null : str7, (i & 256) != 0 ? null : str8, (i & 512) != 0 ? null : str9, (i & 1024) != 0 ? null : str10, (i & 2048) != 0 ? null : str11, (i & 4096) != 0 ? null : str12, (i & 8192) != 0 ? null : d, (i & 16384) == 0 ? num : null);
    }
}
