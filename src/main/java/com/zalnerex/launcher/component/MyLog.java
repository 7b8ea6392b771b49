package com.zalnerex.launcher.component;

import android.util.Log;

/**
 * The app's log: every line goes to logcat.
 */
public final class MyLog {

    private MyLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
