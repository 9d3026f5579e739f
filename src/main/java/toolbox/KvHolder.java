package toolbox;

import com.tencent.mmkv.MMKV;

/**
 * The multi-process key-value instance, set by app.carousel.KvProvider (or MmkvStore.init).
 */
public final class KvHolder {
    public static MMKV mmkv;

    private KvHolder() {
    }
}
