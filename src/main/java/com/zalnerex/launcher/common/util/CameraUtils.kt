package com.zalnerex.launcher.common.util

/** The XH camera app. */
object CameraUtils {
    const val xhCamera = "com.xh.camera"
}
