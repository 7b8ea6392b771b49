package com.zalnerex.launcher.control.manager

/** Told when the forbidden (firewall) list has loaded. */
interface OnLoadCompleteListener {
    fun onLoadComplete()
}

/**
 * Tracks the load of the forbidden list and tells the registered listeners when it completes.
 */
class ForbiddenLoadStatusManager private constructor() {
    private val listeners = LinkedHashSet<OnLoadCompleteListener>()

    @Synchronized
    fun registerLoadComplete(listener: OnLoadCompleteListener) {
        listeners.add(listener)
    }

    @Synchronized
    fun unregisterLoadComplete(listener: OnLoadCompleteListener) {
        listeners.remove(listener)
    }

    fun loadComplete() {
        synchronized(this) { listeners.toList() }.forEach { it.onLoadComplete() }
    }

    companion object {
        private val instance = ForbiddenLoadStatusManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
