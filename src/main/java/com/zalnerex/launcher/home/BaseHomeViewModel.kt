package com.zalnerex.launcher.home

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zalnerex.launcher.common.base.AbsAndroidViewModel
import com.zalnerex.launcher.common.data.entity.AppUpdateTask
import com.zalnerex.launcher.common.event.LogoutEvent
import com.zalnerex.launcher.common.event.PrepareLogoutEvent
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.router.ZRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * What every home screen's view model does: sign out, and report a failed platform update.
 */
abstract class BaseHomeViewModel(application: Application) : AbsAndroidViewModel(application) {

    /**
     * Signs out; on success the apps are disabled (LogoutEvent), the home closes and the login
     * screen opens. [onFailure] runs on the main thread when the sign-out fails.
     */
    fun logout(onFailure: (() -> Unit)? = null) {
        EventBus.getDefault().post(PrepareLogoutEvent())
        showProgress("正在注销...")
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching { ModelFactory.getAccountModel().logout() }
            hideProgress()
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    postcard.value = ZRouter.build("/user/login")
                    EventBus.getDefault().post(LogoutEvent())
                } else {
                    onFailure?.invoke()
                }
            }
        }
    }

    fun onZTYOrMDMUpdateError(task: AppUpdateTask?, errorMsg: String, packageName: String) {
        showMessage.postValue("$packageName 更新失败: $errorMsg")
    }
}
