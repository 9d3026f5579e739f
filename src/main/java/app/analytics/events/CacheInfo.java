/*
 * Builds analytics event bundles from optional string and number arguments. Each bundle is tagged
 * with a fixed integer event id and handed to EventSender.shared through logBundle. Every builder
 * method puts its first argument unconditionally and each other argument only when it is non-null,
 * so an absent value leaves no key rather than a default. The $default companions take a bit mask
 * that nulls out optional arguments before delegating, and logSimpleEvent uses one of them to fill
 * in only the first two fields.
 */
package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.os.Bundle;

import app.bootstrap.StringDecryptor;

public final class CacheInfo {
    static {
        // Calls StringDecryptor.decrypt once when the class first loads and discards the result.
        // If that call throws, it surfaces as a class initialization error before any logging
        // method here can run.
        StringDecryptor.decrypt("");
    }

    /**
     * Every builder in this class ends here: the int is the event id, passed unchanged together
     * with the bundle to EventSender.shared.
     */
    public static final void logBundle(int i, Bundle data) {
        EventSender.shared.sendBundle(i, data);
    }

    public static final void logSimpleEvent(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decrypt(""));
        // Mask 2044 sets bits 4 through 1024 (4+8+16+32+64+128+256+512+1024) but not bit 2. So
        // str2 survives and the nine later optional arguments become null, giving a bundle with at
        // most two entries.
        logDetailedEvent$default(str, str2, null, null, null, null, null, null, null, null, null, 2044, null);
    }

    public static final void logDetailedEvent(String str, String str2, String str3, String str4, String str5, String str6, Long l, String str7, String str8, Long l2, String str9) {
        // A null first argument throws here, before any bundle is built, so nothing is sent for
        // it.
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decrypt(""));
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), str);
        if (str2 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str2);
        }
        if (str3 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str3);
        }
        if (str4 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str4);
        }
        if (str5 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str5);
        }
        if (str6 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str6);
        }
        // The Long is unboxed only after the null check, so a null adds no key rather than a zero.
        if (l != null) {
            long longValue = l.longValue();
            bundle.putLong(StringDecryptor.decrypt(""), longValue);
        }
        if (str7 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str7);
        }
        if (str8 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str8);
        }
        if (l2 != null) {
            long longValue = l2.longValue();
            bundle.putLong(StringDecryptor.decrypt(""), longValue);
        }
        if (str9 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str9);
        }
        // Event id 67240565 marks bundles built by this method; logSimpleEvent reaches the same id
        // through the $default path.
        logBundle(67240565, bundle);
    }

    // Each set bit of the mask replaces the matching optional argument with null.
    public static void logDetailedEvent$default(String str, String str2, String str3, String str4, String str5, String str6, Long l, String str7, String str8, Long l2, String str9, int i, Object obj) {
        // Bit 1 is never tested, so the required first argument always passes through. For
        // example, mask 6 nulls str2 and str3 and keeps every other argument.
        logDetailedEvent(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : l, (i & 128) != 0 ? null : str7, (i & 256) != 0 ? null : str8, (i & 512) != 0 ? null : l2, (i & 1024) != 0 ? null : str9);
    }

    public static final void logExtendedEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, Integer num, String str13, String str14, String str15, String str16) {
        // Unlike the other builders, a null, empty or whitespace-only first argument does not
        // throw; the method simply returns without building or sending anything.
        if (!(str == null || StringsKt.isBlank((CharSequence) str)) && str.length() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), str);
            if (str2 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str2);
            }
            if (str3 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str3);
            }
            if (str4 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str4);
            }
            if (str5 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str5);
            }
            if (str6 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str6);
            }
            if (str7 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str7);
            }
            if (str8 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str8);
            }
            if (str9 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str9);
            }
            if (str10 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str10);
            }
            if (str11 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str11);
            }
            if (str12 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str12);
            }
            // The Integer is unboxed only when present, so a missing count leaves its key out
            // instead of storing 0.
            if (num != null) {
                int intValue = num.intValue();
                bundle.putInt(StringDecryptor.decrypt(""), intValue);
            }
            if (str13 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str13);
            }
            if (str14 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str14);
            }
            if (str15 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str15);
            }
            if (str16 != null) {
                bundle.putString(StringDecryptor.decrypt(""), str16);
            }
            // Reached only when the first argument passed the non-blank guard, and tagged with its
            // own event id 67262581.
            logBundle(67262581, bundle);
        }
    }

    /**
     * Uses the same masking as logDetailedEvent$default, but over sixteen optional arguments at
     * bits 2 through 65536. For example, mask 4096 drops only num.
     */
    public static void logExtendedEvent$default(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, Integer num, String str13, String str14, String str15, String str16, int i, Object obj) {
        logExtendedEvent(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8, (i & 256) != 0 ? null : str9, (i & 512) != 0 ? null : str10, (i & 1024) != 0 ? null : str11, (i & 2048) != 0 ? null : str12, (i & 4096) != 0 ? null : num, (i & 8192) != 0 ? null : str13, (i & 16384) != 0 ? null : str14, (i & 32768) != 0 ? null : str15, (i & 65536) != 0 ? null : str16);
    }

    public static final void logTimedEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, Long l) {
        // A null first argument throws before any bundle is built, so no event is sent.
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decrypt(""));
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), str);
        if (str2 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str2);
        }
        if (str3 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str3);
        }
        if (str4 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str4);
        }
        if (str5 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str5);
        }
        if (str6 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str6);
        }
        // str8 is put before str7 here. For distinct keys the order of puts does not change what
        // the Bundle ends up holding.
        if (str8 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str8);
        }
        if (str7 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str7);
        }
        if (str9 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str9);
        }
        if (str10 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str10);
        }
        if (str11 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str11);
        }
        if (str12 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str12);
        }
        if (str13 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str13);
        }
        if (str14 != null) {
            bundle.putString(StringDecryptor.decrypt(""), str14);
        }
        // The timing value is stored as a long only when non-null, so callers can omit it without
        // sending a zero.
        if (l != null) {
            long longValue = l.longValue();
            bundle.putLong(StringDecryptor.decrypt(""), longValue);
        }
        // All arguments end up under event id 67244405, a third id distinct from the other two
        // builders.
        logBundle(67244405, bundle);
    }

    public static void logTimedEvent$default(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, Long l, int i, Object obj) {
        // Bits 2 through 8192 null str2 through str14, and bit 16384 nulls the trailing Long. For
        // example, mask 16384 sends every string but drops the long.
        logTimedEvent(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8, (i & 256) != 0 ? null : str9, (i & 512) != 0 ? null : str10, (i & 1024) != 0 ? null : str11, (i & 2048) != 0 ? null : str12, (i & 4096) != 0 ? null : str13, (i & 8192) != 0 ? null : str14, (i & 16384) != 0 ? null : l);
    }
}
