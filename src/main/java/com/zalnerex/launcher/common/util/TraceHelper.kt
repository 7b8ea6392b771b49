package com.zalnerex.launcher.common.util

import android.os.Trace
import java.util.concurrent.atomic.AtomicInteger

/**
 * Named trace sections. A section may end on another thread than the one that began it, so
 * they are async sections matched by name; a name begun again before it ended gets its own
 * cookie, and each end closes the oldest one open.
 */
object TraceHelper {
    private val nextCookie = AtomicInteger()
    private val open = HashMap<String, ArrayDeque<Int>>()

    @JvmStatic
    fun beginSection(sectionName: String) {
        val cookie = nextCookie.incrementAndGet()
        synchronized(open) { open.getOrPut(sectionName) { ArrayDeque() }.addLast(cookie) }
        Trace.beginAsyncSection(sectionName, cookie)
    }

    @JvmStatic
    fun endSection(sectionName: String) {
        val cookie = synchronized(open) { open[sectionName]?.removeFirstOrNull() } ?: return
        Trace.endAsyncSection(sectionName, cookie)
    }
}
