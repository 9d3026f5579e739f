/*
 * Registers a Glide module so that Glide fetches URL-based images through the OkHttp3 integration
 * instead of its default network loader.
 */
package com.weldeza.image.loader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.InputStream;

public final class ImageAppGlideModule extends AppGlideModule
{

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Kotlin's Intrinsics checks throw immediately if Glide passes a null context, glide or
        // registry.
        Intrinsics.checkNotNullParameter(context, (app.bootstrap.StringDecryptor.decrypt("")));
        Intrinsics.checkNotNullParameter(glide, (app.bootstrap.StringDecryptor.decrypt("")));
        Intrinsics.checkNotNullParameter(registry, (app.bootstrap.StringDecryptor.decrypt("")));
        // replace removes every loader registered for GlideUrl to InputStream and installs the
        // OkHttp factory. This way network image requests no longer use Glide's built-in HTTP
        // stack.
        registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory());
    }
}
