package com.zalnerex.launcher.data.util.plugins

/**
 * A task that runs again and again, each time after the delay it gives.
 */
abstract class LooperTask : Runnable {
    open fun initialDelay(): Long = 0

    abstract fun calculateNextDelay(): Long
}

/** Runs the looper tasks on the work thread until they are removed. */
object TaskPlugins {
    private val tasks = HashMap<LooperTask, Runnable>()

    fun addLooperTask(task: LooperTask) {
        synchronized(tasks) {
            if (tasks.containsKey(task)) return
            val loop = object : Runnable {
                override fun run() {
                    task.run()
                    synchronized(tasks) {
                        if (tasks[task] === this) ThreadPlugins.runInWorkThread(this, task.calculateNextDelay())
                    }
                }
            }
            tasks[task] = loop
            ThreadPlugins.runInWorkThread(loop, task.initialDelay())
        }
    }

    fun removeLooperTask(task: LooperTask) {
        synchronized(tasks) { tasks.remove(task) }?.let { ThreadPlugins.removeWorkCallbacks(it) }
    }
}
