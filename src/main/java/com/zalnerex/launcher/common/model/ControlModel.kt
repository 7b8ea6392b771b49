/*
 * Keeps two pieces of control state from the platform: the control-mode detail and the set of
 * controlled packages. The fetch methods fill them and the checks and dialog read them, so reads
 * before a fetch see null or an empty set. Usage reports go straight to the platform.
 */
package com.zalnerex.launcher.common.model

import android.app.Dialog
import android.content.Context
import com.zalnerex.launcher.common.data.entity.LongTimeAndNightForbid
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.db.room.entities.AppUsages
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/** The time and scene control the platform sets for the student. */
class ControlModel {
    private val detail = MutableStateFlow<LongTimeAndNightForbid?>(null)
    private val controlled = MutableStateFlow<Set<String>>(emptySet())

    fun startControlMode() {
        // Any failure, a platform refusal included, sets the detail back to null instead of
        // keeping the last one.
        detail.value = runCatching { call<LongTimeAndNightForbid>("/api/control/mode", mapOf("userId" to SessionData.getUserId())) }.getOrNull()
    }

    fun controlModeDetail(): Flow<LongTimeAndNightForbid> = flow {
        // Nulls are skipped, so collectors wait until a detail is loaded; the flow never completes
        // because the state flow never ends.
        detail.collect { it?.let { value -> emit(value) } }
    }

    fun getNightForbid(): LongTimeAndNightForbid.NightForbid? = detail.value?.nightForbid

    fun reqSceneControlDetail(userId: String?): Observable<Set<String>> = rx {
        // Stored only on success; on failure the subscriber gets the error and the old set stays.
        call<Set<String>>("/api/control/scene", mapOf("userId" to userId)).also { controlled.value = it }
    }

    fun isUnderSchoolControl(): Boolean = SessionData.isUnderSchoolControl()

    fun checkInControl(packageName: String): Boolean = controlled.value.contains(packageName)

    /** The dialog telling an app is controlled now, null when it is not. */
    fun getControlDialog(context: Context, packageName: String): Dialog? =
        if (checkInControl(packageName)) DialogProvider.Builder().message("该应用当前处于管控中").positive("知道了")
            .buildCustomDialog(context) else null

    fun reportUsages(start: Long, usages: List<AppUsages>, sampling: Boolean): Boolean =
        RequestHelper.request("/api/control/usage", mapOf("userId" to SessionData.getUserId(), "start" to start, "usages" to usages, "sampling" to sampling)).isSuccessful
}
