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
}
