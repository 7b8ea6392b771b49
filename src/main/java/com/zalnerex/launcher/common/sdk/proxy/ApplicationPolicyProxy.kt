/*
 * Turns each application policy call into a write on MdmDevice state: per-package maps for enabled
 * state, installs and component state, collections for uninstalls, uninstall blocks and named
 * lists, and one defaultHome value. Methods that only assign return a fixed true, while the others
 * pass on what the underlying add, addAll, removeAll or set call returns.
 */
package com.zalnerex.launcher.common.sdk.proxy

import android.content.ComponentName
import com.zalnerex.mdm.sdk.MdmDevice

/**
 * Application policies: enabled state, uninstall block, home, whitelists and components.
 */
class ApplicationPolicyProxy {
    fun setEnableApplication(packageName: String): Boolean {
        MdmDevice.appEnabled[packageName] = true
        return true
    }

    fun setDisableApplication(packageName: String): Boolean {
        MdmDevice.appEnabled[packageName] = false
        return true
    }

    /** Installs the app file at [path] silently. */
    fun installPackage(packageName: String, path: String): Boolean {
        // Keyed by package name, so a second install for the same package replaces the recorded
        // path.
        MdmDevice.installed[packageName] = path
        return true
    }

    fun uninstallApplication(packageName: String): Boolean = MdmDevice.uninstalled.add(packageName)

    /**
     * Enabling removes the package from the blocked collection and disabling adds it, so the two
     * calls undo each other.
     */
    fun setApplicationUninstallationEnabled(packageName: String) {
        MdmDevice.uninstallBlocked.remove(packageName)
    }

    fun setApplicationUninstallationDisabled(packageName: String) {
        MdmDevice.uninstallBlocked.add(packageName)
    }

    fun addPackageToBatteryOptimizationWhiteList(packageName: String): Boolean =
        MdmDevice.list("battery").add(packageName)

    /** Apps kept running in the background: the same list appAlwaysRunningList reads. */
    fun addAppAutoRunningList(packageNames: List<String>): Boolean =
        MdmDevice.list("alwaysRunning").addAll(packageNames)

    /**
     * toList returns a new list, so a value already read does not change with later add or remove
     * calls.
     */
    val appAlwaysRunningList: List<String>
        get() = MdmDevice.list("alwaysRunning").toList()

    /**
     * Converts to a set first, so duplicates in the argument make no difference to what is
     * removed.
     */
    fun removeAppAlwaysRunningList(packageNames: List<String>): Boolean =
        MdmDevice.list("alwaysRunning").removeAll(packageNames.toSet())

    fun addPackagesToNotificationWhiteList(packageNames: List<String>): Boolean =
        MdmDevice.list("notification").addAll(packageNames)

    fun clearPackagesFromNotificationList(): Boolean {
        MdmDevice.list("notification").clear()
        return true
    }

    fun addIgnoreFrequentRelaunchAppList(packageNames: List<String>): Boolean =
        MdmDevice.list("ignoreRelaunch").addAll(packageNames)

    /** An empty activity name makes the package's own home activity the default. */
    fun setDefaultHome(packageName: String, activityName: String): Boolean {
        // For example, ("com.a", "Main") stores "com.a/Main", while ("com.a", "") stores just
        // "com.a".
        MdmDevice.defaultHome = if (activityName.isEmpty()) packageName else "$packageName/$activityName"
        return true
    }

    fun removeDefaultLauncher(packageName: String, activityName: String): Boolean {
        // Clears the default home only when the stored value is exactly "package/activity";
        // otherwise it is left as is, and true is still returned.
        if (MdmDevice.defaultHome == "$packageName/$activityName") {
            MdmDevice.defaultHome = null
        }
        return true
    }

    /** Whether the user may change the home app. */
    fun controlChangeHome(allow: Boolean): Boolean = MdmDevice.set("changeHome", allow)

    fun setApplicationComponentState(componentName: ComponentName, enabled: Boolean): Boolean {
        // Keyed by ComponentName, so the last call for a component wins.
        MdmDevice.components[componentName] = enabled
        return true
    }

    fun wipeRecentTasks(): Boolean = MdmDevice.set("recentTasksWiped", true)
}
