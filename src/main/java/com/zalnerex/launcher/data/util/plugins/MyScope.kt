package com.zalnerex.launcher.data.util.plugins

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/** The app-wide scope for work that outlives any screen. */
class MyScope : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Default

    fun launchInIO(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO, block = block)

    fun launchInMulti(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, block = block)
}

/** One named thread, for work that must run in order. */
class ExecutorStub(name: String) {
    val coroutineDispatcher: CoroutineDispatcher =
        Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }.asCoroutineDispatcher()
}
