/*
 * A true value returns the home view to its top and runs SafeCheckUtils.check(). If the sd card is
 * full, it then shows the storage-full dialog, which it creates on first use and keeps on the
 * activity. A false value does nothing.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.widget.dialog.DialogFactory
import com.zalnerex.launcher.component.utils.SafeCheckUtils
import com.zalnerex.launcher.data.util.CheckDataUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StorageFullCollector(private val activity: HomeActivity, private val scope: CoroutineScope) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            removeTopUI()
            SafeCheckUtils.check()
            if (CheckDataUtil.checkSdcardIsFull()) {
                activity.run {
                    // An existing dialog is shown again; otherwise a new one is built, stored and
                    // shown.
                    this.storageFullDialog?.run {
                        show()
                    } ?: run {
                        // buildCustomDialog can return null, so the field may stay null and a
                        // build is tried again on the next true value.
                        storageFullDialog = DialogFactory.createStorageFullDialog()
                            .positive { StorageFullNavigator(this@StorageFullCollector.activity).invoke(it) }
                            .buildCustomDialog(this).also { it?.show() }
                    }
                }
            }
        }
    }

    private fun removeTopUI() {
        activity.viewModel.returnTop()
    }
}
