// Stand-in for the platform provider app's remote configuration (a content provider of another
// app that caches the configs the platform pushes): configs kept in memory by key.
package com.zalnerex.provider.core.db;

import java.util.HashMap;
import java.util.Map;

public final class CPVDRemoteConfig {
    private static final Map<String, Object> CONFIGS = new HashMap<>();

    private CPVDRemoteConfig() {
    }

    /** The config stored under key if it is of the given type, else null. */
    public static <T> T getConfig(String key, Class<T> type) {
        Object value = CONFIGS.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** Stores (or with null removes) a config, as the platform's push would. */
    public static void putConfig(String key, Object value) {
        if (value == null) {
            CONFIGS.remove(key);
        } else {
            CONFIGS.put(key, value);
        }
    }
}
