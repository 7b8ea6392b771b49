package com.zalnerex.launcher.common.constants

import android.os.Environment

/**
 * Where the launcher keeps its files on external storage.
 */
object FilePath {
    private val ROOT = Environment.getExternalStorageDirectory().absolutePath + "/zhitongyun"

    /** Downloaded upgrade files. */
    @JvmField
    val DOWNLOAD_DIR = "$ROOT/download"

    /** The launcher's backup. */
    @JvmField
    val BAK_LAUNCHER_PATH = "$ROOT/bak/launcher"
}
