/*
 * Reports whether external storage is usable by comparing Environment's current external storage
 * state with one fixed state string.
 */
package app.storage;

import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Environment;

public final class StorageUtils {

    public static final StorageUtils.StorageState state = new StorageUtils.StorageState(null);

    public static final class StorageState {
        public StorageState() {
        }

        public StorageState(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isExternalStorageAvailable() {
            // areEqual tolerates null on either side and otherwise compares with equals.
            return Intrinsics.areEqual(StringDecryptor.decrypt(""), Environment.getExternalStorageState());
        }
    }
}
