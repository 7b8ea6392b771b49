package com.zalnerex.launcher.common.http

import com.google.gson.Gson
import com.zalnerex.launcher.common.base.XhApplication
import com.zaze.utils.ZCallback
import com.zalnerex.launcher.common.config.Configuration
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client to the platform. Every answer is `{"code": Int, "message": String,
 * "data": ...}`; code 0 is success. A failure's body is its message, or its data when it has some.
 */
object RequestHelper {
    const val CODE_NETWORK = -1

    @JvmField
    val gson = Gson()

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /** The platform's base URL, a setting. */
    fun baseUrl(): String = Configuration.platformUrl

    /** Posts [body] as JSON (GET when null) and returns the platform's answer; never throws. */
    @JvmStatic
    fun request(path: String, body: Any? = null): LResponse {
        val builder = Request.Builder().url(baseUrl() + path)
        if (body != null) {
            builder.post(gson.toJson(body).toRequestBody("application/json".toMediaType()))
        }
        return try {
            client.newCall(builder.build()).execute().use { response ->
                val json = JsonParser.parseString(response.body?.string() ?: "{}").asJsonObject
                val code = json.get("code")?.asInt ?: response.code
                if (code == 0) {
                    LResponse(0, json.get("data")?.toString())
                } else {
                    LResponse(code, json.get("data")?.toString() ?: json.get("message")?.asString ?: response.message)
                }
            }
        } catch (e: IOException) {
            LResponse(CODE_NETWORK, "网络连接失败：${e.message}")
        } catch (e: RuntimeException) { // not JSON, or not an object
            LResponse(CODE_NETWORK, "平台应答无法解析")
        }
    }

    /** Asks the platform for its micro-service addresses; [callback] gets them, or the error. */
    @JvmStatic
    fun reqMicroService(callback: ZCallback<String>) {
        val response = request("/api/micro-service", mapOf("deviceId" to XhApplication.getInstance().deviceId))
        if (response.isSuccessful) {
            callback.onNext(response.responseBody)
            callback.onCompleted()
        } else {
            callback.onError(response.code, response.responseBody.orEmpty())
        }
    }

    /** Like [request], but returns the data as [type] and throws ResponseException on failure. */
    @JvmStatic
    fun <T> call(path: String, body: Any?, type: Type): T {
        val response = request(path, body)
        if (!response.isSuccessful) throw ResponseException(response)
        return gson.fromJson(response.responseBody, type)
    }
}
