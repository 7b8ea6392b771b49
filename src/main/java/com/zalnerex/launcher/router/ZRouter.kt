/*
 * Entry point that makes a Postcard from a path or from a class.
 */
package com.zalnerex.launcher.router

object ZRouter {
    @JvmStatic
    fun build(path: String): Postcard = Postcard(path)

    @JvmStatic
    fun build(target: Class<*>): Postcard = Postcard(target.name, target)
}
