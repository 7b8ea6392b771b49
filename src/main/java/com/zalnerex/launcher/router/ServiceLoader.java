package com.zalnerex.launcher.router;

import java.util.HashMap;
import java.util.Map;

/**
 * The pages the router can open, by path. Each module registers its pages at start.
 */
public final class ServiceLoader {

    private static final Map<String, Class<?>> pages = new HashMap<>();

    private ServiceLoader() {
    }

    public static void putPage(String path, Class<?> page, int flag) {
        synchronized (pages) {
            pages.put(path, page);
        }
    }

    public static Class<?> getPage(String path) {
        synchronized (pages) {
            return pages.get(path);
        }
    }
}
