package app.cache.model;

/**
 * What a finished sign-in hands to its caller: the login record it made.
 */
public class Badge {
    public final CacheRecord record;

    public Badge(CacheRecord record) {
        this.record = record;
    }
}
