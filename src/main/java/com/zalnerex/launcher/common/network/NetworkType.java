package com.zalnerex.launcher.common.network;

/**
 * The device's current network: none, Wi-Fi or mobile data. Java, so isEnable()/isDisable() and
 * authState read both as calls and as Kotlin properties.
 */
public abstract class NetworkType {
    private final boolean authState;

    NetworkType(boolean authState) {
        this.authState = authState;
    }

    public boolean isEnable() {
        return !(this instanceof Null);
    }

    public boolean isDisable() {
        return this instanceof Null;
    }

    /** The network is usable (validated; a Wi-Fi portal, if any, is passed). */
    public boolean getAuthState() {
        return authState;
    }

    public static final class Null extends NetworkType {
        public Null() {
            super(false);
        }
    }

    public static final class Wifi extends NetworkType {
        public Wifi(boolean authState) {
            super(authState);
        }
    }

    public static final class Mobile extends NetworkType {
        public Mobile(boolean authState) {
            super(authState);
        }
    }
}
