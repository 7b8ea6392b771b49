/*
 * Keeps a static handle to the application, set in onCreate, and counts resumed activities to
 * publish whether one is in front as a StateFlow. Subclasses must call super.onCreate, or the
 * handle and the count are never set up.
 */
package com.zalnerex.launcher.common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The application: reachable from anywhere, and knows whether one of its screens is on top.
 */
open class BaseApplication : Application() {

    private val _topState = MutableStateFlow(false)

    /** True while one of the launcher's activities is resumed. */
    val topState: StateFlow<Boolean> = _topState

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Count of resumed activities. Opening one screen from another pauses the first before
            // the second resumes, so the count goes 1, 0, 1 and topState turns briefly false.
            private var resumed = 0
            override fun onActivityResumed(activity: Activity) {
                _topState.value = ++resumed > 0
            }

            override fun onActivityPaused(activity: Activity) {
                _topState.value = --resumed > 0
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        /**
         * lateinit: reading instance or getInstance before onCreate runs throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: BaseApplication

        val instance: BaseApplication
            /**
             * JvmName keeps this getter from clashing on the JVM with getInstance below; Java sees
             * it as instance().
             */
            @JvmName("instance") get() = app

        fun getInstance(): BaseApplication = app
    }
}
