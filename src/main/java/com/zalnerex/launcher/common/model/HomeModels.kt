package com.zalnerex.launcher.common.model

import android.content.Context
import androidx.lifecycle.LiveData
import com.google.gson.reflect.TypeToken
import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.data.entity.DayWords
import com.zalnerex.launcher.common.data.entity.PwdChangeSwitch
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.zalnerex.launcher.control.manager.ForbiddenLoadStatusManager
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import com.zalnerex.launcher.data.util.ext.SingleLiveEvent
import com.zaze.utils.date.DateUtil
import com.zalnerex.launcher.common.data.entity.MessageEntity
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.data.CheckDataEntity
import com.zalnerex.launcher.data.CountDown
import com.zalnerex.launcher.data.CountDownConfig
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal inline fun <reified T> call(path: String, body: Any? = null): T =
    RequestHelper.call(path, body, object : TypeToken<T>() {}.type)

internal fun <T : Any> rx(block: () -> T): Observable<T> = Observable.fromCallable(block).subscribeOn(Schedulers.io())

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

    @Volatile
    var configs: Map<String, Any> = emptyMap()
        private set

    /** The rules when newer than [version] (the last ones otherwise); the new version is kept. */
    fun reqFirewallRules(version: Long): Observable<List<String>> = rx {
        call<Versioned<List<String>>>("/api/firewall/rules", mapOf("version" to version)).let {
            ModelFactory.getVersionModel().firewallRulesVersion = it.version
            it.items?.also { items -> rules = items } ?: rules
        }
    }

    fun reqFirewallConfigs(version: Long): Observable<Map<String, Any>> = rx {
        call<Versioned<Map<String, Any>>>("/api/firewall/configs", mapOf("version" to version)).let {
            ModelFactory.getVersionModel().firewallConfigVersion = it.version
            it.items?.also { items -> configs = items } ?: configs
        }
    }

    /** Puts the rules on the device's firewall, then tells that the forbidden list is loaded. */
    fun doFirewallRules() {
        PolicyManager.getFirewallPolicyProxy().run {
            cleanDomainRules()
            addDomainRules(rules)
        }
        ForbiddenLoadStatusManager.getInstance().loadComplete()
    }
}

/** A versioned answer: [items] is null when nothing is newer than the version sent. */
class Versioned<T>(val version: Long = 0, val items: T? = null)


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
    // An event: each home shows a message once, a later home is not handed the old one again.
    private val showMessage = SingleLiveEvent<MessageEntity>()
    private val redCount = MutableStateFlow(0)

    fun getMessageRedCount(): StateFlow<Int> = redCount

    fun getLatelyDayWord(): DayWords? = latelyDayWord.value

    fun reqDayWords(): Flow<DayWords?> = flow {
        emit(runCatching { call<DayWords?>("/api/message/day-word", mapOf("date" to DateUtil.timeMillisToString(System.currentTimeMillis(), "yyyy-MM-dd"))) }.getOrNull())
    }.onEach { latelyDayWord.value = it }.flowOn(Dispatchers.IO)

    fun getShowMessage(): LiveData<MessageEntity> = showMessage

    fun showMessage(activity: android.app.Activity, message: MessageEntity) {
        DialogProvider.Builder().title(message.title).message(message.content).positive("知道了")
            .buildCustomDialog(activity).show()
    }

    /** Reads the unread count and the newest unread message, which the home then shows. */
    fun initializePushMessage(force: Boolean) {
        val body = mapOf("userId" to SessionData.getUserId())
        redCount.value = runCatching { call<Int>("/api/message/red-count", body) }.getOrDefault(0)
        runCatching { call<MessageEntity?>("/api/message/latest", body) }.getOrNull()?.let { showMessage.postValue(it) }
    }

    fun reqAdvert(): AdvertEntity? = call("/api/message/advert", mapOf("schoolId" to SessionData.getSchoolId()))

    fun reqUpdateExplain(): UpdateExplain? = call("/api/message/update-explain", mapOf("packageName" to ClientConfig.getPackageName()))
}

/** The student's count-downs. */
class UserModel {
    fun getCountdownStatus(): Flow<List<CountDown>> = flow {
        emit(call<List<CountDown>>("/api/user/count-downs", mapOf("userId" to SessionData.getUserId())))
    }.onEach { CountDownConfig.getInstance().parse2CountDowns(it) }.flowOn(Dispatchers.IO)
}

/** The post-login check, sign-out and the password-change switch of the account. */
class AccountModel {
    fun requestAfterLogin(version: Long): Flow<CheckDataEntity> = flow {
        emit(call<CheckDataEntity>("/api/home/check", mapOf("userId" to SessionData.getUserId(), "version" to version)))
    }.flowOn(Dispatchers.IO)

    /** Signs out on the platform and ends the session's auto-login; throws when the platform refuses. */
    fun logout() {
        call<Any?>("/api/logout", mapOf("userId" to SessionData.getUserId()))
        SessionData.markAutoLogin(false)
    }

    fun getPwdChangeSwitch(): PwdChangeSwitch = PwdChangeSwitch(SessionData.account?.forcePwdChangeSwitch)

    /** Counts one more reminder to complete the profile. */
    fun increaseTipReplenishCount() {
        SharePreferencesUtil.put("tip_replenish_count", (SharePreferencesUtil.getString("tip_replenish_count")?.toInt() ?: 0).plus(1).toString())
    }
}
