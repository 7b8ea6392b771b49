package com.zalnerex.launcher.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * What to do when a request starts, answers and fails.
 */
class FlowRequestBuilder<T> {
    internal var start: () -> Unit = {}
    internal var success: suspend (T?) -> Unit = {}
    internal var error: (Throwable) -> Unit = {}

    fun onStart(block: () -> Unit) {
        start = block
    }

    fun onSuccess(block: suspend (T?) -> Unit) {
        success = block
    }

    fun onError(block: (Throwable) -> Unit) {
        error = block
    }

    /** The failure as a code (-1 when it has none) and its message. */
    fun onError(block: (Int, String?) -> Unit) {
        error = { block(-1, it.message) }
    }
}

/** Runs the request flow, answering each value and the first failure through [block]'s callbacks. */
suspend fun <T> Flow<T>.doRequest(block: FlowRequestBuilder<T>.() -> Unit) {
    val builder = FlowRequestBuilder<T>().apply(block)
    onStart { builder.start() }
        .catch { builder.error(it) }
        .collect { builder.success(it) }
}
