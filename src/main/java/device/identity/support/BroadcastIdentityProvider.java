package device.identity.support;

/**
 * The keys with which the app identifies itself to the device-identity service.
 */
public abstract class BroadcastIdentityProvider {
    public abstract String getAccountKey();

    public abstract String getSecretKey();

    public abstract boolean isLegacyDevice();
}
