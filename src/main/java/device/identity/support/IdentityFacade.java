package device.identity.support;

/**
 * Device-identity service entry: the app registers the provider of its keys at start.
 */
public final class IdentityFacade {
    private static BroadcastIdentityProvider provider;

    private IdentityFacade() {
    }

    public static void registerProvider(BroadcastIdentityProvider identityProvider) {
        provider = identityProvider;
    }

    // The home screen asks the service for the device's identity each time it starts (prepare, refresh, sync).
    // The identity service cannot be reached here: the calls keep to the provider the app registered.
    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }

    // The second tab host's names for the same three calls, made in the same place (report, reset, initialize).
    public static void report() {
        prepare();
    }

    public static void reset() {
        refresh();
    }

    public static void initialize() {
        sync();
    }
}
