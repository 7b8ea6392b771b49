// Stand-in for the device vendor's MDM SDK (Knox / HEM) that the launcher's policy proxies drive:
// a device that keeps the applied policy state in memory, readable by a test or a try, and answers
// success. Its licence check always refuses.
package com.zalnerex.mdm.sdk;

import android.content.ComponentName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MdmDevice {
    /** Package -> enabled; a package not in the map keeps its installed state (enabled). */
    public static final Map<String, Boolean> appEnabled = new HashMap<>();
    /** Packages whose uninstallation is blocked. */
    public static final Set<String> uninstallBlocked = new HashSet<>();
    /** Package -> the app file installed through the SDK. */
    public static final Map<String, String> installed = new ConcurrentHashMap<>();
    /** Packages uninstalled through the SDK. */
    public static final Set<String> uninstalled = new HashSet<>();
    /** Restrictions, settings, date-time, wifi, location and device policies by name -> value. */
    public static final Map<String, Object> policies = new HashMap<>();
    /** Status-bar button -> shown. */
    public static final Map<String, Boolean> statusBarButtons = new HashMap<>();
    /** Named lists: battery, notification, alwaysRunning, ignoreRelaunch, firewallApp, firewallDomain. */
    public static final Map<String, Set<String>> packageLists = new HashMap<>();
    /** Component -> enabled. */
    public static final Map<ComponentName, Boolean> components = new HashMap<>();
    /** Default home as "package/activity", or null. */
    public static String defaultHome;

    private MdmDevice() {
    }

    /** The licence server cannot be reached from here: the licence is never activated. */
    public static boolean isLicenseActivated() {
        return false;
    }

    /** The licence server refuses every activation. */
    public static boolean activateLicense(String id) {
        return false;
    }

    public static boolean set(String policy, Object value) {
        policies.put(policy, value);
        return true;
    }

    public static Object get(String policy) {
        return policies.get(policy);
    }

    public static Set<String> list(String name) {
        Set<String> list = packageLists.get(name);
        if (list == null) {
            list = new LinkedHashSet<>();
            packageLists.put(name, list);
        }
        return list;
    }

    public static boolean isEnabled(String packageName) {
        return !Boolean.FALSE.equals(appEnabled.get(packageName));
    }

    public static void reset() {
        appEnabled.clear();
        uninstallBlocked.clear();
        installed.clear();
        uninstalled.clear();
        policies.clear();
        statusBarButtons.clear();
        packageLists.clear();
        components.clear();
        defaultHome = null;
    }
}
