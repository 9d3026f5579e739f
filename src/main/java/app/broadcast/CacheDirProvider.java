/*
 * Supplies Registry with directory lookups by passing each context and name straight to
 * CacheDirs.resolve.
 */
package app.broadcast;

import engine.CacheDirs;

import app.storage.assets.Registry;

import android.content.Context;

import java.io.File;

public final class CacheDirProvider implements Registry.PathResolver {
    public static final CacheDirProvider INSTANCE = new CacheDirProvider();

    @Override
    public final File resolveDir(Context context, String name) {
        CacheDirs cacheDirs = CacheDirs.INSTANCE;
        return CacheDirs.resolve(context, name);
    }
}
