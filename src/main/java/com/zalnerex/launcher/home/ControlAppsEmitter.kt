/*
 * Forwards the package set to the model's controlApps through a suspending emit.
 */
package com.zalnerex.launcher.home

/**
 * desc   : 发送管控应用集合
 */
suspend fun emitControlApps(model: HomeViewModel, apps: HashSet<String>) {
    model.controlApps.emit(apps)
}
