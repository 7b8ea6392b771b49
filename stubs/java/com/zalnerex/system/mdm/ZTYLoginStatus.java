// Stand-in for the MDM module's login status (com.zalnerex.system.mdm): whether a student is
// logged in on this device, kept in memory.
package com.zalnerex.system.mdm;

public final class ZTYLoginStatus {
    private static volatile boolean loggedIn;

    private ZTYLoginStatus() {
    }

    public static boolean isZTYLogin() {
        return loggedIn;
    }

    public static void updateZTYLoginStatus(boolean login) {
        loggedIn = login;
    }
}
