package com.zalnerex.launcher.common.widget.dialog

/**
 * Dialogs shown from more than one place.
 */
object DialogFactory {

    /** Storage is full: the caller adds what the buttons do. */
    @JvmStatic
    fun createStorageFullDialog(): DialogProvider.Builder = DialogProvider.Builder()
        .title("存储空间不足")
        .message("设备存储空间已满，部分功能将无法使用，请清理存储空间。")
        .positive("去清理")
        .negative("稍后")
}
