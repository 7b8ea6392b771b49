/*
 * Maybe observer that reboots the device when the clear reports true; false leaves the device
 * running.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.data.util.plugins.rx.MyMaybeObserver
import com.zaze.utils.ZCommand

/**
 * desc   : 清理成功后重启设备
 */
class RebootAfterClearObserver : MyMaybeObserver<Boolean>() {
    override fun onSuccess(result: Boolean) {
        super.onSuccess(result)
        if (result) {
            ZCommand.reboot()
        }
    }
}
