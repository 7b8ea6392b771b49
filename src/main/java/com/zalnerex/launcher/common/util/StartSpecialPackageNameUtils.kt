package com.zalnerex.launcher.common.util

/**
 * XH's own apps that the launcher starts by its own means, so they need no download address.
 */
object StartSpecialPackageNameUtils {
    private val specialPackageNames = setOf(CameraUtils.xhCamera, GalleryUtils.xhGallery)

    @JvmStatic
    fun isXhSpecialPackageName(packageName: String): Boolean = packageName in specialPackageNames
}
