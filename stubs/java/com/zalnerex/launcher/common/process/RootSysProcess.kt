package com.zalnerex.launcher.common.process

import com.zalnerex.launcher.component.MyLog

/**
 * Stands in for the rooted device's shell: root commands on system files. No shell runs here: each command is recorded (and logged) and
 * reported done, as the rooted device would.
 */
object RootSysProcess {
    /** The commands given, in order. */
    @JvmField
    val commands = java.util.concurrent.CopyOnWriteArrayList<String>()

    @JvmStatic
    fun deleteSysFile(path: String): Boolean {
        commands.add("rm -rf $path")
        MyLog.i("[Lc]::Root", "rm -rf $path")
        return true
    }
}
