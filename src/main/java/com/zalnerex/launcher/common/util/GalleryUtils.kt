package com.zalnerex.launcher.common.util

/** The XH gallery app. */
object GalleryUtils {
    const val xhGallery = "com.xh.gallery"
}
