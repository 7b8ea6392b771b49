/*
 * Each level method writes to logcat and then appends a "level/tag: msg" line to one shared,
 * bounded list. keep, getKeptLines and clearKeptLines synchronize on the class, so lines logged
 * from several threads are not lost, and readers get a copy rather than the live list.
 */
package com.zalnerex.launcher.component;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's log: every line goes to logcat, and the last lines are kept for the debug page.
 */
public final class MyLog {

    private static final int MAX_KEPT = 500;

    private static final LinkedList<String> KEPT = new LinkedList<>();

    private MyLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        keep("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        keep("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        keep("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        keep("E", tag, msg);
    }

    private static synchronized void keep(String level, String tag, String msg) {
        KEPT.add(level + "/" + tag + ": " + msg);
        // Drops the oldest line once the list passes MAX_KEPT, so at most 500 lines stay: the
        // 501st line evicts the first.
        if (KEPT.size() > MAX_KEPT) {
            KEPT.removeFirst();
        }
    }

    /** The kept lines, oldest first; only error lines when errorsOnly. */
    public static synchronized List<String> getKeptLines(boolean errorsOnly) {
        // A new list, so a caller can hold it while logging goes on.
        List<String> lines = new ArrayList<>();
        for (String line : KEPT) {
            // Relies on the "E/" prefix that keep builds for the E level.
            if (!errorsOnly || line.startsWith("E/")) {
                lines.add(line);
            }
        }
        return lines;
    }

    public static synchronized void clearKeptLines() {
        KEPT.clear();
    }
}
