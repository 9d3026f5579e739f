/*
 * Holds one process-wide concurrent String-to-String map. getInstance returns that same static
 * map, so every caller shares its entries.
 */
package app.gson;

import java.util.concurrent.ConcurrentHashMap;

public final class StringCache {
    public static final StringCache instance = new StringCache();
    public static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();
    
    public final ConcurrentHashMap<String, String> getInstance() {
        return cache;
    }
}
