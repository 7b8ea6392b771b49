/*
 * Keeps the app's shared thread resources as statics: coroutine dispatchers, two single-thread
 * executors, an app-wide scope, Rx schedulers, and Handlers for the main thread and a "work"
 * HandlerThread. The executors and scope are built when the class loads. The work thread starts
 * only on the first call that posts or removes work, and every later call reuses it. TaskPlugins
 * schedules its looper tasks through runInWorkThread and removes them through removeWorkCallbacks.
 */
package com.zalnerex.launcher.data.util.plugins;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The app's threads. Kotlin reads the dispatchers both as fields and through their getters.
 */
public final class ThreadPlugins {

    public static final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    /**
     * Both this field and ioDispatcher are Dispatchers.IO, kept under a separate name.
     */
    public static final CoroutineDispatcher requestDispatcher = Dispatchers.getIO();
    public static final ExecutorStub controlExecutorStub = new ExecutorStub("control");
    private static final ExecutorStub firewallExecutorStub = new ExecutorStub("firewall");
    public static final MyScope myScope = new MyScope();

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    private static Handler workHandler;

    private ThreadPlugins() {
    }

    public static CoroutineDispatcher getIoDispatcher() {
        return ioDispatcher;
    }

    public static CoroutineDispatcher getRequestDispatcher() {
        return requestDispatcher;
    }

    public static ExecutorStub getFirewallExecutorStub() {
        return firewallExecutorStub;
    }

    /**
     * Work observed on this scheduler is delivered on the Android main thread.
     */
    public static Scheduler installScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static void runInUIThread(Runnable task) {
        uiHandler.post(task);
    }

    public static void runInWorkThread(Runnable task) {
        runInWorkThread(task, 0);
    }

    /**
     * All delayed tasks share one thread, so a long task holds up every task after it.
     */
    public static void runInWorkThread(Runnable task, long delayMillis) {
        workHandler().postDelayed(task, delayMillis);
    }

    public static void removeWorkCallbacks(Runnable task) {
        workHandler().removeCallbacks(task);
    }

    /**
     * Synchronizing on the class means concurrent first calls start only one HandlerThread.
     * getLooper() blocks until the started thread has prepared its Looper.
     */
    static synchronized Handler workHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("work");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }
}
