/*
 * Answers whether this app's notifications are enabled by asking NotificationManagerCompat;
 * @JvmStatic lets Java call it without INSTANCE.
 */
package com.zalnerex.launcher.message.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
