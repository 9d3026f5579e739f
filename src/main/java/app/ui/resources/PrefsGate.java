package app.ui.resources;

import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;

/**
 * Runtime preference gate backed by boolean flags.
 */
public final class PrefsGate {

    /** Default instance. */
    public static final FlagAccess DEFAULT = new FlagAccess();

    /** Provides access to boolean preference flags used at runtime. */
    public static final class FlagAccess {
        public FlagAccess() {}

        /**
         * Determine whether debug mode is enabled.
         */
        public boolean isDebugEnabled() {
            return MmkvStore.accessor.getBoolean(StringDecryptor.decrypt(""), false);
        }

        /**
         * Enable debug mode.
         */
        public void enableDebug() { MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), true); }

        /**
         * Determine whether trace logging is enabled.
         */
        public boolean isTraceEnabled() { return MmkvStore.accessor.getBoolean(StringDecryptor.decrypt(""), false); }

        /** Enable trace logging. */
        public void enableTrace() { MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), true); }

        /** Whether the withdrawal gate is open. */
        public boolean isEnabled() { return MmkvStore.accessor.getBoolean(StringDecryptor.decrypt(""), false); }

        /** Whether the wallet's sign-reward guide has been shown. */
        public boolean isSignGuideShown() { return MmkvStore.accessor.getBoolean(StringDecryptor.decrypt(""), false); }

        public void markSignGuideShown() { MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), true); }

        /** Whether the wallet's withdraw guide has been shown. */
        public boolean isWithdrawGuideShown() { return MmkvStore.accessor.getBoolean(StringDecryptor.decrypt(""), false); }

        public void markWithdrawGuideShown() { MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), true); }
    }
}
