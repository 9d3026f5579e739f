/*
 * Exposes one shared Editor whose setFlag writes a boolean into the key-value store behind
 * MmkvStore.accessor, under a key returned by StringDecryptor.
 */
package app.tabs;

import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppSettings {
    public static final Editor INSTANCE = new Editor(null);

    public static final class Editor {
        public Editor() { }

        public Editor(DefaultConstructorMarker marker) {
            this();
        }

        public final void setFlag(boolean value) {
            MmkvStore.accessor.putBoolean(StringDecryptor.decrypt(""), value);
        }

    }
}
