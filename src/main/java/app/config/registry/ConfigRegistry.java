package app.config.registry;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.carrier.NativeLibLoader;
import app.sdk.util.AppInfo;

/**
 * Where the app's SDK parts plug into each other: the remote-config reader, the analytics
 * event sink, and the callbacks that add their fields to each analytics record.
 */
public final class ConfigRegistry {

    /** Reads remote config values and tells listeners when a key changes. */
    public interface PropertyResolver {
        String resolveString(String key, String defaultValue);

        String resolveStringWithDefault(String key, String defaultValue, String fallback);

        void registerListener(AppInfo.Listener2 listener2, String... keys);
    }

    /** Receives the events reported through AppInfo.reportEvent. */
    public interface EventListener2 {
        void onEvent(String tag, int eventId, Bundle params);
    }

    /** Adds its own fields to the context bundle of an analytics record. */
    public interface ContextCallbackRegistrar {
        void onContext(Bundle bundle, Context context);
    }

    /** Gives the identifier each analytics record carries. */
    public interface IdentifierProvider {
        String getIdentifier();
    }

    private static final List<ContextCallbackRegistrar> callbacks = new CopyOnWriteArrayList<>();
    private static volatile PropertyResolver propertyResolver;
    private static volatile EventListener2 eventListener;
    private static volatile IdentifierProvider stringSource;
    private static volatile NativeLibLoader.NativeLoadHook loadHook;

    private ConfigRegistry() {
    }

    /** Installs the remote-config reader. */
    public static void InOrder(PropertyResolver resolver) {
        propertyResolver = resolver;
    }

    public static PropertyResolver getPropertyResolver() {
        return propertyResolver;
    }

    public static void setEventListener(EventListener2 listener) {
        eventListener = listener;
    }

    public static EventListener2 getEventListener() {
        return eventListener;
    }

    public static void registerCallback(ContextCallbackRegistrar callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static Iterable<ContextCallbackRegistrar> getCallbacks() {
        return callbacks;
    }

    public static void setStringSource(IdentifierProvider provider) {
        stringSource = provider;
    }

    public static IdentifierProvider getStringSource() {
        return stringSource;
    }

    /** The hook NativeLibLoader loads native libraries through first; nothing in the tree installs one. */
    public static NativeLibLoader.NativeLoadHook getConnectionCallback() {
        return loadHook;
    }
}
