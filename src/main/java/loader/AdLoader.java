package loader;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad library's cache of created ad adapters, keyed by network type and placement. Clearing it makes
 * the managers create their adapters again, with the ad config that holds then.
 */
public class AdLoader {
    private static final Map<String, Object> cache = new HashMap<>();

    /**
     * Null both when nothing was put under the key and when null was stored there.
     */
    public static Object get(String key) {
        return cache.get(key);
    }

    public static void put(String key, Object ad) {
        cache.put(key, ad);
    }

    /**
     * Searches the values, not the keys, so it walks the whole cache.
     */
    public static boolean contains(Object ad) {
        return cache.containsValue(ad);
    }

    public static void clearAll() {
        cache.clear();
    }
}
