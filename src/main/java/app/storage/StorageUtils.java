package app.storage;

import app.bootstrap.StringDecryptor;

import OU.OOQO.DCUQDOCU.DQ_2;
import OU.OOQO.DCUQDOCU.QDDD_2;

import android.os.Environment;

public final class StorageUtils {

    public static final StorageUtils.StorageState state = new StorageUtils.StorageState(null);

    public static final class StorageState {
        public StorageState() {
        }

        public StorageState(QDDD_2 marker) {
            this();
        }

        public final boolean isExternalStorageAvailable() {
            return DQ_2.OQCOQ(StringDecryptor.decrypt(""), Environment.getExternalStorageState());
        }
    }
}
