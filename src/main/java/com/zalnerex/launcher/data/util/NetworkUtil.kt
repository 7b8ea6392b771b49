package com.zalnerex.launcher.data.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zalnerex.launcher.common.network.NetworkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The device's network as Android's connectivity reports it, kept as a flow.
 */
object NetworkUtil {
    private val state = MutableStateFlow<NetworkType>(NetworkType.Null())

    @JvmField
    val networkType: StateFlow<NetworkType> = state

    fun getNetworkType(): Flow<NetworkType> = networkType

    /**
     * Reads the active network again. Without [force] the flow changes only when the kind of
     * network (none, Wi-Fi, mobile) or its state changes.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun refreshNetwork(context: Context, force: Boolean): NetworkType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // Authenticated once Android has validated the network (e.g. past a Wi-Fi portal).
        val validated = cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        val type = when {
            info == null || !info.isConnected -> NetworkType.Null()
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.Wifi(validated)
            else -> NetworkType.Mobile(validated)
        }
        val old = state.value
        if (force || old.javaClass != type.javaClass || old.authState != type.authState) {
            state.value = type
        }
        return state.value
    }
}
