/*
 * Reads and writes the launcher's private "launcher_sp" SharedPreferences file through the
 * application instance. The put method picks the typed setter from the value's runtime type and
 * saves with apply(), which writes asynchronously.
 */
package com.zalnerex.launcher.data.util

import android.content.Context
import android.content.SharedPreferences
import com.zalnerex.launcher.common.base.BaseApplication

/**
 * The launcher's own settings, kept in SharedPreferences.
 */
object SharePreferencesUtil {
    private const val NAME = "launcher_sp"

    @JvmStatic
    fun prefs(name: String = NAME): SharedPreferences =
        BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) {
        prefs().edit().apply {
            // Null removes the key, while Boolean, Int and Long keep their types. Any other value
            // is stored as its toString(), so a Float 1.5f can only be read back through
            // getString, as "1.5".
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    @JvmStatic
    fun getBoolean(key: String, def: Boolean = false): Boolean = prefs().getBoolean(key, def)

    @JvmStatic
    fun getString(key: String): String? = prefs().getString(key, null)

    @JvmStatic
    fun getInt(key: String, def: Int = 0): Int = prefs().getInt(key, def)
}
