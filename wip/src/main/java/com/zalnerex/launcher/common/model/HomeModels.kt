package com.zalnerex.launcher.common.model

import android.content.Context
import android.app.Dialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.zalnerex.launcher.common.data.entity.DayWords
import com.zalnerex.launcher.common.data.entity.LongTimeAndNightForbid
import com.zalnerex.launcher.common.data.entity.MessageEntity
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.data.CheckDataEntity
import com.zalnerex.launcher.data.CountDown
import com.zalnerex.launcher.data.CountDownConfig
import com.zalnerex.launcher.db.room.entities.AppUsages
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

private inline fun <reified T> call(path: String, body: Any? = null): T =
    RequestHelper.call(path, body, object : TypeToken<T>() {}.type)

private fun <T : Any> rx(block: () -> T): Observable<T> = Observable.fromCallable(block).subscribeOn(Schedulers.io())

/** The time and scene control the platform sets for the student. */
class ControlModel {
    private val detail = MutableStateFlow<LongTimeAndNightForbid?>(null)
    private val controlled = MutableStateFlow<Set<String>>(emptySet())

    fun startControlMode() {
        detail.value = runCatching { call<LongTimeAndNightForbid>("/api/control/mode") }.getOrNull()
    }

    fun controlModeDetail(): Flow<LongTimeAndNightForbid> = flow {
        detail.collect { it?.let { value -> emit(value) } }
    }

    fun getNightForbid(): LongTimeAndNightForbid.NightForbid? = detail.value?.nightForbid

    fun reqSceneControlDetail(userId: String?): Observable<Set<String>> = rx {
        call<Set<String>>("/api/control/scene", mapOf("userId" to userId)).also { controlled.value = it }
    }

    fun checkInControl(packageName: String): Boolean = controlled.value.contains(packageName)

    /** The dialog telling an app is controlled now, null when it is not. */
    fun getControlDialog(context: Context, packageName: String): Dialog? =
        if (checkInControl(packageName)) DialogProvider.Builder().message("该应用当前处于管控中").positive("知道了")
            .buildCustomDialog(context) else null

    fun reportUsages(start: Long, usages: List<AppUsages>, sampling: Boolean): Boolean =
        RequestHelper.request("/api/control/usage", mapOf("start" to start, "usages" to usages, "sampling" to sampling)).isSuccessful
}

/** Versions of the data the platform serves, sent back so it answers only what changed. */
class VersionModel {
    var firewallRulesVersion: Long = 0
    var firewallConfigVersion: Long = 0

    fun getAppSecurityVersion(): Long = 0
}

/** The firewall's rules and configs for the device. */
class FirewallModel {
    @Volatile
    var rules: List<String> = emptyList()
        private set

    fun reqFirewallRules(version: Long): Observable<List<String>> = rx {
        call<List<String>>("/api/firewall/rules", mapOf("version" to version)).also { rules = it }
    }

    fun reqFirewallConfigs(version: Long): Observable<Map<String, Any>> = rx {
        call<Map<String, Any>>("/api/firewall/configs", mapOf("version" to version))
    }

    fun doFirewallRules() {
        com.zalnerex.launcher.control.manager.ForbiddenLoadStatusManager.getInstance().loadComplete()
    }
}

/** The school's configuration of the device. */
class ResourceUpdateModel {
    fun reqConfig(schoolId: String?): Observable<Map<String, Any>> = rx {
        call<Map<String, Any>>("/api/resource/config", mapOf("schoolId" to schoolId))
    }
}

/** The assist (remote help) service; none runs beside the launcher here. */
class AssistModel {
    var lastMessage: String? = null
        private set

    fun bindAssistService(context: Context) {}

    fun unBindAssistService(context: Context) {}

    fun sendAssistMessage(json: String) {
        lastMessage = json
    }
}

class FontConfig(val scale: Float = 1f) {
    companion object {
        @Volatile
        var current: FontConfig? = null
    }
}

class AdvertEntity(val title: String? = null, val path: String? = null)

class UpdateExplain(val versionName: String? = null, val content: String? = null)

/** Day words, messages and adverts. */
class MessageModel {
    private val latelyDayWord = MutableStateFlow<DayWords?>(null)
    private val showMessage = MutableLiveData<MessageEntity>()
    private val redCount = MutableStateFlow(0)

    @get:JvmName("messageRedCountFlow")
    val messageRedCount: StateFlow<Int> get() = redCount

    fun getMessageRedCount(): StateFlow<Int> = redCount

    fun getLatelyDayWord(): DayWords? = latelyDayWord.value

    fun reqDayWords(): Flow<DayWords?> = flow {
        emit(runCatching { call<DayWords?>("/api/message/day-word") }.getOrNull())
    }.onEach { latelyDayWord.value = it }.flowOn(Dispatchers.IO)

    fun getShowMessage(): LiveData<MessageEntity> = showMessage

    fun showMessage(activity: android.app.Activity, message: MessageEntity) {
        DialogProvider.Builder().title(message.title).message(message.content).positive("知道了")
            .buildCustomDialog(activity).show()
    }

    fun initializePushMessage(force: Boolean) {
        redCount.value = runCatching { call<Int>("/api/message/red-count") }.getOrDefault(0)
    }

    fun reqAdvert(): AdvertEntity? = call("/api/message/advert")

    fun reqUpdateExplain(): UpdateExplain? = call("/api/message/update-explain")
}

/** The student's count-downs. */
class UserModel {
    fun getCountdownStatus(): Flow<List<CountDown>> = flow {
        emit(call<List<CountDown>>("/api/user/count-downs"))
    }.onEach { CountDownConfig.getInstance().parse2CountDowns(it) }.flowOn(Dispatchers.IO)
}

/** The post-login check and what the home asks of the account. */
class HomeAccountModel {
    fun requestAfterLogin(version: Long): Flow<CheckDataEntity> = flow {
        emit(call<CheckDataEntity>("/api/home/check", mapOf("version" to version)))
    }.flowOn(Dispatchers.IO)
}
