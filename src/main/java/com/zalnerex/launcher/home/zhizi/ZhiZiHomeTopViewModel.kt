package com.zalnerex.launcher.home.zhizi

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.StringSignature
import com.zalnerex.launcher.common.base.AbsAndroidViewModel
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.network.NetworkType
import com.zalnerex.launcher.component.glide.GlideCircleTransform
import com.zalnerex.launcher.component.receiver.BatteryReceiver
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.NetworkUtil
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.data.util.plugins.LooperTask
import com.zalnerex.launcher.data.util.plugins.TaskPlugins
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.platform.R
import com.zalnerex.provider.utils.CPVDAvatar
import com.zaze.utils.date.DateUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ZhiZiHomeTopViewModel(application: Application) : AbsAndroidViewModel(application) {

    val userInfoData: MutableLiveData<String> = MutableLiveData()
    val platformEdition: MutableLiveData<String> = MutableLiveData()

    val clockData: MutableLiveData<String> = MutableLiveData()
    val dateTimeData: MutableLiveData<String> = MutableLiveData()

    var avatarPath: String? = null

    val netStatusRes: LiveData<Int> = NetworkUtil.networkType.map { value ->
        when {
            // The disabled check comes first, so a disabled network shows the broken icon whatever
            // its type.
            value.isDisable -> R.drawable.ic_network_break
            value is NetworkType.Wifi -> R.drawable.ic_network_wifi
            value is NetworkType.Mobile -> R.drawable.ic_network_phone
            value is NetworkType.Null -> R.drawable.ic_network_break
            else -> throw NoWhenBranchMatchedException()
        }
    }.asLiveData()
    val batteryStatus: Flow<Pair<String, Int>> = BatteryReceiver.batteryStatus.map { value ->
        val percent = value.percent
        val status = when {
            // Charging overrides the level. Otherwise 51–100 is "more", 21–50 is "normal" and 20
            // or below is "less".
            value.isCharging -> R.drawable.ic_battery_charging_zhizi
            percent > 50 -> R.drawable.ic_battery_more_zhizi
            percent > 20 -> R.drawable.ic_battery_normal_zhizi
            else -> R.drawable.ic_battery_less_zhizi
        }
        "$percent%" to status
    }
    val messageRedCount: LiveData<Int> = ModelFactory.getMessageModel().getMessageRedCount().asLiveData()

    fun load() {
        viewModelScope.launch(ThreadPlugins.ioDispatcher) {
            val account = SessionData.reloadAccountInfo()
            userInfoData.set("${account.uiSchoolName} · ${SessionData.getUserTypeName()} · " +
                    account.userName)
            platformEdition.set(account.platformEdition)
            NetworkUtil.refreshNetwork(getApplication(), true)
        }
    }

    fun loadAvatar(): DrawableRequestBuilder<String>? {
        val context = getApplication<Application>()
        val account = SessionData.account ?: return null
        // Returns null when the avatar path has not changed, so the caller should keep the image
        // it already shows. Only the path is compared here, so an avatarMd5 change under the same
        // path does not start a new load through this method.
        if (avatarPath == account.avatarPath) {
            return null
        }
        avatarPath = account.avatarPath
        return Glide.with(context).load(account.avatarPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // 以avatarMd5作为签名，签名变化时重新加载
                .signature(StringSignature(account.avatarMd5))
                // 裁剪为圆形头像
                .bitmapTransform(GlideCircleTransform(context))
                .placeholder(CPVDAvatar.getPlaceholderAvatar())
                // 禁止动画
                .dontAnimate()
                // 出错时学生显示文字头像
                .error(if (SessionData.isStudent()) {
                    CPVDAvatar.getTextAvatarDrawable(context)
                } else {
                    ContextCompat.getDrawable(context, CPVDAvatar.getErrorAvatar())
                })
    }

    private val dateTimeTask = object : LooperTask() {

        // Runs at once when added, so the clock and date show without waiting for the first minute
        // boundary.
        override fun initialDelay(): Long = 0

        // Delay runs to the next whole minute of epoch time, so the clock changes on the minute.
        // For example, at 45,300 ms into a minute the delay is 60000 - 45300 = 14700 ms.
        override fun calculateNextDelay(): Long = 60000 - System.currentTimeMillis() % 60000

        override fun run() {
            val time = System.currentTimeMillis()
            // 只需要24小时制的，不需要是上午、下午
            clockData.set(DateUtil.timeMillisToString(time, "HH:mm"))
            // Throws if getWeek returns null for this time.
            dateTimeData.set(DateUtil.timeMillisToString(time, "MM月dd日") + " " +
                    DateUtil.getWeek(time)!!.cn_s)
        }
    }
    fun onResume() {
        TaskPlugins.addLooperTask(dateTimeTask)
    }

    override fun onCleared() {
        super.onCleared()
        // The task is removed only here, when the view model is cleared.
        TaskPlugins.removeLooperTask(dateTimeTask)
    }
}
