/*
 * Exposes one shared PrefFlags instance that writes a boolean to the MMKV-backed store and reads
 * one back, with getFlag returning false when its key holds no value.
 */
package app.common.support;

import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
/**
 * Holder of a stored boolean flag.
 */
public final class PrefFlagsHolder {

    public static final PrefFlags instance = new PrefFlags(null);

    public static final class PrefFlags {

        public PrefFlags() {}

        /**
         * The marker is ignored; this just delegates to the no-argument constructor, and the
         * shared instance is built through it with null.
         */
        public PrefFlags(DefaultConstructorMarker marker) {
            this();
        }

        /** Set the feature flag. */
        public final void setFlag(boolean value) {
            MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), value);
        }

        /** Get the feature flag. */
        public final boolean getFlag() {
            return MmkvStore.accessor.getBoolean(StringDecryptor.decrypt(""), false);
        }
    }
}
