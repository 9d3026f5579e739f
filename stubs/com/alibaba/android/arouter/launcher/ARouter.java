/*
 * Stand-in for ARouter (com.alibaba:arouter-api), which finds routes by scanning dex files for
 * the tables its annotation processor generates; neither exists under Robolectric. This one
 * finds the @Route classes for real: init() scans the class path (the directories and jars of
 * java.class.path and of the URLClassLoaders in play) and loads only classes whose class-file
 * bytes name the @Route annotation, so library classes are never loaded. Own code, written from
 * the app's callers; only the members the app uses.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final byte[] ROUTE_DESCRIPTOR =
            "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.UTF_8);
    /** Framework and library trees that hold no app routes; never read. */
    private static final String[] SKIPPED = {
            "android/", "androidx/", "java/", "javax/", "jdk/", "sun/", "com/sun/", "kotlin/",
            "kotlinx/", "dalvik/", "libcore/", "com/android/", "org/robolectric/", "META-INF/",
            "com/alibaba/android/arouter/"};
    private static final ARouter INSTANCE = new ARouter();

    private static volatile Context appContext;
    private static Map<String, Class<?>> routes;                          // guarded by ARouter.class
    /** @Route classes whose path is empty (a hidden string): found by type only. */
    private static final Set<Class<?>> unnamed = new LinkedHashSet<>();  // guarded by ARouter.class
    private static final Map<Class<?>, IProvider> providers = new HashMap<>(); // guarded by itself

    private ARouter() {
    }

    /** Remembers the Application and finds the routes (once per class loader). */
    public static void init(Application application) {
        synchronized (providers) {
            if (appContext != application) {
                appContext = application;
                providers.clear(); // providers were initialised with the previous Application
            }
        }
        routes();
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The (single, cached, initialised) provider implementing {@code service}, or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        Set<Class<?>> types = new LinkedHashSet<>(routes().values());
        synchronized (ARouter.class) {
            types.addAll(unnamed);
        }
        for (Class<?> type : types) {
            if (IProvider.class.isAssignableFrom(type) && service.isAssignableFrom(type)) {
                return (T) provider(type);
            }
        }
        Log.w(TAG, "No provider implements " + service.getName());
        return null;
    }

    /** Resolves a postcard; see {@link Postcard#navigation(Context)}. */
    public Object navigation(Context context, Postcard postcard) {
        String path = postcard.getPath();
        Class<?> target = path == null ? null : routes().get(path);
        if (target == null) {
            Log.w(TAG, "There is no route matched! Path = [" + path + "]");
            return null;
        }
        final Context from = context != null ? context : appContext;
        if (Activity.class.isAssignableFrom(target)) {
            if (from == null) {
                Log.w(TAG, "ARouter.init(Application) was not called; cannot start " + path);
                return null;
            }
            final Intent intent = new Intent(from, target);
            intent.putExtras(postcard.getExtras());
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            final int enter = postcard.getEnterAnim();
            final int exit = postcard.getExitAnim();
            Runnable start = () -> {
                from.startActivity(intent);
                if (from instanceof Activity && enter != -1 && exit != -1) {
                    ((Activity) from).overridePendingTransition(enter, exit);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start.run();
            } else {
                new Handler(Looper.getMainLooper()).post(start);
            }
            return null;
        }
        if (IProvider.class.isAssignableFrom(target)) {
            return provider(target);
        }
        boolean androidxFragment = androidx.fragment.app.Fragment.class.isAssignableFrom(target);
        if (androidxFragment || android.app.Fragment.class.isAssignableFrom(target)) {
            try {
                Object fragment = create(target);
                Bundle args = new Bundle(postcard.getExtras());
                if (androidxFragment) {
                    ((androidx.fragment.app.Fragment) fragment).setArguments(args);
                } else {
                    ((android.app.Fragment) fragment).setArguments(args);
                }
                return fragment;
            } catch (Exception e) {
                Log.e(TAG, "Fetch fragment instance error for " + path, e);
                return null;
            }
        }
        Log.w(TAG, "Route " + path + " -> " + target.getName() + " is no Activity, provider or fragment");
        return null;
    }

    private static IProvider provider(Class<?> type) {
        synchronized (providers) {
            IProvider instance = providers.get(type);
            if (instance == null) {
                try {
                    instance = (IProvider) create(type);
                } catch (Exception e) {
                    throw new IllegalStateException("ARouter: cannot create provider " + type.getName(), e);
                }
                instance.init(appContext);
                providers.put(type, instance);
            }
            return instance;
        }
    }

    private static Object create(Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    // ---- class-path scan -------------------------------------------------------------------

    private static synchronized Map<String, Class<?>> routes() {
        if (routes != null) {
            return routes;
        }
        ClassLoader loader = ARouter.class.getClassLoader();
        Set<File> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                roots.add(new File(entry));
            }
        }
        for (ClassLoader start : new ClassLoader[] {Thread.currentThread().getContextClassLoader(), loader}) {
            for (ClassLoader l = start; l != null; l = l.getParent()) {
                if (l instanceof URLClassLoader) {
                    for (URL url : ((URLClassLoader) l).getURLs()) {
                        addUrl(roots, url);
                    }
                }
            }
        }
        Map<String, Class<?>> found = new TreeMap<>();
        Set<File> seen = new HashSet<>();
        for (File root : roots) {
            scanRoot(root, seen, found, loader);
        }
        Log.i(TAG, "Found " + found.size() + " routes: " + found.keySet());
        routes = found;
        return found;
    }

    private static void addUrl(Set<File> roots, URL url) {
        if ("file".equals(url.getProtocol())) {
            try {
                roots.add(new File(url.toURI()));
            } catch (Exception ignored) {
                // not a plain file URL
            }
        }
    }

    private static void scanRoot(File root, Set<File> seen, Map<String, Class<?>> found, ClassLoader loader) {
        try {
            root = root.getCanonicalFile();
            if (!seen.add(root) || !root.exists()) {
                return;
            }
            if (root.isDirectory()) {
                scanDirectory(root, "", found, loader);
            } else if (root.getName().endsWith(".jar") && !root.getName().startsWith("android-all")) {
                scanJar(root, seen, found, loader);
            }
        } catch (Throwable t) {
            Log.w(TAG, "Cannot scan " + root + ": " + t);
        }
    }

    private static void scanDirectory(File dir, String prefix, Map<String, Class<?>> found, ClassLoader loader)
            throws Exception {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                if (!skipped(name + "/")) {
                    scanDirectory(child, name + "/", found, loader);
                }
            } else if (name.endsWith(".class")) {
                consider(name, Files.readAllBytes(child.toPath()), found, loader);
            }
        }
    }

    private static void scanJar(File file, Set<File> seen, Map<String, Class<?>> found, ClassLoader loader)
            throws Exception {
        Set<File> linked = new LinkedHashSet<>();
        try (JarFile jar = new JarFile(file)) {
            Manifest manifest = jar.getManifest(); // e.g. a surefire manifest-only booter jar
            String classPath = manifest == null ? null
                    : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (classPath != null) {
                for (String entry : classPath.trim().split("\\s+")) {
                    if (!entry.isEmpty()) {
                        addUrl(linked, new URL(file.toURI().toURL(), entry));
                    }
                }
            }
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                String name = entry.getName();
                if (!entry.isDirectory() && name.endsWith(".class") && !skipped(name)) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        consider(name, in.readAllBytes(), found, loader);
                    }
                }
            }
        }
        for (File next : linked) {
            scanRoot(next, seen, found, loader);
        }
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Loads the class only when its bytes name @Route; registers path -> class. */
    private static void consider(String fileName, byte[] bytes, Map<String, Class<?>> found, ClassLoader loader) {
        if (fileName.endsWith("module-info.class") || !contains(bytes, ROUTE_DESCRIPTOR)) {
            return;
        }
        String className = fileName.substring(0, fileName.length() - ".class".length()).replace('/', '.');
        try {
            Class<?> type = Class.forName(className, false, loader);
            Route route = type.getAnnotation(Route.class);
            if (route == null) {
                return;
            }
            if (route.path().isEmpty()) {
                unnamed.add(type);
                return;
            }
            Class<?> previous = found.putIfAbsent(route.path(), type);
            if (previous != null && previous != type) {
                Log.w(TAG, "Path " + route.path() + " is taken by " + previous.getName()
                        + "; ignoring " + type.getName());
            }
        } catch (Throwable t) {
            Log.w(TAG, "Skipping " + className + ": " + t);
        }
    }

    private static boolean contains(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0, last = haystack.length - needle.length; i <= last; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
