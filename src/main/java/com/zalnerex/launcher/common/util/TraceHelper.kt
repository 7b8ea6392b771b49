package com.zalnerex.launcher.common.util

import android.os.Trace

/**
 * Named trace sections. A section may end on another thread than the one that began it, so
 * they are async sections matched by name.
 */
object TraceHelper {

    @JvmStatic
    fun beginSection(sectionName: String) {
        Trace.beginAsyncSection(sectionName, 0)
    }

    @JvmStatic
    fun endSection(sectionName: String) {
        Trace.endAsyncSection(sectionName, 0)
    }
}
