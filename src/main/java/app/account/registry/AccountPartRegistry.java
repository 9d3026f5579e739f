/*
 * Holds one process-wide AccountPartApi that register can fill only once; apiRef.get() returns
 * null until then.
 */
package app.account.registry;

import app.bootstrap.StringDecryptor;

import androidx.annotation.AnyThread;

import java.util.concurrent.atomic.AtomicReference;

import org.n.account.parts.api.AccountPartApi;

public class AccountPartRegistry {
    public static final AtomicReference<AccountPartApi> apiRef = new AtomicReference<>();

    @AnyThread
    public static void register(AccountPartApi api) {
        // compareAndSet fails once a non-null value is stored, so a second call throws, even with
        // the same object.
        if (!apiRef.compareAndSet(null, api)) {
            throw new AssertionError(StringDecryptor.decrypt(""));
        }
    }
}
