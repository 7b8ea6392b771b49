/*
 * Backs a student login screen by asking the system model to check this device at most once every
 * 60 seconds. Progress goes into refreshStatus, and the latest response is replayed to collectors
 * of checkDeviceResponse. A failed check shows its error message in a dialog. doCheckDeviceIsValid
 * separately requests scan ability and posts the result to showQRScanner.
 */
package com.zalnerex.launcher.user.login

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zalnerex.launcher.common.base.AbsAndroidViewModel
import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.data.entity.CheckDeviceRequest
import com.zalnerex.launcher.common.data.entity.CheckDeviceResponse
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.data.util.plugins.rx.MyObserver
import com.zalnerex.launcher.ext.doRequest

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class StuLoginViewModel(application: Application) : AbsAndroidViewModel(application) {
    /**
     * Set when a sync starts, not when it ends, so a failed request still blocks retries for the
     * next 60 seconds.
     */
    var lastRefreshTime: Long = 0
    enum class RefreshStatus{NOT_SET, Loading, Succeed, Failed}

    protected val _showQRScanner = MutableLiveData<Boolean>()
    val showQRScanner:LiveData<Boolean> = _showQRScanner

    //0:未设置 1：更新中 2：更新完毕 3：更新失败
    val refreshStatus: MutableLiveData<RefreshStatus> = MutableLiveData(RefreshStatus.NOT_SET)

    /**
     * replay = 1 lets a collector that subscribes after the request has finished still receive the
     * latest response.
     */
    private val _checkDeviceResponse = MutableSharedFlow<CheckDeviceResponse>(replay = 1)
    val checkDeviceResponse: Flow<CheckDeviceResponse> = _checkDeviceResponse

    //每60s更新一次，防止过度频繁的发送请求
    fun syncLoginModes(){
        // Example: last refresh at 10,000 ms and now 50,000 ms gives 40,000 < 60,000, so the call
        // returns with no request; this check runs outside the lock.
        if (System.currentTimeMillis() - lastRefreshTime < 60000){
            return
        }
        // Checking and setting Loading under one lock means overlapping callers that pass the time
        // check start only one request.
        synchronized(this@StuLoginViewModel){
            if (refreshStatus.value == RefreshStatus.Loading)return
            refreshStatus.value = RefreshStatus.Loading
            lastRefreshTime = System.currentTimeMillis()
        }
        viewModelScope.launch (ThreadPlugins.ioDispatcher){
            MyLog.d("[Lc]::Login", "更新登录模式 ${refreshStatus.value}")
            // Waits once for deviceId, then reads it again even if still empty.
            if (TextUtils.isEmpty(XhApplication.getInstance().deviceId))delay(200)
            ModelFactory.getSystemModel().checkDevice(CheckDeviceRequest(XhApplication.getInstance().deviceId,checkCreateDeviceFirst = true))
                .doRequest {
                    onStart {  }
                    onSuccess {
                        // A null success result emits nothing but still marks the status Succeed.
                        if (it != null) _checkDeviceResponse.emit(it)
                        refreshStatus.set(RefreshStatus.Succeed)
                    }
                    onError {
                        // An error with no message shows no dialog, yet the status still becomes
                        // Failed.
                        it.message?.let{
                            tipDialog.set(DialogProvider.Builder().message(it).positive("确定"))
                        }
                        refreshStatus.set(RefreshStatus.Failed) }
                }
        }
    }

    fun doCheckDeviceIsValid(){
        viewModelScope.launch {
           reqScanAbility()
        }
    }

    protected fun reqScanAbility() {
        ModelFactory.getSystemModel().reqScanAbility()
            .subscribe(object : MyObserver<Boolean>(compositeDisposable) {
                override fun onNext(result: Boolean) {
                    super.onNext(result)
                    // postValue can be called from any thread, and the value reaches LiveData
                    // observers on the main thread.
                    _showQRScanner.postValue(result)
                }
            })

    }
}
