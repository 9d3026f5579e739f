/*
 * A background thread that loads the native library, initializes the SDK and marks it ready. Then,
 * when both store and id were given, it sets the store, sends the id and requests a query ID whose
 * callback caches any non-empty result.
 */
package brirelor;

import app.carrier.NativeLibLoader;

import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.didiglobal.booster.instrument.ShadowThread;

public class InitThread extends Thread {
    public final Context context;
    public final String store;
    public final String id;
    public InitThread(final String name, Context context, String store, String id) {
        super(ShadowThread.makeThreadName(name, "\u200borg.brirelor.ShuMUtils$2"));
        this.context = context;
        this.store = store;
        this.id = id;
    }

    @Override
    public void run() {
        // Any exception thrown here is outside the try below and is not caught by it.
        NativeLibLoader.loadLibrary(context, "du");
        // Any Throwable from Main.init or the follow-up calls is swallowed. If init throws,
        // sdkReady stays false and every gated call keeps returning null or -1.
        try {
            //初始化SDK库
            Main.init(context, "YOUR_SHUZILM_API_KEY");
            // Must come before the calls below, since setData and queryData return early while
            // sdkReady is false.
            BrireLorUtils.getSdkReady().set(true);
            if (store != null && id != null) {
                BrireLorUtils.setStoreConfig(context, store);
                BrireLorUtils.setData("id", id);
                BrireLorUtils.queryData(context, store, null, 1, new BrireLorListener() {
                    @Override
                    public void handler(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            BrireLorUtils.setQueryId(data);
                        }
                    }
                });
            }
        } catch (Throwable e) {
        }

    }
}
