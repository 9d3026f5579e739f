package app.res.assets;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads a file of the app's assets whole. */
public final class AssetLoader {
    private AssetLoader() {
    }

    /** The asset's bytes, or null when there is no such asset. */
    public static ByteBuffer readAssetBuffer(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return ByteBuffer.wrap(in.readAllBytes());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
